/*
 * Maps data-binding layout resources to generated binding classes, here for the single layout
 * bgas_dialog_load. getDataBinder turns the resource id into a local constant through layoutIds,
 * checks the root view's tag and builds the binding. getLayoutId and convertBrIdToString answer
 * reverse lookups from the two inner tables. collectDependencies chains to the base-adapters
 * mapper so its bindings are found too.
 */
package com.ralbenex.commonbase;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import binding.BgasDialogLoadBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int BGAS_DIALOG_LOAD_LAYOUT = 1;

  /**
   * Maps resource id to local constant. SparseIntArray.get returns 0 for an unknown id, so 0 is
   * never a local constant and callers test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(1);

  static {
    layoutIds.put(R.layout.bgas_dialog_load, BGAS_DIALOG_LOAD_LAYOUT);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.bgas_dialog_load gives 1; any other layout gives 0 and falls through to
    // return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  BGAS_DIALOG_LOAD_LAYOUT: {
          // The root of the inflated layout must carry exactly this tag; any other non-null tag is
          // rejected instead of producing a wrong binding.
          if ("layout/bgas_dialog_load_0".equals(tag)) {
            return new BgasDialogLoadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_dialog_load is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // No case here builds a binding from several root views, so after the tag check this overload
    // returns null for every id.
    int localizedLayoutId = layoutIds.get(layoutId);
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
    // Inverse of the tag check: maps a root tag to its layout resource id, or 0 when the tag is
    // unknown or null.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id other than 0.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Entry 0 names "_all", the binding id that stands for every property.
      sKeys.put(0, "_all");
    }

    private InnerBrLookup() {}
  }

  public static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/bgas_dialog_load_0", com.ralbenex.commonbase.R.layout.bgas_dialog_load);
    }

    private InnerLayoutIdLookup() {}
  }
}
