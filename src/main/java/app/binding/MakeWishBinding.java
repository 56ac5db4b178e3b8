/*
 * Binds the make-wish layout's image, text and wish-list views to final fields alongside its
 * ConstraintLayout root. Both inflate methods go through bind, which finds the three children in
 * order and returns the binding or throws for the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class MakeWishBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMakeWish;

  @NonNull
  public final TextView tvMakeWish;

  /**
   * Typed as AppCompatTextView, so the lookup in bind returns it through an unchecked generic
   * cast; a plain TextView with this id would fail with ClassCastException on assignment.
   */
  @NonNull
  public final AppCompatTextView tvWishList;

  public MakeWishBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMakeWish,
      @NonNull TextView tvMakeWish, @NonNull AppCompatTextView tvWishList) {
    this.rootView = rootView;
    this.ivMakeWish = ivMakeWish;
    this.tvMakeWish = tvMakeWish;
    this.tvWishList = tvWishList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MakeWishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MakeWishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; the view is added below only on request, so the returned root
    // is always the layout's own top view.
    View root = inflater.inflate(R.layout.fragment_make_wish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeWishBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // If tv_make_wish is missing, iv_make_wish has already been found, id stays R.id.tv_make_wish,
    // tv_wish_list is never searched and the message names tv_make_wish.
    missingId: {
      id = R.id.iv_make_wish;
      ImageView ivMakeWish = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeWish == null) {
        break missingId;
      }

      id = R.id.tv_make_wish;
      TextView tvMakeWish = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeWish == null) {
        break missingId;
      }

      id = R.id.tv_wish_list;
      AppCompatTextView tvWishList = ViewBindings.findChildViewById(rootView, id);
      if (tvWishList == null) {
        break missingId;
      }

      return new MakeWishBinding((ConstraintLayout) rootView, ivMakeWish, tvMakeWish, tvWishList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
