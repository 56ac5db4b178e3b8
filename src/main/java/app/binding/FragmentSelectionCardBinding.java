/*
 * Binds the fragment_selection_card layout, a ConstraintLayout root with twelve required children:
 * close controls, a card image and container, a nested ConstraintLayout, six TextViews and a plain
 * View. Each inflate overload builds the tree and passes it to bind. bind looks up the twelve
 * child IDs in sequence and stops at the first absent one with a NullPointerException naming it.
 * Otherwise it returns a binding whose fields are all set, and getRoot returns the same root that
 * bind received.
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

public final class FragmentSelectionCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelectionCard;

  @NonNull
  public final LinearLayout llCard;

  /**
   * Typed ConstraintLayout despite the ll prefix. If ll_card_explain is any other type in the
   * layout, the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout llCardExplain;

  @NonNull
  public final LinearLayout llClose;

  @NonNull
  public final TextView tvCardMeaning;

  @NonNull
  public final TextView tvExplain;

  @NonNull
  public final TextView tvMemorialTablets;

  @NonNull
  public final TextView tvTarotExplain;

  @NonNull
  public final TextView tvTarotName;

  @NonNull
  public final TextView tvTarotName1;

  /**
   * Declared as a plain View, so bind accepts a widget of any type under the view ID.
   */
  @NonNull
  public final View view;

  public FragmentSelectionCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivSelectionCard,
      @NonNull LinearLayout llCard, @NonNull ConstraintLayout llCardExplain,
      @NonNull LinearLayout llClose, @NonNull TextView tvCardMeaning, @NonNull TextView tvExplain,
      @NonNull TextView tvMemorialTablets, @NonNull TextView tvTarotExplain,
      @NonNull TextView tvTarotName, @NonNull TextView tvTarotName1, @NonNull View view) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSelectionCard = ivSelectionCard;
    this.llCard = llCard;
    this.llCardExplain = llCardExplain;
    this.llClose = llClose;
    this.tvCardMeaning = tvCardMeaning;
    this.tvExplain = tvExplain;
    this.tvMemorialTablets = tvMemorialTablets;
    this.tvTarotExplain = tvTarotExplain;
    this.tvTarotName = tvTarotName;
    this.tvTarotName1 = tvTarotName1;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelectionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root whose layout parameters are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching happens afterwards through
    // addView, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_selection_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelectionCardBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Because id is overwritten before every lookup, the thrown message always matches the failing
    // step. If ll_card and view are both absent, ll_card is reported, because it comes earlier.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_selection_card;
      ImageView ivSelectionCard = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectionCard == null) {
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

      id = R.id.tv_card_meaning;
      TextView tvCardMeaning = ViewBindings.findChildViewById(rootView, id);
      if (tvCardMeaning == null) {
        break missingId;
      }

      id = R.id.tv_explain;
      TextView tvExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvExplain == null) {
        break missingId;
      }

      id = R.id.tv_memorial_tablets;
      TextView tvMemorialTablets = ViewBindings.findChildViewById(rootView, id);
      if (tvMemorialTablets == null) {
        break missingId;
      }

      id = R.id.tv_tarot_explain;
      TextView tvTarotExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvTarotExplain == null) {
        break missingId;
      }

      id = R.id.tv_tarot_name;
      TextView tvTarotName = ViewBindings.findChildViewById(rootView, id);
      if (tvTarotName == null) {
        break missingId;
      }

      id = R.id.tv_tarot_name1;
      TextView tvTarotName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTarotName1 == null) {
        break missingId;
      }

      // This is the last required lookup. The binding is built only after it succeeds, so a layout
      // lacking just view is rejected as a whole.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-ConstraintLayout root, even when every
      // child was found.
      return new FragmentSelectionCardBinding((ConstraintLayout) rootView, ivClose,
          ivSelectionCard, llCard, llCardExplain, llClose, tvCardMeaning, tvExplain,
          tvMemorialTablets, tvTarotExplain, tvTarotName, tvTarotName1, view);
    }
    // The ID is converted to its resource name so the exception text identifies the missing entry
    // in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
