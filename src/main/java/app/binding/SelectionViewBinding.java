/*
 * Binds the selection view layout: a ConstraintLayout root with a container frame, a custom
 * SlideScrollView, three sets of a border image, two open images and a text, a separate image and
 * a constraint Group. inflate builds the tree and passes its root to bind. bind looks up the
 * sixteen children by id in the order of the constructor's parameters, and the first id not found
 * ends the lookup with a NullPointerException naming it. When all are found, the constructor
 * stores each reference in a final field, so the binding cannot be repointed to another tree.
 * getRoot exposes the root cast to ConstraintLayout.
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
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.cardcycle.cardcycletarot.SlideScrollView;
import com.belroro.tarotcard.R;

public final class SelectionViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView firstImageBorder;

  @NonNull
  public final ImageView firstOpenImage;

  @NonNull
  public final ImageView firstOpenImage1;

  @NonNull
  public final ImageView ivTranslate;

  /**
   * Typed as the app's SlideScrollView, so the layout must declare that class or a subclass under
   * this id; a plain scroll view there causes a ClassCastException in bind.
   */
  @NonNull
  public final SlideScrollView scrollView;

  @NonNull
  public final ImageView secondImageBorder;

  @NonNull
  public final ImageView secondOpenImage;

  @NonNull
  public final ImageView secondOpenImage1;

  @NonNull
  public final ImageView thirdImageBorder;

  @NonNull
  public final ImageView thirdOpenImage;

  @NonNull
  public final ImageView thirdOpenImage1;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  /**
   * A ConstraintLayout Group is a helper view whose visibility setting applies to the views it
   * references, so it is looked up and held like any other child.
   */
  @NonNull
  public final Group viewGroup;

  /**
   * Only stores the sixteen children and the root; bind is the only method here that checks they
   * exist.
   */
  public SelectionViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull ImageView firstImageBorder, @NonNull ImageView firstOpenImage,
      @NonNull ImageView firstOpenImage1, @NonNull ImageView ivTranslate,
      @NonNull SlideScrollView scrollView, @NonNull ImageView secondImageBorder,
      @NonNull ImageView secondOpenImage, @NonNull ImageView secondOpenImage1,
      @NonNull ImageView thirdImageBorder, @NonNull ImageView thirdOpenImage,
      @NonNull ImageView thirdOpenImage1, @NonNull TextView tvFirst, @NonNull TextView tvSecond,
      @NonNull TextView tvThird, @NonNull Group viewGroup) {
    this.rootView = rootView;
    this.container = container;
    this.firstImageBorder = firstImageBorder;
    this.firstOpenImage = firstOpenImage;
    this.firstOpenImage1 = firstOpenImage1;
    this.ivTranslate = ivTranslate;
    this.scrollView = scrollView;
    this.secondImageBorder = secondImageBorder;
    this.secondOpenImage = secondOpenImage;
    this.secondOpenImage1 = secondOpenImage1;
    this.thirdImageBorder = thirdImageBorder;
    this.thirdOpenImage = thirdOpenImage;
    this.thirdOpenImage1 = thirdOpenImage1;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.viewGroup = viewGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectionViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller attaches it or uses it as it is.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through com.belroro.tarotcard.R because the unqualified R in this file
    // belongs to another package.
    View root = inflater.inflate(com.belroro.tarotcard.R.layout.layout_selection_view, parent, false);
    // When true, parent must be non-null, and the root is added with the layout params made during
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectionViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The imported R is the same class as the fully qualified one used on most other lookups, so
      // either spelling resolves the same id.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.first_image_border;
      ImageView firstImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (firstImageBorder == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.first_open_image;
      ImageView firstOpenImage = ViewBindings.findChildViewById(rootView, id);
      if (firstOpenImage == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.first_open_image1;
      ImageView firstOpenImage1 = ViewBindings.findChildViewById(rootView, id);
      if (firstOpenImage1 == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.iv_translate;
      // This lookup runs between the first and second card sets only because it follows the
      // constructor's parameter order; the order matters only for which id is reported when
      // several are missing.
      ImageView ivTranslate = ViewBindings.findChildViewById(rootView, id);
      if (ivTranslate == null) {
        break missingId;
      }

      id = R.id.scrollView;
      // Besides null when absent, a view of another class under scrollView fails the implicit cast
      // to SlideScrollView at this assignment.
      SlideScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.second_image_border;
      ImageView secondImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (secondImageBorder == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.second_open_image;
      ImageView secondOpenImage = ViewBindings.findChildViewById(rootView, id);
      if (secondOpenImage == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.second_open_image1;
      ImageView secondOpenImage1 = ViewBindings.findChildViewById(rootView, id);
      if (secondOpenImage1 == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.third_image_border;
      ImageView thirdImageBorder = ViewBindings.findChildViewById(rootView, id);
      if (thirdImageBorder == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.third_open_image;
      ImageView thirdOpenImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdOpenImage == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.third_open_image1;
      ImageView thirdOpenImage1 = ViewBindings.findChildViewById(rootView, id);
      if (thirdOpenImage1 == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.tv_first;
      TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
      if (tvFirst == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.tv_second;
      TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
      if (tvSecond == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.tv_third;
      TextView tvThird = ViewBindings.findChildViewById(rootView, id);
      if (tvThird == null) {
        break missingId;
      }

      id = com.belroro.tarotcard.R.id.view_group;
      // Last lookup: if every earlier view is present but this one is missing, the message names
      // view_group.
      Group viewGroup = ViewBindings.findChildViewById(rootView, id);
      if (viewGroup == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null; the root must be a
      // ConstraintLayout or this cast throws.
      return new SelectionViewBinding((ConstraintLayout) rootView, container, firstImageBorder,
          firstOpenImage, firstOpenImage1, ivTranslate, scrollView, secondImageBorder,
          secondOpenImage, secondOpenImage1, thirdImageBorder, thirdOpenImage, thirdOpenImage1,
          tvFirst, tvSecond, tvThird, viewGroup);
    }
    // id still holds the value from the lookup that broke out, so the message always matches the
    // first absent view, not the last one assigned in the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
