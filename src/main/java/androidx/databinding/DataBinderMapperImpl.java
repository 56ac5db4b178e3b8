package androidx.databinding;

/**
 * The app's root binding mapper, which DataBindingUtil loads (the data binding compiler's output,
 * written by hand here): it joins the mappers of the app's modules; each adds the mappers it
 * depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.ralbenex.commonbase.DataBinderMapperImpl());
    addMapper(new com.ralbenex.accountservices.ui.DataBinderMapperImpl());
  }
}
