/*
 * Gives typed access to the five required children of the tarot-analysis layout, including a
 * RecyclerView and a return ImageView, held in final fields beside the ConstraintLayout root.
 * Inflation through either inflate method and direct binding of an existing root both end in bind,
 * which resolves every child by id or throws for the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class FortuneTarotAnalysisBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flTarotanalysisInteraction;

  @NonNull
  public final ImageView ivReturnAnalysis;

  @NonNull
  public final RecyclerView rvCardAnalysis;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  /**
   * Assigns the six references unchanged; nothing here looks a view up, so passing views that are
   * not in the layout is not detected.
   */
  public FortuneTarotAnalysisBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flTarotanalysisInteraction, @NonNull ImageView ivReturnAnalysis,
      @NonNull RecyclerView rvCardAnalysis, @NonNull TextView tv1, @NonNull TextView tv2) {
    this.rootView = rootView;
    this.flTarotanalysisInteraction = flTarotanalysisInteraction;
    this.ivReturnAnalysis = ivReturnAnalysis;
    this.rvCardAnalysis = rvCardAnalysis;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attachment; the caller must add
   * getRoot to a container itself.
   */
  @NonNull
  public static FortuneTarotAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneTarotAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view the layout root rather than
    // parent, which bind relies on for its lookups and its cast.
    View root = inflater.inflate(R.layout.activity_fortune_tarot_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneTarotAnalysisBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view is reported by its resource name.
    int id;
    // Lookups run fl_tarotanalysis_Interaction, iv_return_analysis, rv_card_analysis, tv_1, tv_2;
    // if tv_1 is the first null, the break leaves id at R.id.tv_1 and tv_2 is never searched.
    missingId: {
      id = R.id.fl_tarotanalysis_Interaction;
      FrameLayout flTarotanalysisInteraction = ViewBindings.findChildViewById(rootView, id);
      if (flTarotanalysisInteraction == null) {
        break missingId;
      }

      id = R.id.iv_return_analysis;
      ImageView ivReturnAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (ivReturnAnalysis == null) {
        break missingId;
      }

      id = R.id.rv_card_analysis;
      RecyclerView rvCardAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (rvCardAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null; the root cast fails with
      // ClassCastException unless the layout root is a ConstraintLayout.
      return new FortuneTarotAnalysisBinding((ConstraintLayout) rootView,
          flTarotanalysisInteraction, ivReturnAnalysis, rvCardAnalysis, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
