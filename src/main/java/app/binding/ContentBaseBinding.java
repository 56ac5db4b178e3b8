/*
 * Binding for the content_base layout, which exposes only its ConstraintLayout root and no child
 * views. inflate builds the layout, and bind wraps the root after a null check. There are no id
 * lookups, so there is no missing-view error.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.belroro.tarotcard.R;

public final class ContentBaseBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public ContentBaseBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentBaseBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else would dereference rootView, so this check gives a null
    // root a named failure. A root that is not a ConstraintLayout still fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ContentBaseBinding((ConstraintLayout) rootView);
  }
}
