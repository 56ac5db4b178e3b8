/*
 * Gives typed access to the check box and text view of one wish_item row, under a ConstraintLayout
 * root. inflate builds the row and calls bind. bind finds both views by id, or throws naming the
 * first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class WishItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Found at id check_box. bind casts it, so that view must be a CheckBox or one of its
   * subclasses.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView tvContent;

  public WishItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox checkBox,
      @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WishItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WishItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the call returns the row's root. A given parent supplies layout
    // params.
    View root = inflater.inflate(R.layout.wish_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WishItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(rootView,
                   id);
      // If check_box is missing, id still holds it, and tv_content is never looked up.
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvContent == null) {
        break missingId;
      }

      // Reached only when both views exist. The root must be a ConstraintLayout, or the cast
      // throws.
      return new WishItemBinding((ConstraintLayout) rootView, checkBox, tvContent);
    }
    // The full resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
