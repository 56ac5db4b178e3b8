/*
 * Binds the fragment_wish_list layout, giving typed access to a return image, a TabLayout and a
 * ViewPager under a ConstraintLayout root. inflate creates the tree and forwards it to bind, and
 * bind can also take a tree built elsewhere. bind checks the three ids in order and returns a
 * binding only when all are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.belroro.tarotcard.R;
import com.google.android.material.tabs.TabLayout;

public final class WishListFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final TabLayout tlWish;

  @NonNull
  public final ViewPager vpWish;

  public WishListFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivReturn,
      @NonNull TabLayout tlWish, @NonNull ViewPager vpWish) {
    this.rootView = rootView;
    this.ivReturn = ivReturn;
    this.tlWish = tlWish;
    this.vpWish = vpWish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only for layout parameters; the root is attached below when
    // requested, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wish_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // If both tl_wish and vp_wish are missing, only tl_wish is reported, because the first failed
    // lookup ends the block.
    missingId: {
      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.tl_wish;
      TabLayout tlWish = ViewBindings.findChildViewById(rootView, id);
      if (tlWish == null) {
        break missingId;
      }

      id = R.id.vp_wish;
      ViewPager vpWish = ViewBindings.findChildViewById(rootView, id);
      if (vpWish == null) {
        break missingId;
      }

      // The root passed to bind must be a ConstraintLayout or this cast throws ClassCastException.
      return new WishListFragmentBinding((ConstraintLayout) rootView, ivReturn, tlWish, vpWish);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
