/*
 * Data-binding base for this page. A generated subclass supplies the views through the protected
 * constructor. Every inflate overload ends in ViewDataBinding.inflateInternal with layout
 * bgas_sub_description_google, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent. bind returns the binding of a view already inflated from
 * that layout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.belroro.tarotcard.R;

/**
 * Binding of layout bgas_sub_description_google, the Google Play subscription description page:
 * its close button and three texts. logicbinding.SubDescriptionGoogleBinding fills the fields.
 */
public abstract class ActivityGoogleSubDescBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView ifvClose;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSubscribeExplainText13;

  @NonNull
  public final TextView txtSubscribeExplainText15;

  /**
   * _localFieldCount goes straight to ViewDataBinding. The four views are stored as given, so the
   * caller must pass views that are not null.
   */
  protected ActivityGoogleSubDescBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageFilterView ifvClose, TextView txtPrice,
      TextView txtSubscribeExplainText13, TextView txtSubscribeExplainText15) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ifvClose = ifvClose;
    this.txtPrice = txtPrice;
    this.txtSubscribeExplainText13 = txtSubscribeExplainText13;
    this.txtSubscribeExplainText15 = txtSubscribeExplainText15;
  }

  /**
   * Uses the default binding component, so callers never pass one.
   */
  @NonNull
  public static ActivityGoogleSubDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleSubDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated layout is not added to root; root then only supplies
    // layout parameters.
    return ViewDataBinding.<ActivityGoogleSubDescBinding>inflateInternal(inflater,
        R.layout.bgas_sub_description_google, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGoogleSubDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGoogleSubDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the caller must add the binding's root view to the hierarchy itself.
    return ViewDataBinding.<ActivityGoogleSubDescBinding>inflateInternal(inflater,
        R.layout.bgas_sub_description_google, null, false, component);
  }

  /**
   * For a view that already exists, inflated from this layout.
   */
  public static ActivityGoogleSubDescBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoogleSubDescBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view must come from bgas_sub_description_google.
    return (ActivityGoogleSubDescBinding) bind(component, view, R.layout.bgas_sub_description_google);
  }
}
