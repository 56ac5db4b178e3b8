/*
 * Keeps typed references to the circle card layout's views so callers skip repeated id lookups.
 * Both inflate overloads build the view tree and pass its root to bind. bind finds each required
 * child by id, in a fixed order, and throws on the first one absent. On success every field is set
 * once by the constructor and never changes, and getRoot returns the same FrameLayout that bind
 * received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class CircleCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final View cardView;

  /**
   * Holds the constructor argument layoutTarotDecode, which bind finds under
   * R.id.layout_tarot_decode.
   */
  @NonNull
  public final RelativeLayout decodeLayout;

  @NonNull
  public final FrameLayout outerCardView;

  @NonNull
  public final View rightTopPoint;

  @NonNull
  public final RelativeLayout tarotChooseView;

  public CircleCardBinding(@NonNull FrameLayout rootView, @NonNull View cardView,
      @NonNull RelativeLayout layoutTarotDecode, @NonNull FrameLayout outerCardView,
      @NonNull View rightTopPoint, @NonNull RelativeLayout tarotChooseView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.decodeLayout = layoutTarotDecode;
    this.outerCardView = outerCardView;
    this.rightTopPoint = rightTopPoint;
    this.tarotChooseView = tarotChooseView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params. Attaching, when asked,
    // happens in the next step, and then parent must not be null.
    View root = inflater.inflate(R.layout.layout_circle_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.card_view;
      View cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_tarot_decode;
      RelativeLayout layoutTarotDecode = ViewBindings.findChildViewById(rootView, id);
      if (layoutTarotDecode == null) {
        break missingId;
      }

      id = R.id.outer_card_view;
      FrameLayout outerCardView = ViewBindings.findChildViewById(rootView, id);
      if (outerCardView == null) {
        break missingId;
      }

      id = R.id.right_top_point;
      View rightTopPoint = ViewBindings.findChildViewById(rootView, id);
      if (rightTopPoint == null) {
        break missingId;
      }

      id = R.id.tarot_choose_view;
      RelativeLayout tarotChooseView = ViewBindings.findChildViewById(rootView, id);
      if (tarotChooseView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a FrameLayout; any other root type fails here with a
      // ClassCastException.
      return new CircleCardBinding((FrameLayout) rootView, cardView, layoutTarotDecode,
          outerCardView, rightTopPoint, tarotChooseView);
    }
    // Reached only by a break, so id holds the first missing view's id. For example, if card_view
    // is found but layout_tarot_decode is not, the message names layout_tarot_decode, and the
    // later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
