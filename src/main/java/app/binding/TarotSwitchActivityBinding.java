/*
 * Binds the activity_tarot_switch layout, whose RelativeLayout root holds a start button, a
 * TarotSelectionView and a TarotShuffleView. inflate creates the tree and hands it to bind, and
 * bind can also take an already inflated tree. bind finds the three children in order and returns
 * a binding only if all exist, otherwise throwing with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;
import com.belroro.tarotcard.cardcycle.cardcycletarot.TarotSelectionView;
import com.belroro.tarotcard.cardcycle.cardcycletarot.TarotShuffleView;

public final class TarotSwitchActivityBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, unlike the ConstraintLayout roots of the splash and star pair
   * bindings, so getRoot returns that type too.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final Button btnStart;

  @NonNull
  public final TarotSelectionView tarotSelectionView;

  @NonNull
  public final TarotShuffleView tarotShuffleView;

  public TarotSwitchActivityBinding(@NonNull RelativeLayout rootView, @NonNull Button btnStart,
      @NonNull TarotSelectionView tarotSelectionView, @NonNull TarotShuffleView tarotShuffleView) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.tarotSelectionView = tarotSelectionView;
    this.tarotShuffleView = tarotShuffleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarotSwitchActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarotSwitchActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters; adding the root to parent is done below
    // on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.activity_tarot_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarotSwitchActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_start;
      Button btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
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

      // The cast requires the inflated root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new TarotSwitchActivityBinding((RelativeLayout) rootView, btnStart, tarotSelectionView,
          tarotShuffleView);
    }
    // With btn_start found but tarot_shuffle_view absent, id is R.id.tarot_shuffle_view, and that
    // name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
