/*
 * Binds the activity_selection_questions layout, whose root is a ConstraintLayout, and exposes a
 * FrameLayout, five ImageViews, a LinearLayout and three TextViews as public final fields. Callers
 * inflate through either inflate overload, which routes the new root into bind, or bind an
 * existing root directly. bind resolves the ten IDs one after another and builds the instance only
 * when every one is present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class ActivitySelectionQuestionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSelectionInteraction;

  @NonNull
  public final ImageView ivSelection1;

  @NonNull
  public final ImageView ivSelection2;

  @NonNull
  public final ImageView ivSelection3;

  @NonNull
  public final ImageView ivSelection4;

  @NonNull
  public final ImageView ivSelection5;

  /**
   * Despite the iv prefix this field is typed LinearLayout, and bind reads iv_selection_return
   * into that type.
   */
  @NonNull
  public final LinearLayout ivSelectionReturn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvTitle;

  public ActivitySelectionQuestionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flSelectionInteraction, @NonNull ImageView ivSelection1,
      @NonNull ImageView ivSelection2, @NonNull ImageView ivSelection3,
      @NonNull ImageView ivSelection4, @NonNull ImageView ivSelection5,
      @NonNull LinearLayout ivSelectionReturn, @NonNull TextView tvContent,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvTitle) {
    // Fields are assigned only here, and there are no setters, so a binding never changes which
    // views it holds.
    this.rootView = rootView;
    this.flSelectionInteraction = flSelectionInteraction;
    this.ivSelection1 = ivSelection1;
    this.ivSelection2 = ivSelection2;
    this.ivSelection3 = ivSelection3;
    this.ivSelection4 = ivSelection4;
    this.ivSelection5 = ivSelection5;
    this.ivSelectionReturn = ivSelectionReturn;
    this.tvContent = tvContent;
    this.tvDisclaimer = tvDisclaimer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectionQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectionQuestionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater derive the root's layout
    // parameters from it without adding the root to it.
    View root = inflater.inflate(R.layout.activity_selection_questions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectionQuestionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Each step stores the ID in id before looking it up, so whichever step breaks out leaves id
    // naming exactly the view that failed. For example, with tv_content missing, id equals
    // R.id.tv_content at the break.
    missingId: {
      id = R.id.fl_selection_Interaction;
      FrameLayout flSelectionInteraction = ViewBindings.findChildViewById(rootView, id);
      if (flSelectionInteraction == null) {
        break missingId;
      }

      id = R.id.iv_selection1;
      ImageView ivSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection1 == null) {
        break missingId;
      }

      id = R.id.iv_selection2;
      ImageView ivSelection2 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection2 == null) {
        break missingId;
      }

      id = R.id.iv_selection3;
      ImageView ivSelection3 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection3 == null) {
        break missingId;
      }

      id = R.id.iv_selection4;
      ImageView ivSelection4 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection4 == null) {
        break missingId;
      }

      id = R.id.iv_selection5;
      ImageView ivSelection5 = ViewBindings.findChildViewById(rootView, id);
      if (ivSelection5 == null) {
        break missingId;
      }

      id = R.id.iv_selection_return;
      // The generic lookup casts to the variable's declared type. If the layout gives
      // iv_selection_return a type other than LinearLayout, this line throws ClassCastException
      // instead of taking the missing-ID path.
      LinearLayout ivSelectionReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionReturn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Any other root type makes this cast throw, even when
      // all ten children exist.
      return new ActivitySelectionQuestionsBinding((ConstraintLayout) rootView,
          flSelectionInteraction, ivSelection1, ivSelection2, ivSelection3, ivSelection4,
          ivSelection5, ivSelectionReturn, tvContent, tvDisclaimer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
