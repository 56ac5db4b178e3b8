/*
 * Binding for the item_card layout: a FrameLayout root with one child view that is found by id.
 * bind exposes the root twice, as rootView and as layoutContainer, which are always the same
 * object. It throws an error naming view_card if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Same reference as rootView. It is filled from the root in bind and never found by lookup.
   */
  @NonNull
  public final FrameLayout layoutContainer;

  @NonNull
  public final View viewCard;

  public ItemCardBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutContainer,
      @NonNull View viewCard) {
    this.rootView = rootView;
    this.layoutContainer = layoutContainer;
    this.viewCard = viewCard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    missingId: {
      // The cast comes before id is set. A root that is not a FrameLayout therefore throws
      // ClassCastException here and never reaches the missing-view message.
      FrameLayout layoutContainer = (FrameLayout) rootView;

      id = R.id.view_card;
      // viewCard is typed as a plain View, so any view type carrying this id satisfies the lookup.
      View viewCard = ViewBindings.findChildViewById(rootView, id);
      if (viewCard == null) {
        break missingId;
      }

      return new ItemCardBinding((FrameLayout) rootView, layoutContainer, viewCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
