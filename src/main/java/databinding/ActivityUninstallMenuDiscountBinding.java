/*
 * View binding for activity_uninstall_menu_discount. inflate inflates the layout unattached, adds
 * it to a parent on request and passes it to bind. bind looks up 19 views by id, in the same order
 * the constructor takes them. The first missing one ends the search with a NullPointerException
 * that names its resource. Only bind calls the private constructor, so every binding that exists
 * holds all 19 views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;
import com.google.android.material.button.MaterialButton;
import com.ralbenex.accountservices.ui.mem.uninstall.LoadingView;

/**
 * Binds R.layout.activity_uninstall_menu_discount, the uninstall-menu discount page: the offer
 * and its countdown, the product card with its loading view, the pay button, the protocol row and
 * the links of the member page.
 */
public final class ActivityUninstallMenuDiscountBinding implements ViewBinding {
  /**
   * Private here, so callers reach the root only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgasIvClose;

  @NonNull
  public final TextView tvDiscountPoint;

  @NonNull
  public final TextView tvDiscountContent;

  /**
   * The countdown uses three separate views: hours, then minutes, then seconds. The binding only
   * holds them and sets no text.
   */
  @NonNull
  public final TextView tvHours;

  @NonNull
  public final TextView tvMinutes;

  @NonNull
  public final TextView tvSeconds;

  @NonNull
  public final FrameLayout productInfoView;

  @NonNull
  public final TextView tvProductTitle;

  @NonNull
  public final TextView tvProductSubTitle;

  @NonNull
  public final TextView bgasTvDesc;

  /**
   * A custom view class. The view with this id in the layout must be of this class, or bind fails
   * on the cast.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * The binding sets no adapter or layout manager on this list.
   */
  @NonNull
  public final RecyclerView bgasRvProduct;

  @NonNull
  public final TextView bgasTvSubInstructions;

  @NonNull
  public final MaterialButton bgasBtnPay;

  @NonNull
  public final LinearLayout bgasLlCheckProtocol;

  /**
   * Only the view is held here. Reading whether it is checked is up to the caller.
   */
  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final TextView bgasTvPaymentProtocol;

  @NonNull
  public final TextView bgasTvMemServiceDesc;

  @NonNull
  public final TextView bgasTvRestoreMem;

  /**
   * Reached only from bind, after each lookup has returned a view, so every field is non-null.
   */
  private ActivityUninstallMenuDiscountBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bgasIvClose,
      @NonNull TextView tvDiscountPoint,
      @NonNull TextView tvDiscountContent,
      @NonNull TextView tvHours,
      @NonNull TextView tvMinutes,
      @NonNull TextView tvSeconds,
      @NonNull FrameLayout productInfoView,
      @NonNull TextView tvProductTitle,
      @NonNull TextView tvProductSubTitle,
      @NonNull TextView bgasTvDesc,
      @NonNull LoadingView loadingView,
      @NonNull RecyclerView bgasRvProduct,
      @NonNull TextView bgasTvSubInstructions,
      @NonNull MaterialButton bgasBtnPay,
      @NonNull LinearLayout bgasLlCheckProtocol,
      @NonNull CheckBox cbProtocol,
      @NonNull TextView bgasTvPaymentProtocol,
      @NonNull TextView bgasTvMemServiceDesc,
      @NonNull TextView bgasTvRestoreMem) {
    this.rootView = rootView;
    this.bgasIvClose = bgasIvClose;
    this.tvDiscountPoint = tvDiscountPoint;
    this.tvDiscountContent = tvDiscountContent;
    this.tvHours = tvHours;
    this.tvMinutes = tvMinutes;
    this.tvSeconds = tvSeconds;
    this.productInfoView = productInfoView;
    this.tvProductTitle = tvProductTitle;
    this.tvProductSubTitle = tvProductSubTitle;
    this.bgasTvDesc = bgasTvDesc;
    this.loadingView = loadingView;
    this.bgasRvProduct = bgasRvProduct;
    this.bgasTvSubInstructions = bgasTvSubInstructions;
    this.bgasBtnPay = bgasBtnPay;
    this.bgasLlCheckProtocol = bgasLlCheckProtocol;
    this.cbProtocol = cbProtocol;
    this.bgasTvPaymentProtocol = bgasTvPaymentProtocol;
    this.bgasTvMemServiceDesc = bgasTvMemServiceDesc;
    this.bgasTvRestoreMem = bgasTvRestoreMem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUninstallMenuDiscountBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the layout is inflated on its own and not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUninstallMenuDiscountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false, so root is the inflated layout and not the parent. Attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_uninstall_menu_discount, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUninstallMenuDiscountBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block to the single throw below. id still holds the id
    // that was being searched for.
    missingId: {
      // The search covers the whole tree under rootView, so these views may be nested at any
      // depth.
      id = R.id.bgas_iv_close;
      ImageView bgasIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bgasIvClose == null) {
        break missingId;
      }

      id = R.id.tv_discount_point;
      TextView tvDiscountPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPoint == null) {
        break missingId;
      }

      id = R.id.tv_discount_content;
      TextView tvDiscountContent = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountContent == null) {
        break missingId;
      }

      id = R.id.tv_hours;
      TextView tvHours = ViewBindings.findChildViewById(rootView, id);
      if (tvHours == null) {
        break missingId;
      }

      id = R.id.tv_minutes;
      TextView tvMinutes = ViewBindings.findChildViewById(rootView, id);
      if (tvMinutes == null) {
        break missingId;
      }

      id = R.id.tv_seconds;
      TextView tvSeconds = ViewBindings.findChildViewById(rootView, id);
      if (tvSeconds == null) {
        break missingId;
      }

      id = R.id.product_info_view;
      FrameLayout productInfoView = ViewBindings.findChildViewById(rootView, id);
      if (productInfoView == null) {
        break missingId;
      }

      id = R.id.tv_product_title;
      TextView tvProductTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductTitle == null) {
        break missingId;
      }

      id = R.id.tv_product_sub_title;
      TextView tvProductSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductSubTitle == null) {
        break missingId;
      }

      id = R.id.bgas_tv_desc;
      TextView bgasTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvDesc == null) {
        break missingId;
      }

      id = R.id.loading_view;
      // findChildViewById is generic, so the declared type decides the cast. A view of another
      // class with this id throws ClassCastException.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.bgas_rv_product;
      RecyclerView bgasRvProduct = ViewBindings.findChildViewById(rootView, id);
      if (bgasRvProduct == null) {
        break missingId;
      }

      id = R.id.bgas_tv_sub_instructions;
      TextView bgasTvSubInstructions = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvSubInstructions == null) {
        break missingId;
      }

      id = R.id.bgas_btn_pay;
      MaterialButton bgasBtnPay = ViewBindings.findChildViewById(rootView, id);
      if (bgasBtnPay == null) {
        break missingId;
      }

      id = R.id.bgas_ll_check_protocol;
      LinearLayout bgasLlCheckProtocol = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlCheckProtocol == null) {
        break missingId;
      }

      id = R.id.cb_protocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.bgas_tv_payment_protocol;
      TextView bgasTvPaymentProtocol = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvPaymentProtocol == null) {
        break missingId;
      }

      id = R.id.bgas_tv_mem_service_desc;
      TextView bgasTvMemServiceDesc = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvMemServiceDesc == null) {
        break missingId;
      }

      id = R.id.bgas_tv_restore_mem;
      TextView bgasTvRestoreMem = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvRestoreMem == null) {
        break missingId;
      }

      // The root must be a LinearLayout, matching the type of getRoot.
      return new ActivityUninstallMenuDiscountBinding((LinearLayout) rootView, bgasIvClose, tvDiscountPoint, tvDiscountContent, tvHours,
          tvMinutes, tvSeconds, productInfoView, tvProductTitle, tvProductSubTitle,
          bgasTvDesc, loadingView, bgasRvProduct, bgasTvSubInstructions, bgasBtnPay,
          bgasLlCheckProtocol, cbProtocol, bgasTvPaymentProtocol, bgasTvMemServiceDesc,
          bgasTvRestoreMem);
    }
    // Same message as the other view bindings, built with + here. getResourceName turns the stored
    // id into its full resource name.
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
