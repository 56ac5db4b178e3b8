/*
 * Ties choose_dialog to a close text, a price text, two option rows each with its CheckBox, and a
 * confirm Button. The constructor and the root field are both private, so instances come only from
 * inflate or bind, and the root only through getRoot. bind checks all seven children in order and
 * throws on the first missing one, so each public field holds a view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.belroro.tarotcard.R;

/**
 * Binding for choose_dialog: the close button, the price, the two pay options with their check boxes and the confirm button, all required.
 */
public final class ChooseDialogBinding implements ViewBinding {
  /**
   * Private, unlike the view fields; getRoot is its only reader.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final LinearLayout layoutOptionOne;

  @NonNull
  public final CheckBox cbOptionOne;

  @NonNull
  public final LinearLayout layoutOptionTwo;

  @NonNull
  public final CheckBox cbOptionTwo;

  @NonNull
  public final Button btnConfirm;

  /**
   * Private, so every instance comes from bind after all seven lookups succeed.
   */
  private ChooseDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose, @NonNull TextView tvPrice, @NonNull LinearLayout layoutOptionOne, @NonNull CheckBox cbOptionOne, @NonNull LinearLayout layoutOptionTwo, @NonNull CheckBox cbOptionTwo, @NonNull Button btnConfirm) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvPrice = tvPrice;
    this.layoutOptionOne = layoutOptionOne;
    this.cbOptionOne = cbOptionOne;
    this.layoutOptionTwo = layoutOptionTwo;
    this.cbOptionTwo = cbOptionTwo;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Short form of the three-argument inflate with no parent; the returned root is not attached
   * anywhere.
   */
  @NonNull
  public static ChooseDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the root as the returned view, so bind receives the
    // dialog's layout root rather than the parent.
    View root = inflater.inflate(R.layout.choose_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks here with id still set to that view's id. If cb_option_two is
    // absent, id is R.id.cb_option_two and btn_confirm is never looked up.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.layout_option_one;
      LinearLayout layoutOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionOne == null) {
        break missingId;
      }

      id = R.id.cb_option_one;
      CheckBox cbOptionOne = ViewBindings.findChildViewById(rootView, id);
      if (cbOptionOne == null) {
        break missingId;
      }

      id = R.id.layout_option_two;
      LinearLayout layoutOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutOptionTwo == null) {
        break missingId;
      }

      id = R.id.cb_option_two;
      CheckBox cbOptionTwo = ViewBindings.findChildViewById(rootView, id);
      if (cbOptionTwo == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      // Reached only when all seven views exist; the root must be a LinearLayout for this cast.
      return new ChooseDialogBinding((LinearLayout) rootView, btnClose, tvPrice, layoutOptionOne, cbOptionOne, layoutOptionTwo, cbOptionTwo, btnConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
