/*
 * Gives typed access to the confirm_dialog layout. inflate builds the view tree and passes its
 * root to bind. bind finds the cancel and install-now TextViews by ID and wraps them together with
 * the root. If a view is missing, bind throws a NullPointerException instead of returning a
 * binding with a null field, so every field of a returned binding is set.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

/**
 * Binding for confirm_dialog: the cancel and install-now buttons, both required.
 */
public final class ConfirmDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvInstallNow;

  private ConfirmDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel, @NonNull TextView tvInstallNow) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvInstallNow = tvInstallNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params, while inflate
    // still returns the layout's own root, which bind needs; attaching is done separately below.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the ID looked up last, so after a break it names the missing view and the one error
    // path below can report it.
    missingId: {
      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_install_now;
      TextView tvInstallNow = ViewBindings.findChildViewById(rootView, id);
      if (tvInstallNow == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((LinearLayout) rootView, tvCancel, tvInstallNow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
