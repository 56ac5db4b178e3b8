/*
 * Wraps the update_dialog layout. inflate builds the view tree and calls bind, which looks up
 * seven children by ID: the icon ImageView, the ProgressBar and five TextViews. bind returns them
 * as public final fields beside the root LinearLayout. The binding sets no text, image or progress
 * itself; callers write through these fields.
 */
package account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.logic.R;

/**
 * Binding for update_dialog: the app icon, the changelog, the update and next buttons and the download progress views, all required.
 */
public final class UpdateDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvProgressTip;

  @NonNull
  public final TextView tvUpdate;

  /**
   * Private, so the only way to get a binding is bind, which has already checked that none of the
   * seven views is null.
   */
  private UpdateDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull ProgressBar progressBar, @NonNull TextView tvContent, @NonNull TextView tvNext, @NonNull TextView tvProgress, @NonNull TextView tvProgressTip, @NonNull TextView tvUpdate) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.progressBar = progressBar;
    this.tvContent = tvContent;
    this.tvNext = tvNext;
    this.tvProgress = tvProgress;
    this.tvProgressTip = tvProgressTip;
    this.tvUpdate = tvUpdate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params; the view is attached on the next lines
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.update_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateDialogBinding bind(@NonNull View rootView) {
    int id;
    // The seven lookups run in field order, and each one stores its ID in id first. The first null
    // jumps out of the block, so if tv_content and tv_update are both missing, only tv_content is
    // reported.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_progress_tip;
      TextView tvProgressTip = ViewBindings.findChildViewById(rootView, id);
      if (tvProgressTip == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      // The cast takes the layout root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new UpdateDialogBinding((LinearLayout) rootView, ivIcon, progressBar, tvContent, tvNext, tvProgress, tvProgressTip, tvUpdate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the full resource name, for example one ending in
    // id/tv_next, so a failure points at the exact layout child.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
