/*
 * View binding for activity_main. inflate always inflates the layout without attaching it, adds it
 * to the parent only on request, and hands it to bind. bind finds four views by id under the root.
 * The first id it cannot find stops the lookup with a NullPointerException that names that
 * resource, so no binding with a null field is ever returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding for activity_main: the fragment container, the banner ad's container and its space,
 * and the bottom navigation.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final FrameLayout flMainHuawei;

  @NonNull
  public final View huaweiAdSpace;

  @NonNull
  public final BottomNavigationView navView;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flMain,
      @NonNull FrameLayout flMainHuawei, @NonNull View huaweiAdSpace,
      @NonNull BottomNavigationView navView) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.flMainHuawei = flMainHuawei;
    this.huaweiAdSpace = huaweiAdSpace;
    this.navView = navView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The root of the layout, as a ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated on its own and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view by hand makes root the inflated layout.
    // Inflating with attach true would return the parent instead.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets every failed lookup jump to one error path. Each id is written
    // before its search, so after a break, id names the missing view.
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.fl_main_huawei;
      FrameLayout flMainHuawei = ViewBindings.findChildViewById(rootView, id);
      if (flMainHuawei == null) {
        break missingId;
      }

      id = R.id.huawei_ad_space;
      View huaweiAdSpace = ViewBindings.findChildViewById(rootView, id);
      if (huaweiAdSpace == null) {
        break missingId;
      }

      id = R.id.nav_view;
      BottomNavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // The root view must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, flMain, flMainHuawei,
          huaweiAdSpace, navView);
    }
    // getResourceName gives the full name of the missing id, in the form package:type/entry, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
