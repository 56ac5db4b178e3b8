/*
 * Binds login_dialog's two buttons. inflate creates the tree without attaching it, adds it to
 * parent only when asked, and passes the root to bind. bind finds btn_agree and then btn_disagree,
 * and throws a NullPointerException naming the first one that is absent. Unlike the private
 * constructors of the other bindings, this constructor and rootView are public, so code can build
 * the binding from views it already holds. bind casts the root to LinearLayout.
 */
package databinding;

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

/**
 * Holds the views of login_dialog. Every field is set once in the constructor, and none is null once
 * bind returns.
 */
public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  public LoginDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree, @NonNull TextView btnDisagree) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root take layout params from it even though attachToRoot is false.
    View root = inflater.inflate(R.layout.login_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_agree;
      TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_disagree;
      TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
      if (btnDisagree == null) {
        break missingId;
      }

      return new LoginDialogBinding((LinearLayout) rootView, btnAgree, btnDisagree);
    }
    // Example: if btn_agree is found but btn_disagree is not, id is still R.id.btn_disagree and
    // the message ends in id/btn_disagree.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
