/*
 * Gives typed access to the nine views of the item_tarot_content layout under a LinearLayoutCompat
 * root. These are a ConstraintLayout, two plain TextViews, two FrameLayouts, two nested
 * LinearLayoutCompats and two AppCompatTextViews. inflate creates the tree and passes it to bind,
 * which looks up the nine IDs one by one and returns the holder only when each is found. Otherwise
 * it throws NullPointerException with the resource name of the first missing ID. Every field is
 * final and set once, so the holder reflects the tree as it was at bind time.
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

public final class ItemTarotContentBinding implements ViewBinding {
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

  /**
   * Declared as AppCompatTextView, so the views with these IDs must be that class or a subclass,
   * or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvCloseBottom;

  @NonNull
  public final AppCompatTextView tvCloseTop;

  /**
   * Takes views that are already resolved; nothing here checks that they belong to the given root.
   */
  public ItemTarotContentBinding(@NonNull LinearLayoutCompat rootView,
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
  public static ItemTarotContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTarotContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled after inflation, so the returned root is the LinearLayoutCompat
    // itself.
    View root = inflater.inflate(R.layout.item_tarot_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTarotContentBinding bind(@NonNull View rootView) {
    // Each ID is recorded before its lookup so a missing view can be named in the error.
    int id;
    // IDs are checked in field order, so a layout missing several views reports the earliest; for
    // example, con is reported ahead of details.
    missingId: {
      id = R.id.con;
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
      // Nested LinearLayoutCompats are found by the same descendant search, however deep they sit.
      LinearLayoutCompat llHuaweiAdsBottom = ViewBindings.findChildViewById(rootView, id);
      if (llHuaweiAdsBottom == null) {
        break missingId;
      }

      id = R.id.ll_huawei_ads_identification;
      LinearLayoutCompat llHuaweiAdsIdentification = ViewBindings.findChildViewById(rootView, id);
      if (llHuaweiAdsIdentification == null) {
        break missingId;
      }

      // This ID comes from another package's R class, not com.belroro.tarotcard.R, so the layout's
      // title view must carry that same ID to be found.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_close_bottom;
      AppCompatTextView tvCloseBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseBottom == null) {
        break missingId;
      }

      id = R.id.tv_close_top;
      AppCompatTextView tvCloseTop = ViewBindings.findChildViewById(rootView, id);
      if (tvCloseTop == null) {
        break missingId;
      }

      // Reached only once all nine lookups succeed; the root must be a LinearLayoutCompat or the
      // cast throws.
      return new ItemTarotContentBinding((LinearLayoutCompat) rootView, con, details,
          flHuaweiAdBottom, flHuaweiAdTartTop, llHuaweiAdsBottom, llHuaweiAdsIdentification, title,
          tvCloseBottom, tvCloseTop);
    }
    // getResourceName returns the full package:type/entry form, so the message carries the whole
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
