/*
 * Data binding mapper for a module with no layouts of its own. Its lookup tables are empty, so
 * layout and binder queries find nothing, and real mapping comes from the two mappers returned by
 * collectDependencies.
 */
package com.ralbenex.accountservices;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * This is empty, so SparseIntArray.get yields 0 for every layout id and the tag checks below
   * never throw.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  public DataBinderMapperImpl() {
  }
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralbenex.commonbase.DataBinderMapperImpl());
    return result;
  }



  @Override
  public int getLayoutId(String tag) {
    if(tag == null) return 0;
    // layoutIdMap is empty, so every non-null tag also yields 0.
    Integer result = LayoutIds.layoutIdMap.get(tag);
    if (result == null) return 0;
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if(tagRequiredIds.get(layoutId) > 0) {
      if (view.getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) return null;
    if(tagRequiredIds.get(layoutId) > 0) {
      if (views[0].getTag() == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
  @Override
  public String convertBrIdToString(int id) {
    // Only id 0 has a name, "_all"; SparseArray.get returns null for any other id.
    return BrIds.brIdNames.get(id);
  }

  public static class BrIds {
      public static final SparseArray<String> brIdNames = new SparseArray<String>(1);
      static {
            brIdNames.put(0, "_all");
          }
    }
  public static class LayoutIds {
      public static final HashMap<String, Integer> layoutIdMap = new HashMap<String, Integer>(0);
    }
}
