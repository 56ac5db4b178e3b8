/*
 * Gives typed access to the protocol_dialog layout. inflate builds the view tree and calls bind.
 * bind looks up the protocol text and the cancel and confirm TextViews by ID and stores them with
 * the root LinearLayout in final fields. The constructor is private, so every binding comes from
 * bind. bind has already rejected a missing view, so no field is null.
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
 * Binding for protocol_dialog: the protocol text and the cancel and confirm buttons, all required.
 */
public final class ProtocolDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvProtocol;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  private ProtocolDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvProtocol, @NonNull TextView tvCancel, @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.tvProtocol = tvProtocol;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProtocolDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets it supply layout params while still returning
    // the layout root; attaching happens on the next lines if asked, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.protocol_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProtocolDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tv_protocol, tv_cancel, tv_confirm, and the first one that fails is
    // the one named. For example, with tv_cancel and tv_confirm both missing, the message names
    // only tv_cancel.
    missingId: {
      id = R.id.tv_protocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast takes the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ProtocolDialogBinding((LinearLayout) rootView, tvProtocol, tvCancel, tvConfirm);
    }
    // getResourceName turns the numeric ID into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
