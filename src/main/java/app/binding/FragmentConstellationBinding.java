/*
 * Gives typed access to the constellation layout, whose ConstraintLayout root holds a background
 * image, a RecyclerView and a title text. Both inflate overloads end in bind. bind finds the three
 * children by id in order and either returns a fully populated binding or throws, naming the first
 * id absent.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class FragmentConstellationBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  /**
   * bind only locates this view; it sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvConstellation;

  @NonNull
  public final TextView tvTitle;

  public FragmentConstellationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBg, @NonNull RecyclerView rvConstellation,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.rvConstellation = rvConstellation;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for parent
    // while keeping the root detached until the check below.
    View root = inflater.inflate(R.layout.fragment_constellation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConstellationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_bg;
      // If rootView is not a ViewGroup, this lookup returns null and the error names iv_bg, even
      // though the other views were never looked up.
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.rv_constellation;
      RecyclerView rvConstellation = ViewBindings.findChildViewById(rootView, id);
      if (rvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null; the root must be a ConstraintLayout
      // or the cast throws.
      return new FragmentConstellationBinding((ConstraintLayout) rootView, ivBg, rvConstellation,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
