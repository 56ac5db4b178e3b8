/*
 * Binds the fragment_selection_card_test layout, a ConstraintLayout root with eight required
 * children: two ImageViews, two LinearLayouts, a nested ConstraintLayout and three TextViews.
 * Several ID names match those in FragmentSelectionCardBinding, and iv_test_card is added in place
 * of iv_selection_card. tv_card_meaning, tv_memorial_tablets, tv_tarot_name and view have no field
 * here. Each inflate overload feeds bind, which either returns a fully populated binding or throws
 * naming the first missing ID.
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

public final class FragmentSelectionCardTestBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTestCard;

  @NonNull
  public final LinearLayout llCard;

  /**
   * A ConstraintLayout despite the ll prefix. bind throws ClassCastException if the layout uses
   * another type for ll_card_explain.
   */
  @NonNull
  public final ConstraintLayout llCardExplain;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvTarotExplain;

  /**
   * No field exists for tv_tarot_name, so this layout needs only tv_tarot_name1 to bind.
   */
  @NonNull
  public final TextView tvTarotName1;

  public FragmentSelectionCardTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivTestCard, @NonNull LinearLayout llCard,
      @NonNull ConstraintLayout llCardExplain, @NonNull LinearLayout llClose,
      @NonNull TextView tvExplain, @NonNull TextView tvTarotExplain,
      @NonNull TextView tvTarotName1) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTestCard = ivTestCard;
    this.llCard = llCard;
    this.llCardExplain = llCardExplain;
    this.llClose = llClose;
    this.tvExplain = tvExplain;
    this.tvTarotExplain = tvTarotExplain;
    this.tvTarotName1 = tvTarotName1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionCardTestBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionCardTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The addView below does that, and throws if attachToParent is
    // true while parent is null.
    View root = inflater.inflate(R.layout.fragment_selection_card_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionCardTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // If several children are missing, only the first in this order is reported. For example, with
    // iv_test_card and tv_explain both absent, the message names iv_test_card.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_test_card;
      ImageView ivTestCard = ViewBindings.findChildViewById(rootView, id);
      if (ivTestCard == null) {
        break missingId;
      }

      id = R.id.ll_card;
      LinearLayout llCard = ViewBindings.findChildViewById(rootView, id);
      if (llCard == null) {
        break missingId;
      }

      id = R.id.ll_card_explain;
      ConstraintLayout llCardExplain = ViewBindings.findChildViewById(rootView, id);
      if (llCardExplain == null) {
        break missingId;
      }

      id = R.id.ll_close;
      LinearLayout llClose = ViewBindings.findChildViewById(rootView, id);
      if (llClose == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_tarot_explain;
      TextView tvTarotExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvTarotExplain == null) {
        break missingId;
      }

      id = R.id.tv_tarot_name1;
      TextView tvTarotName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTarotName1 == null) {
        break missingId;
      }

      // This cast requires a ConstraintLayout root. Any other root type throws ClassCastException
      // here.
      return new FragmentSelectionCardTestBinding((ConstraintLayout) rootView, ivClose,
          ivTestCard, llCard, llCardExplain, llClose, tvExplain, tvTarotExplain, tvTarotName1);
    }
    // Reached only through a break, when id holds the ID of the failing lookup, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
