/*
 * Binds the fragment_wish_list_item layout, whose FrameLayout root holds a single RecyclerView.
 * inflate creates the tree and passes it to bind, which looks up that one child and either builds
 * the binding or throws, naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class WishListItemFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvNoList;

  public WishListItemFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvNoList) {
    this.rootView = rootView;
    this.rvNoList = rvNoList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishListItemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishListItemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters to the inflater; attaching happens below when requested
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_wish_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishListItemFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.rv_noList;
      RecyclerView rvNoList = ViewBindings.findChildViewById(rootView, id);
      if (rvNoList == null) {
        break missingId;
      }

      // Reached only when rv_noList is found; the root must be a FrameLayout or the cast throws.
      return new WishListItemFragmentBinding((FrameLayout) rootView, rvNoList);
    }
    // With only one lookup, id here is always R.id.rv_noList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
