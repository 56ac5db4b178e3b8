/*
 * Binds the dialog_add_friends layout, a LinearLayout root holding a CheckBox and a TextView, so
 * callers reach both without their own findViewById calls. inflate builds the view tree and hands
 * it to bind, which resolves each ID and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class DialogAddFriendsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox cbPrivacyText;

  @NonNull
  public final TextView tvLoginInfo;

  public DialogAddFriendsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbPrivacyText,
      @NonNull TextView tvLoginInfo) {
    this.rootView = rootView;
    this.cbPrivacyText = cbPrivacyText;
    this.tvLoginInfo = tvLoginInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the check below, so root is the layout's root and not the parent.
    View root = inflater.inflate(R.layout.dialog_add_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddFriendsBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.cb_privacy_text;
      // The lookup returns null rather than throwing, which lets the check below send a missing
      // CheckBox to the error path.
      CheckBox cbPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (cbPrivacyText == null) {
        break missingId;
      }

      id = R.id.tv_login_info;
      TextView tvLoginInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginInfo == null) {
        break missingId;
      }

      // Needs the root to be a LinearLayout; any other type fails the cast with
      // ClassCastException.
      return new DialogAddFriendsBinding((LinearLayout) rootView, cbPrivacyText, tvLoginInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
