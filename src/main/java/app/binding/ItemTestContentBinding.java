/*
 * Binds a layout whose LinearLayoutCompat root contains nine required children: a
 * ConstraintLayout, two TextViews, two FrameLayouts, two LinearLayoutCompats and two
 * AppCompatTextViews. inflate builds the tree and passes its root to bind. bind finds each child
 * by id in the order of the constructor's parameters and stops at the first one absent. Only a
 * full set of views yields an instance, so code holding one may use every field without null
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

public final class ItemTestContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ConstraintLayout con;

  @NonNull
  public final TextView details;

  @NonNull
  public final FrameLayout flHuaweiAdBottom;

  @NonNull
  public final FrameLayout flHuaweiAdTartTop;

  @NonNull
  public final LinearLayoutCompat llHuaweiAdsBottom;

  @NonNull
  public final LinearLayoutCompat llHuaweiAdsIdentification;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatTextView tvCloseBottom;

  @NonNull
  public final AppCompatTextView tvCloseTop;

  public ItemTestContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ConstraintLayout con, @NonNull TextView details,
      @NonNull FrameLayout flHuaweiAdBottom, @NonNull FrameLayout flHuaweiAdTartTop,
      @NonNull LinearLayoutCompat llHuaweiAdsBottom,
      @NonNull LinearLayoutCompat llHuaweiAdsIdentification, @NonNull TextView title,
      @NonNull AppCompatTextView tvCloseBottom, @NonNull AppCompatTextView tvCloseTop) {
    this.rootView = rootView;
    this.con = con;
    this.details = details;
    this.flHuaweiAdBottom = flHuaweiAdBottom;
    this.flHuaweiAdTartTop = flHuaweiAdTartTop;
    this.llHuaweiAdsBottom = llHuaweiAdsBottom;
    this.llHuaweiAdsIdentification = llHuaweiAdsIdentification;
    this.title = title;
    this.tvCloseBottom = tvCloseBottom;
    this.tvCloseTop = tvCloseTop;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTestContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTestContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.item_test_content, parent, false);
    // With attachToParent true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTestContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.con;
      // findChildViewById is generic and casts to the declared type, so a view of another class
      // under this id throws a ClassCastException at this assignment instead of returning null.
      ConstraintLayout con = ViewBindings.findChildViewById(rootView, id);
      if (con == null) {
        break missingId;
      }

      id = R.id.details;
      TextView details = ViewBindings.findChildViewById(rootView, id);
      if (details == null) {
        break missingId;
      }

      id = R.id.flHuaweiAd_bottom;
      FrameLayout flHuaweiAdBottom = ViewBindings.findChildViewById(rootView, id);
      if (flHuaweiAdBottom == null) {
        break missingId;
      }

      id = R.id.flHuaweiAdTart_Top;
      FrameLayout flHuaweiAdTartTop = ViewBindings.findChildViewById(rootView, id);
      if (flHuaweiAdTartTop == null) {
        break missingId;
      }

      id = R.id.ll_huawei_ads_bottom;
      LinearLayoutCompat llHuaweiAdsBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHuaweiAdsBottom == null) {
        break missingId;
      }

      id = R.id.ll_huawei_ads_identification;
      LinearLayoutCompat llHuaweiAdsIdentification = ViewBindings.findChildViewById(rootView, id);
      if (llHuaweiAdsIdentification == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_close_bottom;
      // Declared as AppCompatTextView, narrower than the plain TextView fields, so the layout's
      // view must be that class or a subclass.
      AppCompatTextView tvCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBottom == null) {
        break missingId;
      }

      id = R.id.tv_close_top;
      AppCompatTextView tvCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTop == null) {
        break missingId;
      }

      // Reached only after all nine lookups; the root is cast to LinearLayoutCompat, the same type
      // as two of its children.
      return new ItemTestContentBinding((LinearLayoutCompat) rootView, con, details,
          flHuaweiAdBottom, flHuaweiAdTartTop, llHuaweiAdsBottom, llHuaweiAdsIdentification, title,
          tvCloseBottom, tvCloseTop);
    }
    // For example, if con and details exist but the next id does not, the message carries that
    // third id's full package:id/entry name, and the six later ids go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
