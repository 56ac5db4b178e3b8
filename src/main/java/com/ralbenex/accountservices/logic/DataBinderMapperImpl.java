/*
 * Resolves this module's single data-binding layout, bgas_sub_description_google, to
 * SubDescriptionGoogleBinding. getDataBinder maps the layout id through layoutIdMap, checks the
 * root view's tag and builds the binding, getLayoutId maps the tag back to the id, and
 * collectDependencies names the other modules' mappers that the framework also consults.
 */
package com.ralbenex.accountservices.logic;

import logicbinding.SubDescriptionGoogleBinding;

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
   * Starts at 1 because SparseIntArray.get returns 0 for a missing key, which getDataBinder reads
   * as not this module's layout.
   */
  public static final int LAYOUT_SUB_DESCRIPTION_GOOGLE = 1;

  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.bgas_sub_description_google, LAYOUT_SUB_DESCRIPTION_GOOGLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The size hint 3 matches the three mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.DataBinderMapperImpl());
    result.add(new com.ralbenex.commonbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // Example: R.layout.bgas_sub_description_google gives 1, while any other id gives 0 and the
    // method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SUB_DESCRIPTION_GOOGLE: {
          // Only the _0 tag is accepted, and any other tag on this layout throws with the received
          // value.
          if("layout/bgas_sub_description_google_0".equals(tag)) {
            return new SubDescriptionGoogleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_sub_description_google is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns null; otherwise only the first view's tag is checked, and the
    // method returns null after that check.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A tag that is not in the map, such as one missing the _0 suffix, yields 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/bgas_sub_description_google_0", R.layout.bgas_sub_description_google);
    }
  }
}
