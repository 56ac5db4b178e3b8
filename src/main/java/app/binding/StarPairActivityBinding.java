/*
 * Binds the activity_star_pair layout: a ConstraintLayout root holding two images, a linear
 * content container, two spinners and two text views, each exposed as a final field. inflate
 * builds the tree from the layout and passes it to bind, and bind can also be given a tree
 * inflated elsewhere. bind looks up the seven children one by one and stops at the first absent
 * one, so no binding is built with a partial set of views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class StarPairActivityBinding implements ViewBinding {
  /**
   * Same object getRoot returns; it is the view bind received, not a separate container.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivReturn;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final Spinner spinner1;

  @NonNull
  public final Spinner spinner2;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOnclick;

  /**
   * Stores the given references as they are; bind is the path that checks each one against the
   * layout before calling this.
   */
  public StarPairActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBg,
      @NonNull ImageView ivReturn, @NonNull LinearLayout llContent, @NonNull Spinner spinner1,
      @NonNull Spinner spinner2, @NonNull TextView tvContent, @NonNull TextView tvOnclick) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivReturn = ivReturn;
    this.llContent = llContent;
    this.spinner1 = spinner1;
    this.spinner2 = spinner2;
    this.tvContent = tvContent;
    this.tvOnclick = tvOnclick;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarPairActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarPairActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the tree itself; parent only supplies layout parameters, and
    // attaching happens below only when asked, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_star_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarPairActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in field order, so when several views are absent only the first, such as iv_bg
    // ahead of tv_onclick, is reported.
    missingId: {
      id = R.id.iv_bg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_return;
      ImageView ivReturn = ViewBindings.findChildViewById(rootView, id);
      if (ivReturn == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.spinner1;
      Spinner spinner1 = ViewBindings.findChildViewById(rootView, id);
      if (spinner1 == null) {
        break missingId;
      }

      id = R.id.spinner2;
      Spinner spinner2 = ViewBindings.findChildViewById(rootView, id);
      if (spinner2 == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_onclick;
      TextView tvOnclick = ViewBindings.findChildViewById(rootView, id);
      if (tvOnclick == null) {
        break missingId;
      }

      return new StarPairActivityBinding((ConstraintLayout) rootView, ivBg, ivReturn, llContent,
          spinner1, spinner2, tvContent, tvOnclick);
    }
    // Resolves the id left by the failed lookup into its resource name, so the exception names the
    // view rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
