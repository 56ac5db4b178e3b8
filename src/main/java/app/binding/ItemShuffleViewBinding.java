/*
 * Binds the item_shuffle_view layout, an ImageView inside a FrameLayout root. Callers inflate it,
 * optionally into a parent, or bind an existing root. bind finds card_view among the root's
 * descendants and returns the holder, or throws naming card_view if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class ItemShuffleViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView cardView;

  public ItemShuffleViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView cardView) {
    this.rootView = rootView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShuffleViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShuffleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; when attachToParent is true the view is added below, so root
    // is the FrameLayout and not the parent.
    View root = inflater.inflate(R.layout.item_shuffle_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShuffleViewBinding bind(@NonNull View rootView) {
    // The ID is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.card_view;
      // The search runs below the root, so a card_view ID on the root itself would not match.
      ImageView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // Requires a FrameLayout root, otherwise ClassCastException.
      return new ItemShuffleViewBinding((FrameLayout) rootView, cardView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
