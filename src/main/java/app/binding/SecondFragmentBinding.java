/*
 * Gives typed access to the button and text view in the fragment_second layout, under a
 * ConstraintLayout root. inflate builds the tree and calls bind. bind finds both views by id, or
 * throws naming the first id that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class SecondFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView textviewSecond;

  public SecondFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSecond,
      @NonNull TextView textviewSecond) {
    this.rootView = rootView;
    // The field is secondButton, but the parameter is buttonSecond and the id is button_second.
    this.secondButton = buttonSecond;
    this.textviewSecond = textviewSecond;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SecondFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the layout root. The parent, when given, only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fragment_second, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.button_second;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView,
                   id);
      // If button_second is missing, id still holds it. The text view is never looked up, and the
      // message names button_second.
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.textview_second;
      TextView textviewSecond = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (textviewSecond == null) {
        break missingId;
      }

      // Both lookups succeeded here, and the root is cast, so a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new SecondFragmentBinding((ConstraintLayout) rootView, secondButton,
          textviewSecond);
    }
    // The message carries the full resource name of the id left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
