/*
 * Binds the children of the card-shuffle layout to typed final fields, so screen code reaches each
 * view without its own lookups. Both inflate methods create the layout from
 * R.layout.activity_cards_shuffle and hand the root to bind, which can also be called directly on
 * a root inflated elsewhere. bind looks up fourteen children in a fixed order and either builds
 * the binding or throws, naming the first one it could not find. Every field is set once in the
 * constructor and never changes afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;
import com.belroro.tarotcard.cardcycle.TarotCardLayout;
import com.belroro.tarotcard.cardcycle.cardcycletarot.TarotSelectionView;
import com.belroro.tarotcard.cardcycle.cardcycletarot.TarotShuffleView;

/**
 * Keeps one reference per required view plus the root; getRoot returns that root so the binding
 * can be handed to code that only knows the ViewBinding interface.
 */
public final class CardsShuffleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnShuffle;

  @NonNull
  public final TarotCardLayout cardLayout;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final FrameLayout flShuffleInteraction;

  @NonNull
  public final ImageView ivCardShuffle;

  /**
   * Typed as LinearLayout, so only LinearLayout and View methods are available on it.
   */
  @NonNull
  public final LinearLayout ivReturnShuffle;

  @NonNull
  public final TarotSelectionView tarotSelectionView;

  @NonNull
  public final TarotShuffleView tarotShuffleView;

  @NonNull
  public final TextView tvCardNameShuffle;

  @NonNull
  public final TextView tvCardSelection1;

  @NonNull
  public final TextView tvCardShuffleTitle;

  @NonNull
  public final TextView tvDisclaimer;

  @NonNull
  public final TextView tvShuffle1;

  @NonNull
  public final TextView tvShuffle2;

  public CardsShuffleBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnShuffle,
      @NonNull TarotCardLayout cardLayout, @NonNull FrameLayout fl1,
      @NonNull FrameLayout flShuffleInteraction, @NonNull ImageView ivCardShuffle,
      @NonNull LinearLayout ivReturnShuffle, @NonNull TarotSelectionView tarotSelectionView,
      @NonNull TarotShuffleView tarotShuffleView, @NonNull TextView tvCardNameShuffle,
      @NonNull TextView tvCardSelection1, @NonNull TextView tvCardShuffleTitle,
      @NonNull TextView tvDisclaimer, @NonNull TextView tvShuffle1, @NonNull TextView tvShuffle2) {
    this.rootView = rootView;
    this.btnShuffle = btnShuffle;
    this.cardLayout = cardLayout;
    this.fl1 = fl1;
    this.flShuffleInteraction = flShuffleInteraction;
    this.ivCardShuffle = ivCardShuffle;
    this.ivReturnShuffle = ivReturnShuffle;
    this.tarotSelectionView = tarotSelectionView;
    this.tarotShuffleView = tarotShuffleView;
    this.tvCardNameShuffle = tvCardNameShuffle;
    this.tvCardSelection1 = tvCardSelection1;
    this.tvCardShuffleTitle = tvCardShuffleTitle;
    this.tvDisclaimer = tvDisclaimer;
    this.tvShuffle1 = tvShuffle1;
    this.tvShuffle2 = tvShuffle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent to build layout params from, the root's own layout_ attributes are dropped, and
   * the caller must add getRoot to a container itself.
   */
  @NonNull
  public static CardsShuffleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardsShuffleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches the view itself; parent, when given, only
    // supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_cards_shuffle, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardsShuffleBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so the code after
    // it runs only on failure, with id still holding the failing lookup. For example, if
    // btn_shuffle and card_layout are found but fl_1 is not, id stays R.id.fl_1 and no later
    // lookup runs.
    missingId: {
      id = R.id.btn_shuffle;
      Button btnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (btnShuffle == null) {
        break missingId;
      }

      id = R.id.card_layout;
      TarotCardLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.fl_1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.fl_shuffle_Interaction;
      FrameLayout flShuffleInteraction = ViewBindings.findChildViewById(rootView, id);
      if (flShuffleInteraction == null) {
        break missingId;
      }

      id = R.id.iv_card_shuffle;
      ImageView ivCardShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivCardShuffle == null) {
        break missingId;
      }

      id = R.id.iv_return_shuffle;
      LinearLayout ivReturnShuffle = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnShuffle == null) {
        break missingId;
      }

      id = R.id.tarot_selection_view;
      TarotSelectionView tarotSelectionView = ViewBindings.findChildViewById(rootView, id);
      if (tarotSelectionView == null) {
        break missingId;
      }

      id = R.id.tarot_shuffle_view;
      TarotShuffleView tarotShuffleView = ViewBindings.findChildViewById(rootView, id);
      if (tarotShuffleView == null) {
        break missingId;
      }

      id = R.id.tv_card_name_shuffle;
      TextView tvCardNameShuffle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardNameShuffle == null) {
        break missingId;
      }

      id = R.id.tv_card_selection1;
      TextView tvCardSelection1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSelection1 == null) {
        break missingId;
      }

      id = R.id.tv_card_shuffle_title;
      TextView tvCardShuffleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardShuffleTitle == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer;
      TextView tvDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimer == null) {
        break missingId;
      }

      id = R.id.tv_shuffle_1;
      TextView tvShuffle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvShuffle1 == null) {
        break missingId;
      }

      id = R.id.tv_shuffle_2;
      TextView tvShuffle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvShuffle2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type throws
      // ClassCastException here, after every child was found.
      return new CardsShuffleBinding((ConstraintLayout) rootView, btnShuffle, cardLayout, fl1,
          flShuffleInteraction, ivCardShuffle, ivReturnShuffle, tarotSelectionView, tarotShuffleView,
          tvCardNameShuffle, tvCardSelection1, tvCardShuffleTitle, tvDisclaimer, tvShuffle1,
          tvShuffle2);
    }
    // getResourceName gives the package:type/entry form, so the message ends in something like
    // id/fl_1.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so inflate and bind declare nothing, and a layout missing
    // any of the fourteen views fails at the first call.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
