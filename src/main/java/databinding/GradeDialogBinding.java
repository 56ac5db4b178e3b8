/*
 * Binds grade_dialog. inflate creates the tree without attaching it, adds it to parent only when
 * attachToParent is true, and hands the root to bind. bind looks up six views in a fixed order:
 * close image, star row, like, no-like, talk-later and title. It stops at the first one missing,
 * so the error names only that view even if later ones are gone too. A binding is built only when
 * all six views are found, and the root is cast to LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ralbenex.accountservices.R;

/**
 * Binding for grade_dialog: a LinearLayout root with the close image, the title, the row of
 * stars and the three answer texts, all required.
 */
public final class GradeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgasIvClose;

  @NonNull
  public final LinearLayout bgasLlStar;

  @NonNull
  public final TextView bgasTvLike;

  @NonNull
  public final TextView bgasTvNoLike;

  @NonNull
  public final TextView bgasTvTalkLater;

  @NonNull
  public final TextView bgasTvTitleGrade;

  private GradeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgasIvClose,
      @NonNull LinearLayout bgasLlStar, @NonNull TextView bgasTvLike,
      @NonNull TextView bgasTvNoLike, @NonNull TextView bgasTvTalkLater,
      @NonNull TextView bgasTvTitleGrade) {
    this.rootView = rootView;
    this.bgasIvClose = bgasIvClose;
    this.bgasLlStar = bgasLlStar;
    this.bgasTvLike = bgasTvLike;
    this.bgasTvNoLike = bgasTvNoLike;
    this.bgasTvTalkLater = bgasTvTalkLater;
    this.bgasTvTitleGrade = bgasTvTitleGrade;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GradeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GradeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the view is attached by the check below.
    View root = inflater.inflate(R.layout.grade_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GradeDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes the ID first and then looks it up, so a break leaves id at the failed
    // lookup. Example: the close image and star row are found but bgas_tv_like is missing, so id
    // is R.id.bgas_tv_like when control reaches the throw.
    missingId: {
      id = R.id.bgas_iv_close;
      ImageView bgasIvClose = ViewBindings.findChildViewById(rootView, id);
      if (bgasIvClose == null) {
        break missingId;
      }

      id = R.id.bgas_ll_star;
      // The star row is bound as a LinearLayout; its child views get no fields of their own.
      LinearLayout bgasLlStar = ViewBindings.findChildViewById(rootView, id);
      if (bgasLlStar == null) {
        break missingId;
      }

      id = R.id.bgas_tv_like;
      TextView bgasTvLike = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvLike == null) {
        break missingId;
      }

      id = R.id.bgas_tv_no_like;
      TextView bgasTvNoLike = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvNoLike == null) {
        break missingId;
      }

      id = R.id.bgas_tv_talk_later;
      TextView bgasTvTalkLater = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvTalkLater == null) {
        break missingId;
      }

      id = R.id.bgas_tv_title_grade;
      TextView bgasTvTitleGrade = ViewBindings.findChildViewById(rootView, id);
      if (bgasTvTitleGrade == null) {
        break missingId;
      }

      // Reached only when all six lookups returned views.
      return new GradeDialogBinding((LinearLayout) rootView, bgasIvClose, bgasLlStar, bgasTvLike,
          bgasTvNoLike, bgasTvTalkLater, bgasTvTitleGrade);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
