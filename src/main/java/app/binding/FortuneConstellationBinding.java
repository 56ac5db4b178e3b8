/*
 * Ties the fortune_constellation layout to typed fields. inflate builds the view tree and hands
 * its root to bind. bind looks up each of eighteen child views by id in a fixed order and fails on
 * the first one it can't find. Only a complete set reaches the constructor from bind, so every
 * field of a binding bind returns holds a view. The root must be a LinearLayout, since bind casts
 * it, and the banner is typed to show ZodiacSign items.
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
import com.belroro.tarotcard.ui.fragment.fortune.StarLinearLayout;
import com.google.android.material.tabs.TabLayout;
import com.zhpan.bannerview.BannerViewPager;

/**
 * Binding for fortune_constellation: the signs' banner, the period tabs, the lucky rows, the health section, the four star ratings and the four texts.
 */
public final class FortuneConstellationBinding implements ViewBinding {
  /**
   * The inflated layout's top view; getRoot returns it, so this is the view to place in a parent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * The class is checked when bind assigns the found view, but the ZodiacSign argument is erased,
   * so nothing checks what items the banner holds.
   */
  @NonNull
  public final BannerViewPager<ZodiacSign> bannerConstellation;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final LinearLayout healthyLayout;

  @NonNull
  public final TextView healthyYearText;

  @NonNull
  public final StarLinearLayout summaryStarLayout;

  @NonNull
  public final StarLinearLayout loveStarLayout;

  @NonNull
  public final StarLinearLayout workStarLayout;

  @NonNull
  public final StarLinearLayout moneyStarLayout;

  @NonNull
  public final TextView generalText;

  @NonNull
  public final TextView loveText;

  @NonNull
  public final TextView workText;

  @NonNull
  public final TextView moneyText;

  /**
   * Takes views that are already found; in this class only bind calls it, after all eighteen
   * lookups succeed.
   */
  public FortuneConstellationBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout tabLayout,
      @NonNull BannerViewPager<ZodiacSign> bannerConstellation,
      @NonNull TextView textView1,
      @NonNull TextView textView2,
      @NonNull TextView textView3,
      @NonNull TextView textView4,
      @NonNull TextView textView5,
      @NonNull TextView textView6,
      @NonNull LinearLayout healthyLayout,
      @NonNull TextView healthyYearText,
      @NonNull StarLinearLayout summaryStarLayout,
      @NonNull StarLinearLayout loveStarLayout,
      @NonNull StarLinearLayout workStarLayout,
      @NonNull StarLinearLayout moneyStarLayout,
      @NonNull TextView generalText,
      @NonNull TextView loveText,
      @NonNull TextView workText,
      @NonNull TextView moneyText) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.bannerConstellation = bannerConstellation;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.healthyLayout = healthyLayout;
    this.healthyYearText = healthyYearText;
    this.summaryStarLayout = summaryStarLayout;
    this.loveStarLayout = loveStarLayout;
    this.workStarLayout = workStarLayout;
    this.moneyStarLayout = moneyStarLayout;
    this.generalText = generalText;
    this.loveText = loveText;
    this.workText = workText;
    this.moneyText = moneyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller decides where the returned root goes.
   */
  @NonNull
  public static FortuneConstellationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FortuneConstellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the parent build layout params from the root's
    // layout attributes; attaching is done by hand below, only after inflation.
    View root = inflater.inflate(R.layout.fortune_constellation, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FortuneConstellationBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below; only a full set of
    // views reaches the return inside it.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent the first in order is
      // reported: with text_view3 and money_text both missing, id is R.id.text_view3 at the break
      // and the message ends in id/text_view3.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.banner_constellation;
      BannerViewPager<ZodiacSign> bannerConstellation = ViewBindings.findChildViewById(rootView, id);
      if (bannerConstellation == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.healthy_layout;
      LinearLayout healthyLayout = ViewBindings.findChildViewById(rootView, id);
      if (healthyLayout == null) {
        break missingId;
      }

      id = R.id.healthy_year_text;
      TextView healthyYearText = ViewBindings.findChildViewById(rootView, id);
      if (healthyYearText == null) {
        break missingId;
      }

      id = R.id.summary_star_layout;
      StarLinearLayout summaryStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (summaryStarLayout == null) {
        break missingId;
      }

      id = R.id.love_star_layout;
      StarLinearLayout loveStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (loveStarLayout == null) {
        break missingId;
      }

      id = R.id.work_star_layout;
      StarLinearLayout workStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (workStarLayout == null) {
        break missingId;
      }

      id = R.id.money_star_layout;
      StarLinearLayout moneyStarLayout = ViewBindings.findChildViewById(rootView, id);
      if (moneyStarLayout == null) {
        break missingId;
      }

      id = R.id.general_text;
      TextView generalText = ViewBindings.findChildViewById(rootView, id);
      if (generalText == null) {
        break missingId;
      }

      id = R.id.love_text;
      TextView loveText = ViewBindings.findChildViewById(rootView, id);
      if (loveText == null) {
        break missingId;
      }

      id = R.id.work_text;
      TextView workText = ViewBindings.findChildViewById(rootView, id);
      if (workText == null) {
        break missingId;
      }

      id = R.id.money_text;
      TextView moneyText = ViewBindings.findChildViewById(rootView, id);
      if (moneyText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout, even after
      // all lookups have passed.
      return new FortuneConstellationBinding((LinearLayout) rootView, tabLayout, bannerConstellation, textView1, textView2, textView3, textView4, textView5, textView6, healthyLayout, healthyYearText, summaryStarLayout, loveStarLayout, workStarLayout, moneyStarLayout, generalText, loveText, workText, moneyText);
    }
    // getResourceName gives the full name in package:type/entry form, so for that view the message
    // ends in id/healthy_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout out of step with this class fails at bind time, not later when
    // a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
