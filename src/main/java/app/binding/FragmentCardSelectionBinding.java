/*
 * Binds the card selection layout: a FrameLayout root holding a background image, three selection
 * images and two text views. inflate builds the view tree and hands its root to bind. bind
 * resolves the six children by id in declaration order and builds the binding only when all of
 * them are found. Each field is final and set only by the constructor, so a binding stays tied to
 * the tree it was made from, and inflating again yields a new tree and a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class FragmentCardSelectionBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivCardSelection1;

  @NonNull
  public final ImageView ivCardSelection2;

  @NonNull
  public final ImageView ivCardSelection3;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvCardSelection;

  public FragmentCardSelectionBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivCardSelection1, @NonNull ImageView ivCardSelection2,
      @NonNull ImageView ivCardSelection3, @NonNull TextView tv1,
      @NonNull TextView tvCardSelection) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivCardSelection1 = ivCardSelection1;
    this.ivCardSelection2 = ivCardSelection2;
    this.ivCardSelection3 = ivCardSelection3;
    this.tv1 = tv1;
    this.tvCardSelection = tvCardSelection;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Yields a root with no parent, left for the caller to attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_card_selection, parent, false);
    // addView uses the layout params made during inflation against parent. If attachToParent is
    // true and parent is null, this call fails with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCardSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // findChildViewById searches below rootView, not rootView itself. It returns null if
      // rootView is not a ViewGroup, and that null sends control to the throw with iv_bg's id.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_card_selection1;
      ImageView ivCardSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardSelection1 == null) {
        break missingId;
      }

      id = R.id.iv_card_selection2;
      ImageView ivCardSelection2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardSelection2 == null) {
        break missingId;
      }

      id = R.id.iv_card_selection3;
      ImageView ivCardSelection3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCardSelection3 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_card_selection;
      TextView tvCardSelection = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSelection == null) {
        break missingId;
      }

      // All six lookups succeeded; the root must be a FrameLayout or this cast throws.
      return new FragmentCardSelectionBinding((FrameLayout) rootView, ivBg, ivCardSelection1,
          ivCardSelection2, ivCardSelection3, tv1, tvCardSelection);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName gives the package:type/entry form. For example, when only the last view is
    // absent, the text ends in id/tv_card_selection.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
