/*
 * Ties fortune_tarot to two fields, the ZodiacSign banner and a content text view, through the
 * same inflate-then-bind path. bind looks up both children by id and returns a binding only when
 * both exist; otherwise it throws, naming the absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ads2.ZodiacSign;
import com.belroro.tarotcard.R;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for fortune_tarot: the signs' banner and the chosen sign's profile text.
 */
public final class FortuneTarotBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BannerViewPager<ZodiacSign> bannerConstellation;

  @NonNull
  public final TextView contentText;

  public FortuneTarotBinding(@NonNull LinearLayout rootView,
      @NonNull BannerViewPager<ZodiacSign> bannerConstellation,
      @NonNull TextView contentText) {
    this.rootView = rootView;
    this.bannerConstellation = bannerConstellation;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FortuneTarotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneTarotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.fortune_tarot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneTarotBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If the banner is present but contentText is missing, the throw
    // names content_text, not banner_constellation.
    missingId: {
      id = R.id.banner_constellation;
      // Only the BannerViewPager class is checked on assignment; the ZodiacSign argument is
      // erased.
      BannerViewPager<ZodiacSign> bannerConstellation = ViewBindings.findChildViewById(rootView, id);
      if (bannerConstellation == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout.
      return new FortuneTarotBinding((LinearLayout) rootView, bannerConstellation, contentText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
