/*
 * Holds typed references to the views of the activity_vip layout, so callers reach them through
 * fields instead of repeated id lookups. Control enters through either inflate overload, which
 * builds the layout and hands its root to bind, or through bind directly on a root that is already
 * inflated. bind resolves sixteen child views in a fixed order. It either returns a binding whose
 * fields are all non-null or throws an error naming the first id it could not find. All fields are
 * final and are set only by the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ActivityVipBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind requires it to be a ConstraintLayout, and getRoot returns it
   * unchanged.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bgasLlCheckProtocol;

  @NonNull
  public final Button btPay;

  @NonNull
  public final MaterialCheckBox checkBox;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final ImageView ivVipTip1;

  @NonNull
  public final ImageView ivVipTip2;

  @NonNull
  public final RecyclerView rvMain;

  @NonNull
  public final ScrollView svVipContent;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvMemServiceDesc;

  @NonNull
  public final TextView tvPurchaseAgreement;

  @NonNull
  public final TextView tvUnlockAllFunction;

  @NonNull
  public final TextView tvVipTip1;

  @NonNull
  public final TextView tvVipTip2;

  @NonNull
  public final TextView tvVipTitle;

  @NonNull
  public final TextView tvXian1;

  /**
   * Stores the given views without checking them. bind is the path that guarantees each argument
   * was found beneath rootView, so a caller building an instance directly must supply matching
   * views itself.
   */
  public ActivityVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bgasLlCheckProtocol, @NonNull Button btPay,
      @NonNull MaterialCheckBox checkBox, @NonNull ImageView ivReturn,
      @NonNull ImageView ivVipTip1, @NonNull ImageView ivVipTip2, @NonNull RecyclerView rvMain,
      @NonNull ScrollView svVipContent, @NonNull TextView tvDisclaimer,
      @NonNull TextView tvMemServiceDesc, @NonNull TextView tvPurchaseAgreement,
      @NonNull TextView tvUnlockAllFunction, @NonNull TextView tvVipTip1,
      @NonNull TextView tvVipTip2, @NonNull TextView tvVipTitle, @NonNull TextView tvXian1) {
    this.rootView = rootView;
    this.bgasLlCheckProtocol = bgasLlCheckProtocol;
    this.btPay = btPay;
    this.checkBox = checkBox;
    this.ivReturn = ivReturn;
    this.ivVipTip1 = ivVipTip1;
    this.ivVipTip2 = ivVipTip2;
    this.rvMain = rvMain;
    this.svVipContent = svVipContent;
    this.tvDisclaimer = tvDisclaimer;
    this.tvMemServiceDesc = tvMemServiceDesc;
    this.tvPurchaseAgreement = tvPurchaseAgreement;
    this.tvUnlockAllFunction = tvUnlockAllFunction;
    this.tvVipTip1 = tvVipTip1;
    this.tvVipTip2 = tvVipTip2;
    this.tvVipTitle = tvVipTitle;
    this.tvXian1 = tvXian1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from any container and is left
    // detached. The caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build layout params for
    // the root from parent. It also makes the returned view the layout's own top view rather than
    // parent. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // The labeled block lets every failed lookup jump straight to the error path below, with id
    // still holding the failing resource. Reaching the return inside the block means all sixteen
    // views were found.
    missingId: {
      // Lookups run in this order, so when several views are absent, only the first one in this
      // sequence is reported.
      id = R.id.bgas_ll_check_protocol;
      LinearLayout bgasLlCheckProtocol = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlCheckProtocol == null) {
        break missingId;
      }

      id = R.id.bt_pay;
      Button btPay = ViewBindings.findChildViewById(rootView, id);
      if (btPay == null) {
        break missingId;
      }

      id = R.id.check_box;
      MaterialCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.iv_vip_tip1;
      ImageView ivVipTip1 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTip1 == null) {
        break missingId;
      }

      id = R.id.iv_vip_tip2;
      ImageView ivVipTip2 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTip2 == null) {
        break missingId;
      }

      id = R.id.rv_main;
      RecyclerView rvMain = ViewBindings.findChildViewById(rootView, id);
      if (rvMain == null) {
        break missingId;
      }

      id = R.id.sv_vip_content;
      ScrollView svVipContent = ViewBindings.findChildViewById(rootView, id);
      if (svVipContent == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_mem_service_desc;
      TextView tvMemServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMemServiceDesc == null) {
        break missingId;
      }

      id = R.id.tv_purchase_agreement;
      TextView tvPurchaseAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPurchaseAgreement == null) {
        break missingId;
      }

      id = R.id.tv_unlock_all_function;
      TextView tvUnlockAllFunction = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockAllFunction == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip1;
      TextView tvVipTip1 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip1 == null) {
        break missingId;
      }

      id = R.id.tv_vip_tip2;
      TextView tvVipTip2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTip2 == null) {
        break missingId;
      }

      id = R.id.tv_vip_title;
      TextView tvVipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTitle == null) {
        break missingId;
      }

      id = R.id.tv_xian1;
      TextView tvXian1 = ViewBindings.findChildViewById(rootView, id);
      if (tvXian1 == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout. Any other root type
      // fails here with a ClassCastException rather than the missing-view error.
      return new ActivityVipBinding((ConstraintLayout) rootView, bgasLlCheckProtocol, btPay,
          checkBox, ivReturn, ivVipTip1, ivVipTip2, rvMain, svVipContent, tvDisclaimer,
          tvMemServiceDesc, tvPurchaseAgreement, tvUnlockAllFunction, tvVipTip1, tvVipTip2,
          tvVipTitle, tvXian1);
    }
    // getResourceName turns the numeric id into its package:type/entry form. For example, a
    // missing pay button yields a message ending in id/bt_pay.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned. A layout that lacks any listed id fails here on the
    // first bind call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
