/*
 * Binds the dialog_loading_error layout, whose ConstraintLayout root holds a single TextView.
 * inflate creates the tree and passes it to bind, which either finds tv_close_dialog and returns
 * the holder or throws naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class DialogLoadingErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCloseDialog;

  public DialogLoadingErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCloseDialog) {
    this.rootView = rootView;
    this.tvCloseDialog = tvCloseDialog;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoadingErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoadingErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root; the parent, if any, only shapes
    // its layout params until addView below.
    View root = inflater.inflate(R.layout.dialog_loading_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoadingErrorBinding bind(@NonNull View rootView) {
    // The ID is recorded before its lookup so a missing view can be named in the error.
    int id;
    // With a single lookup, the labeled block still sends a null result to the shared error path
    // after it.
    missingId: {
      id = R.id.tv_close_dialog;
      TextView tvCloseDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseDialog == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new DialogLoadingErrorBinding((ConstraintLayout) rootView, tvCloseDialog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
