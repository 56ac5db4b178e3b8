/*
 * Binds the welcome layout's logo image and splash container. inflate creates the tree without
 * attaching it, adds it to parent when attachToParent is true, and hands the root to bind. Unlike
 * the step-by-step lookups of the other bindings, bind fetches both views first and checks them
 * together, throwing before the constructor if either one is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

/**
 * Binds R.layout.welcome, the ad welcome page: the splash ad's container and the app logo.
 */
public final class WelcomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout splashContainer;

  private WelcomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull FrameLayout splashContainer) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.splashContainer = splashContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WelcomeBinding bind(@NonNull View rootView) {
    ImageView logoImage = ViewBindings.findChildViewById(rootView, R.id.logo_image);
    FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, R.id.splash_container);
    // The message names logo_image whenever it is missing, and splash_container otherwise, so with
    // both absent only logo_image is reported.
    if (logoImage == null || splashContainer == null) {
      throw new NullPointerException("Missing required view in welcome: "
          + rootView.getResources().getResourceName(logoImage == null ? R.id.logo_image : R.id.splash_container));
    }
    // Both views are non-null here; the root is cast to LinearLayout.
    return new WelcomeBinding((LinearLayout) rootView, logoImage, splashContainer);
  }
}
