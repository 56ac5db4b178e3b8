/*
 * Gives typed access to the dialog_grade_layout views: three TextViews and a plain View under a
 * LinearLayout root. Both inflate overloads end in bind, which checks four IDs in turn. It either
 * returns the holder or throws NullPointerException with the resource name of the first missing
 * view, so a layout that drops one of these IDs fails at bind time rather than later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class DialogGradeLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView gradeSupport;

  @NonNull
  public final TextView makeComplaints;

  @NonNull
  public final TextView noThanks;

  /**
   * Typed only as View, so a view of any class in the layout with this ID satisfies the lookup.
   */
  @NonNull
  public final View v1;

  public DialogGradeLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView gradeSupport, @NonNull TextView makeComplaints,
      @NonNull TextView noThanks, @NonNull View v1) {
    this.rootView = rootView;
    this.gradeSupport = gradeSupport;
    this.makeComplaints = makeComplaints;
    this.noThanks = noThanks;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGradeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root is detached and has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGradeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_grade_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGradeLayoutBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.grade_support;
      TextView gradeSupport = ViewBindings.findChildViewById(rootView, id);
      if (gradeSupport == null) {
        break missingId;
      }

      id = R.id.make_complaints;
      TextView makeComplaints = ViewBindings.findChildViewById(rootView, id);
      if (makeComplaints == null) {
        break missingId;
      }

      id = R.id.no_thanks;
      TextView noThanks = ViewBindings.findChildViewById(rootView, id);
      if (noThanks == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new DialogGradeLayoutBinding((LinearLayout) rootView, gradeSupport, makeComplaints,
          noThanks, v1);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null; for example
    // make_complaints if grade_support was found but make_complaints was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
