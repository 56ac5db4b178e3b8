/*
 * Binds privacy_dialog's two buttons and two texts, looking them up in the order btn_agree,
 * btn_disagree, tv_content, tv_welcome. inflate always inflates without attaching, adds the root
 * to parent itself when attachToParent is true, then defers to bind. bind builds the binding only
 * once all four lookups succeed; otherwise it throws a NullPointerException naming the first ID
 * that failed. The constructor and rootView are public, so a binding can also be built directly
 * from existing views.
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
 * Holds the views of privacy_dialog. Every field is set once in the constructor, and none is null once
 * bind returns.
 */
public final class PrivacyDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView btnAgree;

  @NonNull
  public final TextView btnDisagree;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvWelcome;

  public PrivacyDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnAgree, @NonNull TextView btnDisagree, @NonNull TextView tvContent, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnDisagree = btnDisagree;
    this.tvContent = tvContent;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params; it is not attached here.
    View root = inflater.inflate(R.layout.privacy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyDialogBinding bind(@NonNull View rootView) {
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

      // If tv_content is missing, bind stops here even when tv_welcome is also absent, so only
      // tv_content is reported.
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a LinearLayout; any other root type fails with
      // ClassCastException after all four lookups.
      return new PrivacyDialogBinding((LinearLayout) rootView, btnAgree, btnDisagree, tvContent, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
