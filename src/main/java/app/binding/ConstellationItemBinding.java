/*
 * Wraps the constellation_item layout, giving typed access to one image view and two text views
 * beneath a ConstraintLayout root. Either inflate overload builds the layout and passes the root
 * to bind. bind resolves the three children by id, in order, and either returns a complete binding
 * or throws an error naming the first missing id.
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

public final class ConstellationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivConstellationPicture;

  @NonNull
  public final TextView tvConstellationName;

  @NonNull
  public final TextView tvConstellationTime;

  /**
   * Takes views that are already resolved. Nothing here verifies that they belong to rootView.
   */
  public ConstellationItemBinding(@NonNull ConstraintLayout rootView,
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
  public static ConstellationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstellationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent and attachToParent set to false, the root gets layout params sized
    // for parent but is left for the caller to attach.
    View root = inflater.inflate(R.layout.constellation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstellationItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // A break from any check skips the return and falls through to the exception, with id holding
    // the failed lookup.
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

      // Reached only when all three lookups succeeded. The root must still be a ConstraintLayout,
      // or the cast throws.
      return new ConstellationItemBinding((ConstraintLayout) rootView, ivConstellationPicture,
          tvConstellationName, tvConstellationTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
