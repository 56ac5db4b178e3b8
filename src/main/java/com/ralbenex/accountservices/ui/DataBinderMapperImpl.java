/*
 * Connects this module's nine data-binding layouts to their generated binding classes. Each layout
 * resource id maps through layoutIdMap to a local constant. getDataBinder checks the root view's
 * tag for the expected "layout/<name>_0" string and builds the matching binding, and getLayoutId
 * does the reverse, from tag to resource id, through InnerLayoutIdLookup. convertBrIdToString
 * names binding variable ids from InnerBrLookup, and collectDependencies lists the other modules'
 * mappers that the framework also consults.
 */
package com.ralbenex.accountservices.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import uibinding.ActivityFirstLoginBinding;
import uibinding.ActivityLoginBinding;
import uibinding.ActivitySettingBinding;
import uibinding.FragmentBindPhoneBinding;
import uibinding.FragmentFirstForgetPdBinding;
import uibinding.FragmentFirstLoginBinding;
import uibinding.FragmentFristPasswordLoginBinding;
import uibinding.FragmentFristVerificationBinding;
import uibinding.FragmentUpdatePhoneBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder treats 0 as not this module's layout.
   */
  public static final int LAYOUT_ACTIVITYFIRSTLOGIN = 1;

  public static final int LAYOUT_ACTIVITYLOGIN = 2;

  public static final int LAYOUT_ACTIVITYSETTING = 3;

  public static final int LAYOUT_FRAGMENTBINDPHONE = 4;

  public static final int LAYOUT_FRAGMENTFIRSTFORGETPD = 5;

  public static final int LAYOUT_FRAGMENTFIRSTLOGIN = 6;

  public static final int LAYOUT_FRAGMENTFRISTPASSWORDLOGIN = 7;

  public static final int LAYOUT_FRAGMENTFRISTVERIFICATION = 8;

  public static final int LAYOUT_FRAGMENTUPDATEPHONE = 9;

  /**
   * The initial capacity matches the nine entries; every layout here must be put both into this
   * map and into InnerLayoutIdLookup, or one lookup direction fails.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(9);

  static {
    layoutIdMap.put(R.layout.bgas_activity_first_login, LAYOUT_ACTIVITYFIRSTLOGIN);
    layoutIdMap.put(R.layout.bgas_activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdMap.put(R.layout.bgas_activity_setting, LAYOUT_ACTIVITYSETTING);
    layoutIdMap.put(R.layout.bgas_fragment_bind_phone, LAYOUT_FRAGMENTBINDPHONE);
    layoutIdMap.put(R.layout.bgas_fragment_first_forget_pd, LAYOUT_FRAGMENTFIRSTFORGETPD);
    layoutIdMap.put(R.layout.bgas_fragment_first_login, LAYOUT_FRAGMENTFIRSTLOGIN);
    layoutIdMap.put(R.layout.bgas_fragment_frist_password_login, LAYOUT_FRAGMENTFRISTPASSWORDLOGIN);
    layoutIdMap.put(R.layout.bgas_fragment_frist_verification, LAYOUT_FRAGMENTFRISTVERIFICATION);
    layoutIdMap.put(R.layout.bgas_fragment_update_phone, LAYOUT_FRAGMENTUPDATEPHONE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Layouts from the base adapters, the account services root and logic modules and the common
    // base module resolve through these mappers; the size hint 4 equals the number of entries
    // added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.DataBinderMapperImpl());
    result.add(new com.ralbenex.accountservices.logic.DataBinderMapperImpl());
    result.add(new com.ralbenex.commonbase.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Worked case: R.layout.bgas_activity_setting gives 3, the switch picks
    // LAYOUT_ACTIVITYSETTING, and a root tagged "layout/bgas_activity_setting_0" yields an
    // ActivitySettingBinding; an unknown id gives 0 and falls through to null so another mapper
    // can answer.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A mapped layout whose root has no tag is treated as an error rather than a miss, so the
      // method throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFIRSTLOGIN: {
          // The _0 tag is the only accepted variant; equals is called on the literal, so a tag
          // that is not a String simply fails the match.
          if("layout/bgas_activity_first_login_0".equals(tag)) {
            return new ActivityFirstLoginBinding(component, view);
          }
          // A tag that differs from the expected one means the view came from a different layout,
          // so the call throws with the received tag.
          throw new IllegalArgumentException("The tag for bgas_activity_first_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/bgas_activity_login_0".equals(tag)) {
            return new ActivityLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/bgas_activity_setting_0".equals(tag)) {
            return new ActivitySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTBINDPHONE: {
          if("layout/bgas_fragment_bind_phone_0".equals(tag)) {
            return new FragmentBindPhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_bind_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTFORGETPD: {
          if("layout/bgas_fragment_first_forget_pd_0".equals(tag)) {
            return new FragmentFirstForgetPdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_first_forget_pd is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFIRSTLOGIN: {
          if("layout/bgas_fragment_first_login_0".equals(tag)) {
            return new FragmentFirstLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_first_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRISTPASSWORDLOGIN: {
          if("layout/bgas_fragment_frist_password_login_0".equals(tag)) {
            return new FragmentFristPasswordLoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_frist_password_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFRISTVERIFICATION: {
          if("layout/bgas_fragment_frist_verification_0".equals(tag)) {
            return new FragmentFristVerificationBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_frist_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATEPHONE: {
          if("layout/bgas_fragment_update_phone_0".equals(tag)) {
            return new FragmentUpdatePhoneBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for bgas_fragment_update_phone is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in layoutIdMap, since the switch covers every local
    // constant.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, so views[0] below always exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; after the check, mapped and unmapped layouts both
      // return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the not-found result, used for a null tag as well as an unknown one.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/bgas_activity_login_0" gives R.layout.bgas_activity_login, while
    // "layout/bgas_activity_login" without the _0 suffix gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not registered below, for example 3.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Id 0 is the catch-all "_all", and ids 1 and 2 name the account and registerMode binding
     * variables.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "account");
      sKeys.put(2, "registerMode");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Keys are the exact root tags that getDataBinder accepts, so a new layout needs matching
     * entries in both places.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(9);

    static {
      sKeys.put("layout/bgas_activity_first_login_0", R.layout.bgas_activity_first_login);
      sKeys.put("layout/bgas_activity_login_0", R.layout.bgas_activity_login);
      sKeys.put("layout/bgas_activity_setting_0", R.layout.bgas_activity_setting);
      sKeys.put("layout/bgas_fragment_bind_phone_0", R.layout.bgas_fragment_bind_phone);
      sKeys.put("layout/bgas_fragment_first_forget_pd_0", R.layout.bgas_fragment_first_forget_pd);
      sKeys.put("layout/bgas_fragment_first_login_0", R.layout.bgas_fragment_first_login);
      sKeys.put("layout/bgas_fragment_frist_password_login_0", R.layout.bgas_fragment_frist_password_login);
      sKeys.put("layout/bgas_fragment_frist_verification_0", R.layout.bgas_fragment_frist_verification);
      sKeys.put("layout/bgas_fragment_update_phone_0", R.layout.bgas_fragment_update_phone);
    }
  }
}
