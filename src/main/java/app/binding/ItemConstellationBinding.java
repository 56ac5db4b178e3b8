/*
 * Binds the item_constellation layout: a ConstraintLayout root holding an ImageView and two
 * TextViews. The three-argument inflate takes a parent, so the root can receive that container's
 * layout params without being attached. bind then looks up the three IDs and returns the holder,
 * or throws naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class ItemConstellationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConstellationPicture;

  @NonNull
  public final TextView tvConstellationName;

  @NonNull
  public final TextView tvConstellationTime;

  public ItemConstellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivConstellationPicture, @NonNull TextView tvConstellationName,
      @NonNull TextView tvConstellationTime) {
    this.rootView = rootView;
    this.ivConstellationPicture = ivConstellationPicture;
    this.tvConstellationName = tvConstellationName;
    this.tvConstellationTime = tvConstellationTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater creates no layout params for the root, so its layout size
    // attributes are not applied until a container assigns some.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemConstellationBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookup order decides which ID the error names: the picture view is checked before the name
    // and time texts.
    missingId: {
      id = R.id.iv_constellation_picture;
      ImageView ivConstellationPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivConstellationPicture == null) {
        break missingId;
      }

      id = R.id.tv_constellation_name;
      TextView tvConstellationName = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationName == null) {
        break missingId;
      }

      id = R.id.tv_constellation_time;
      TextView tvConstellationTime = ViewBindings.findChildViewById(rootView, id);
      if (tvConstellationTime == null) {
        break missingId;
      }

      // All three views are non-null here; the root cast needs a ConstraintLayout.
      return new ItemConstellationBinding((ConstraintLayout) rootView, ivConstellationPicture,
          tvConstellationName, tvConstellationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
