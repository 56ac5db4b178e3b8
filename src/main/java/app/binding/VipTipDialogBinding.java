/*
 * Binds the VIP tip dialog layout's close button, two action buttons, cancel text, two tip texts
 * and main image to final fields next to the ConstraintLayout root. Both inflate methods inflate
 * the layout and hand the root to bind, which looks up the seven children in a fixed order. bind
 * either returns a fully populated binding or throws for the first view not found, so a caller
 * never sees a partly filled one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class VipTipDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An ImageButton; bind's assignment to this type fails with ClassCastException if the view with
   * this id is another View subclass.
   */
  @NonNull
  public final ImageButton closePopup;

  @NonNull
  public final Button openAd;

  @NonNull
  public final TextView txCancel;

  @NonNull
  public final TextView vipTip1;

  @NonNull
  public final TextView vipTip2;

  @NonNull
  public final ImageView vipTipMain;

  @NonNull
  public final Button vipUp;

  /**
   * Takes the root and the seven children in the order bind finds them; no validation is done.
   */
  public VipTipDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closePopup, @NonNull Button openAd, @NonNull TextView txCancel,
      @NonNull TextView vipTip1, @NonNull TextView vipTip2, @NonNull ImageView vipTipMain,
      @NonNull Button vipUp) {
    this.rootView = rootView;
    this.closePopup = closePopup;
    this.openAd = openAd;
    this.txCancel = txCancel;
    this.vipTip1 = vipTip1;
    this.vipTip2 = vipTip2;
    this.vipTipMain = vipTipMain;
    this.vipUp = vipUp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null here; it is used only for the root's layout params and, when
    // attachToParent is true, must be non-null for addView.
    View root = inflater.inflate(R.layout.vip_tip_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipTipDialogBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Any null result breaks out to the throw with id at the failing lookup; if closePopup and
    // open_ad exist but tx_cancel does not, id is R.id.tx_cancel and the last four are not
    // searched.
    missingId: {
      id = R.id.closePopup;
      ImageButton closePopup = ViewBindings.findChildViewById(rootView, id);
      if (closePopup == null) {
        break missingId;
      }

      id = R.id.open_ad;
      Button openAd = ViewBindings.findChildViewById(rootView, id);
      if (openAd == null) {
        break missingId;
      }

      id = R.id.tx_cancel;
      TextView txCancel = ViewBindings.findChildViewById(rootView, id);
      if (txCancel == null) {
        break missingId;
      }

      id = R.id.vip_tip1;
      TextView vipTip1 = ViewBindings.findChildViewById(rootView, id);
      if (vipTip1 == null) {
        break missingId;
      }

      id = R.id.vip_tip2;
      TextView vipTip2 = ViewBindings.findChildViewById(rootView, id);
      if (vipTip2 == null) {
        break missingId;
      }

      id = R.id.vip_tip_main;
      ImageView vipTipMain = ViewBindings.findChildViewById(rootView, id);
      if (vipTipMain == null) {
        break missingId;
      }

      id = R.id.vip_up;
      Button vipUp = ViewBindings.findChildViewById(rootView, id);
      if (vipUp == null) {
        break missingId;
      }

      return new VipTipDialogBinding((ConstraintLayout) rootView, closePopup, openAd, txCancel,
          vipTip1, vipTip2, vipTipMain, vipUp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
