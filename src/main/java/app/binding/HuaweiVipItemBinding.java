/*
 * Gives typed access to an item layout made of an image view, a LinearLayout and three text views
 * under a ConstraintLayout root. inflate builds the layout and passes the root to bind. bind looks
 * up five children by id in order, takes llRoot from the root itself, and throws an error naming
 * the first missing id. rootView and llRoot therefore always hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class HuaweiVipItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivChecked;

  @NonNull
  public final LinearLayout ll1;

  /**
   * Alias of rootView, set from the root in bind rather than found by id.
   */
  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final TextView tvDetail;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  public HuaweiVipItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivChecked, @NonNull LinearLayout ll1,
      @NonNull ConstraintLayout llRoot, @NonNull TextView tvDetail, @NonNull TextView tvNum,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivChecked = ivChecked;
    this.ll1 = ll1;
    this.llRoot = llRoot;
    this.tvDetail = tvDetail;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HuaweiVipItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HuaweiVipItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot set to false, so the returned view is the layout's root.
    // Attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.huawei_vip_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HuaweiVipItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.iv_checked;
      AppCompatImageView ivChecked = ViewBindings.findChildViewById(rootView, id);
      if (ivChecked == null) {
        break missingId;
      }

      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      // Placed between lookups but needs no null check: it is the root itself, so it cannot be
      // missing. A root of another type throws ClassCastException here.
      ConstraintLayout llRoot = (ConstraintLayout) rootView;

      id = R.id.tv_detail;
      TextView tvDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDetail == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      // Last lookup. A failure at an earlier lookup stops there, so only the first missing view is
      // reported.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HuaweiVipItemBinding((ConstraintLayout) rootView, ivChecked, ll1, llRoot, tvDetail,
          tvNum, tvTitle);
    }
    // Reached only through a break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
