/*
 * Binds the item_header layout, which consists of one TextView serving as root, so tvHeader and
 * rootView refer to the same object. inflate passes the new view straight to bind, which only
 * checks for null and casts.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.belroro.tarotcard.R;

public final class ItemHeaderBinding implements ViewBinding {
  @NonNull
  public final TextView rootView;

  @NonNull
  public final TextView tvHeader;

  public ItemHeaderBinding(@NonNull TextView rootView, @NonNull TextView tvHeader) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what keeps a null root out of the holder.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView tvHeader = (TextView) rootView;

    // Both arguments are the same TextView; a root of another type fails the cast.
    return new ItemHeaderBinding((TextView) rootView, tvHeader);
  }
}
