/*
 * Binds the activity_purchase_agreement layout. Its LinearLayout root holds a return ImageView, a
 * nested LinearLayout, a ScrollView, four subscription TextViews, two more TextViews and a
 * WebView. Each inflate overload creates the view tree from the layout and hands it to bind. bind
 * fetches the ten children by ID in a fixed order and either returns a binding with every field
 * set or throws at the first absent one. The fields are final and assigned only in the
 * constructor, so a binding keeps pointing at the same views for as long as it exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class ActivityPurchaseAgreementBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ScrollView scrollLayout;

  @NonNull
  public final TextView subscription1;

  @NonNull
  public final TextView subscription2;

  @NonNull
  public final TextView subscription3;

  @NonNull
  public final TextView subscription4;

  @NonNull
  public final TextView tvVipMode;

  @NonNull
  public final TextView vipResume;

  @NonNull
  public final WebView webMain;

  public ActivityPurchaseAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivReturn, @NonNull LinearLayout linearLayout,
      @NonNull ScrollView scrollLayout, @NonNull TextView subscription1,
      @NonNull TextView subscription2, @NonNull TextView subscription3,
      @NonNull TextView subscription4, @NonNull TextView tvVipMode,
      @NonNull TextView vipResume, @NonNull WebView webMain) {
    // The constructor does no checks of its own. Only bind guarantees that the non-null
    // annotations actually hold.
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    this.linearLayout = linearLayout;
    this.scrollLayout = scrollLayout;
    this.subscription1 = subscription1;
    this.subscription2 = subscription2;
    this.subscription3 = subscription3;
    this.subscription4 = subscription4;
    this.tvVipMode = tvVipMode;
    this.vipResume = vipResume;
    this.webMain = webMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPurchaseAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters from the layout file are not resolved against
    // any container, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPurchaseAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is handled by addView below. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_purchase_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPurchaseAgreementBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookup order matters only for the error message. If web_main and iv_return are both absent,
    // id still holds iv_return when the block is left, so that name is reported.
    missingId: {
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.scroll_layout;
      ScrollView scrollLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollLayout == null) {
        break missingId;
      }

      id = R.id.subscription1;
      TextView subscription1 = ViewBindings.findChildViewById(rootView, id);
      if (subscription1 == null) {
        break missingId;
      }

      id = R.id.subscription2;
      TextView subscription2 = ViewBindings.findChildViewById(rootView, id);
      if (subscription2 == null) {
        break missingId;
      }

      id = R.id.subscription3;
      TextView subscription3 = ViewBindings.findChildViewById(rootView, id);
      if (subscription3 == null) {
        break missingId;
      }

      id = R.id.subscription4;
      TextView subscription4 = ViewBindings.findChildViewById(rootView, id);
      if (subscription4 == null) {
        break missingId;
      }

      id = R.id.tv_vip_mode;
      TextView tvVipMode = ViewBindings.findChildViewById(rootView, id);
      if (tvVipMode == null) {
        break missingId;
      }

      id = R.id.vip_resume;
      TextView vipResume = ViewBindings.findChildViewById(rootView, id);
      if (vipResume == null) {
        break missingId;
      }

      id = R.id.web_main;
      // The WebView is looked up last, so a layout missing only web_main still fails after all
      // nine earlier lookups have succeeded.
      WebView webMain = ViewBindings.findChildViewById(rootView, id);
      if (webMain == null) {
        break missingId;
      }

      return new ActivityPurchaseAgreementBinding((LinearLayout) rootView, ivReturn, linearLayout,
          scrollLayout, subscription1, subscription2, subscription3, subscription4, tvVipMode,
          vipResume, webMain);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
