/*
 * Holds typed references to the views of the dialog_about_us layout: a FrameLayout root with two
 * ImageViews, one LinearLayout and four TextViews. Callers either inflate the layout through one
 * of the two inflate overloads or hand an existing root to bind. Both paths end in bind, which
 * looks up each child by ID and builds the holder, or throws naming the first ID it could not
 * find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class DialogAboutUsBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView llCard;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvCopyright;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvTarotName;

  @NonNull
  public final TextView tvVersion;

  /**
   * Stores the views as given without checks; bind is the path that ensures each one was found
   * beneath the root.
   */
  public DialogAboutUsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView llCard, @NonNull LinearLayout llClose, @NonNull TextView tvCopyright,
      @NonNull TextView tvEmail, @NonNull TextView tvTarotName, @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCard = llCard;
    this.llClose = llClose;
    this.tvCopyright = tvCopyright;
    this.tvEmail = tvEmail;
    this.tvTarotName = tvTarotName;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's own root rather than the
    // parent, and attaching is done by hand below; a non-null parent still supplies the root's
    // layout params.
    View root = inflater.inflate(R.layout.dialog_about_us, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAboutUsBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order and the block is left at the first null, so when several views
    // are missing only the first is reported: iv_close before ll_card, and so on.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_card;
      ImageView llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_copyright;
      TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyright == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_tarot_name;
      TextView tvTarotName = ViewBindings.findChildViewById(rootView, id);
      if (tvTarotName == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the given root is not a FrameLayout.
      return new DialogAboutUsBinding((FrameLayout) rootView, ivClose, llCard, llClose, tvCopyright,
          tvEmail, tvTarotName, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
