/*
 * Provides typed fields for the item_card_analysis layout: an image view, a LinearLayout and a
 * text view under a ConstraintLayout root. inflate creates the layout and passes its root to bind.
 * bind resolves the three children by id in declaration order and either returns a full binding or
 * throws with the resource name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class ItemCardAnalysisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final LinearLayout llCard;

  @NonNull
  public final TextView tvCardName;

  public ItemCardAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCard,
      @NonNull LinearLayout llCard, @NonNull TextView tvCardName) {
    this.rootView = rootView;
    this.ivCard = ivCard;
    this.llCard = llCard;
    this.tvCardName = tvCardName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCardAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, only shapes the root's layout params. Setting attachToParent to true
    // with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_card_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCardAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // id is assigned before each check, so a break always leaves a defined id for the error
    // message below.
    missingId: {
      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.tv_card_name;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      // All three children were found. The cast still requires the root to be a ConstraintLayout.
      return new ItemCardAnalysisBinding((ConstraintLayout) rootView, ivCard, llCard, tvCardName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
