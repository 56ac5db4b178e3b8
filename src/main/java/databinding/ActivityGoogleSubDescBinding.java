package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

/**
 * Binds R.layout.activity_google_sub_desc, the Google Play subscription description page: its
 * close button and three texts.
 */
public final class ActivityGoogleSubDescBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageFilterView ifvClose;

  @NonNull
  public final TextView txtPrice;

  @NonNull
  public final TextView txtSubscribeExplainText13;

  @NonNull
  public final TextView txtSubscribeExplainText15;

  private ActivityGoogleSubDescBinding(@NonNull LinearLayout rootView,
      @NonNull ImageFilterView ifvClose, @NonNull TextView txtPrice,
      @NonNull TextView txtSubscribeExplainText13, @NonNull TextView txtSubscribeExplainText15) {
    this.rootView = rootView;
    this.ifvClose = ifvClose;
    this.txtPrice = txtPrice;
    this.txtSubscribeExplainText13 = txtSubscribeExplainText13;
    this.txtSubscribeExplainText15 = txtSubscribeExplainText15;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleSubDescBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleSubDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_google_sub_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleSubDescBinding bind(@NonNull View rootView) {
    int id = R.id.ifv_close;
    ImageFilterView ifvClose = ViewBindings.findChildViewById(rootView, id);
    if (ifvClose != null) {
      id = R.id.txt_price;
      TextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice != null) {
        id = R.id.txt_subscribe_explain_text_13;
        TextView txtSubscribeExplainText13 = ViewBindings.findChildViewById(rootView, id);
        if (txtSubscribeExplainText13 != null) {
          id = R.id.txt_subscribe_explain_text_15;
          TextView txtSubscribeExplainText15 = ViewBindings.findChildViewById(rootView, id);
          if (txtSubscribeExplainText15 != null) {
            return new ActivityGoogleSubDescBinding((LinearLayout) rootView, ifvClose, txtPrice,
                txtSubscribeExplainText13, txtSubscribeExplainText15);
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: "
        + rootView.getResources().getResourceName(id));
  }
}
