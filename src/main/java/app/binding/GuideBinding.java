/*
 * Binds the guide layout's frame, image and two text views to final fields behind the
 * ConstraintLayout root. inflate builds the layout and delegates to bind, which finds the four
 * children by id in declared order, then constructs the binding or throws for the first missing
 * one.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class GuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flGuide;

  /**
   * Declared as TextView, so it is handled with TextView methods, not Button ones.
   */
  @NonNull
  public final TextView guideButton;

  @NonNull
  public final ImageView guideImage;

  @NonNull
  public final TextView guideText;

  public GuideBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flGuide,
      @NonNull TextView guideButton, @NonNull ImageView guideImage, @NonNull TextView guideText) {
    this.rootView = rootView;
    this.flGuide = flGuide;
    this.guideButton = guideButton;
    this.guideImage = guideImage;
    this.guideText = guideText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when a parent is passed, so root is the layout's own top view;
    // parent only supplies its layout params.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    // Requires a non-null parent when true, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // A null from any of the four lookups jumps past the return to the throw; a missing
    // guideImage, for example, leaves id at R.id.guideImage, with fl_guide and guideButton already
    // found.
    missingId: {
      id = R.id.fl_guide;
      FrameLayout flGuide = ViewBindings.findChildViewById(rootView, id);
      if (flGuide == null) {
        break missingId;
      }

      id = R.id.guideButton;
      TextView guideButton = ViewBindings.findChildViewById(rootView, id);
      if (guideButton == null) {
        break missingId;
      }

      id = R.id.guideImage;
      ImageView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideText;
      TextView guideText = ViewBindings.findChildViewById(rootView, id);
      if (guideText == null) {
        break missingId;
      }

      return new GuideBinding((ConstraintLayout) rootView, flGuide, guideButton, guideImage,
          guideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
