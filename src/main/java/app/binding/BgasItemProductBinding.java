/*
 * Binds the bgas_item_product layout, whose top view is a ShimmerConstraintLayout, to typed fields
 * for a card, four text views and the root. inflate builds the layout and passes its root to bind.
 * bind looks up the card and the text views by id beneath the root and throws, naming the first
 * missing id, if any of them is absent. The root is exposed twice, as rootView and as
 * itemShimmerRoot, and both refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;
import com.ralbenex.commonbase.ui.shimmer.ShimmerConstraintLayout;
import com.google.android.material.card.MaterialCardView;

public final class BgasItemProductBinding implements ViewBinding {
  @NonNull
  public final ShimmerConstraintLayout rootView;

  @NonNull
  public final MaterialCardView bgasItemCv;

  @NonNull
  public final TextView bgasItemTvLabel;

  @NonNull
  public final TextView bgasItemTvSubTitle;

  @NonNull
  public final TextView bgasItemTvSubject;

  @NonNull
  public final TextView bgasItemTvTitle;

  /**
   * Assigned from the root in bind rather than found by id, so it can never be reported as
   * missing.
   */
  @NonNull
  public final ShimmerConstraintLayout itemShimmerRoot;

  public BgasItemProductBinding(@NonNull ShimmerConstraintLayout rootView,
      @NonNull MaterialCardView bgasItemCv, @NonNull TextView bgasItemTvLabel,
      @NonNull TextView bgasItemTvSubTitle, @NonNull TextView bgasItemTvSubject,
      @NonNull TextView bgasItemTvTitle, @NonNull ShimmerConstraintLayout itemShimmerRoot) {
    this.rootView = rootView;
    this.bgasItemCv = bgasItemCv;
    this.bgasItemTvLabel = bgasItemTvLabel;
    this.bgasItemTvSubTitle = bgasItemTvSubTitle;
    this.bgasItemTvSubject = bgasItemTvSubject;
    this.bgasItemTvTitle = bgasItemTvTitle;
    this.itemShimmerRoot = itemShimmerRoot;
  }

  @Override
  @NonNull
  public ShimmerConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgasItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgasItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can derive layout params for the root. Attaching is
    // left to the check below, which needs a non-null parent when attaching is requested.
    View root = inflater.inflate(R.layout.bgas_item_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgasItemProductBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Any break leaves the block with id set to the view that was not found.
    missingId: {
      id = R.id.bgas_item_cv;
      MaterialCardView bgasItemCv = ViewBindings.findChildViewById(rootView, id);
      if (bgasItemCv == null) {
        break missingId;
      }

      id = R.id.bgas_item_tv_label;
      TextView bgasItemTvLabel = ViewBindings.findChildViewById(rootView, id);
      if (bgasItemTvLabel == null) {
        break missingId;
      }

      id = R.id.bgas_item_tv_subTitle;
      TextView bgasItemTvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgasItemTvSubTitle == null) {
        break missingId;
      }

      id = R.id.bgas_item_tv_subject;
      TextView bgasItemTvSubject = ViewBindings.findChildViewById(rootView, id);
      if (bgasItemTvSubject == null) {
        break missingId;
      }

      id = R.id.bgas_item_tv_title;
      TextView bgasItemTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (bgasItemTvTitle == null) {
        break missingId;
      }

      // Cast rather than looked up. The root is the shimmer container, so this value and the first
      // constructor argument are the same reference. A root of any other type throws
      // ClassCastException here.
      ShimmerConstraintLayout itemShimmerRoot = (ShimmerConstraintLayout) rootView;

      return new BgasItemProductBinding((ShimmerConstraintLayout) rootView, bgasItemCv,
          bgasItemTvLabel, bgasItemTvSubTitle, bgasItemTvSubject, bgasItemTvTitle, itemShimmerRoot);
    }
    // Reached only through a break, when a lookup returned null. The exception message carries the
    // resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
