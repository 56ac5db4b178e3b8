/*
 * Wraps the activity_splash layout so callers reach its ConstraintLayout root and three required
 * children through typed final fields instead of repeated lookups. Callers either inflate the
 * layout, which hands the new tree to bind, or call bind on a tree they already have. bind
 * resolves every child once, in a fixed order, and either builds the instance or throws, so a
 * returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;
import com.belroro.tarotcard.util.RoundCornerImageView;

public final class SplashActivityBinding implements ViewBinding {
  /**
   * Root of the layout, cast from the view passed to bind and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSplash;

  @NonNull
  public final RoundCornerImageView ivCard;

  @NonNull
  public final TextView tvRemind;

  public SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSplash, @NonNull RoundCornerImageView ivCard,
      @NonNull TextView tvRemind) {
    this.rootView = rootView;
    this.flSplash = flSplash;
    this.ivCard = ivCard;
    this.tvRemind = tvRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout parameters from parent without
    // attaching; attaching happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.fl_splash;
      FrameLayout flSplash = ViewBindings.findChildViewById(rootView, id);
      if (flSplash == null) {
        break missingId;
      }

      id = R.id.iv_card;
      RoundCornerImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tv_remind;
      TextView tvRemind = ViewBindings.findChildViewById(rootView, id);
      if (tvRemind == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new SplashActivityBinding((ConstraintLayout) rootView, flSplash, ivCard, tvRemind);
    }
    // id still holds the failed lookup, e.g. with fl_splash found and iv_card absent it is
    // R.id.iv_card, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
