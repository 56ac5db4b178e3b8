/*
 * Binds the fragment_tarot layout, giving typed access to fourteen children of its
 * ConstraintLayout root: a header layout, a HorizontalViewPager, an image, a TabLayout, six
 * RecyclerViews and four text views. inflate creates the tree from the layout and forwards it to
 * bind, while bind alone serves trees inflated elsewhere. bind resolves the children in a fixed
 * order and builds the binding only when every one is found; otherwise it throws with the name of
 * the first missing id. The six numbered RecyclerView fields are separate views, each from its own
 * id, and are not held in a collection.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;
import com.belroro.tarotcard.ui.fragment.tarot.HorizontalViewPager;
import com.google.android.material.tabs.TabLayout;

public final class TarotFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under the root, distinct from rootView even though both share the
   * type.
   */
  @NonNull
  public final ConstraintLayout clHead;

  @NonNull
  public final HorizontalViewPager horizontalView;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Numbered 1 to 6, each bound to the id with the same number, tarot_content_recycler_view1
   * through tarot_content_recycler_view6.
   */
  @NonNull
  public final RecyclerView tarotContentRecyclerView1;

  @NonNull
  public final RecyclerView tarotContentRecyclerView2;

  @NonNull
  public final RecyclerView tarotContentRecyclerView3;

  @NonNull
  public final RecyclerView tarotContentRecyclerView4;

  @NonNull
  public final RecyclerView tarotContentRecyclerView5;

  @NonNull
  public final RecyclerView tarotContentRecyclerView6;

  /**
   * Declared as AppCompatTextView like tvNongli and tvXin, while tvOnclick is a plain TextView;
   * bind assigns each lookup to its declared type, so a view of another class fails with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatTextView tvGongli;

  @NonNull
  public final AppCompatTextView tvNongli;

  @NonNull
  public final TextView tvOnclick;

  @NonNull
  public final AppCompatTextView tvXin;

  /**
   * Assigns the fifteen references as given with no checks; bind is the route that first confirms
   * all fourteen children exist.
   */
  public TarotFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clHead,
      @NonNull HorizontalViewPager horizontalView, @NonNull ImageView ivCard,
      @NonNull TabLayout tabLayout, @NonNull RecyclerView tarotContentRecyclerView1,
      @NonNull RecyclerView tarotContentRecyclerView2,
      @NonNull RecyclerView tarotContentRecyclerView3,
      @NonNull RecyclerView tarotContentRecyclerView4,
      @NonNull RecyclerView tarotContentRecyclerView5,
      @NonNull RecyclerView tarotContentRecyclerView6, @NonNull AppCompatTextView tvGongli,
      @NonNull AppCompatTextView tvNongli, @NonNull TextView tvOnclick,
      @NonNull AppCompatTextView tvXin) {
    this.rootView = rootView;
    this.clHead = clHead;
    this.horizontalView = horizontalView;
    this.ivCard = ivCard;
    this.tabLayout = tabLayout;
    this.tarotContentRecyclerView1 = tarotContentRecyclerView1;
    this.tarotContentRecyclerView2 = tarotContentRecyclerView2;
    this.tarotContentRecyclerView3 = tarotContentRecyclerView3;
    this.tarotContentRecyclerView4 = tarotContentRecyclerView4;
    this.tarotContentRecyclerView5 = tarotContentRecyclerView5;
    this.tarotContentRecyclerView6 = tarotContentRecyclerView6;
    this.tvGongli = tvGongli;
    this.tvNongli = tvNongli;
    this.tvOnclick = tvOnclick;
    this.tvXin = tvXin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TarotFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, no layout parameters come from a container, and the root is returned
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TarotFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the root is added to it by the next step, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tarot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TarotFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Leaving this block with break skips the return and falls through to the throw, with id still
    // set to the lookup that failed.
    missingId: {
      id = R.id.cl_head;
      ConstraintLayout clHead = ViewBindings.findChildViewById(rootView, id);
      if (clHead == null) {
        break missingId;
      }

      id = R.id.horizontal_view;
      HorizontalViewPager horizontalView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalView == null) {
        break missingId;
      }

      id = R.id.iv_card;
      ImageView ivCard = ViewBindings.findChildViewById(rootView, id);
      if (ivCard == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Each numbered RecyclerView is looked up separately; if view4 is absent, views 1 to 3 have
      // been found but view5, view6 and the text views are never checked.
      id = R.id.tarot_content_recycler_view1;
      RecyclerView tarotContentRecyclerView1 = ViewBindings.findChildViewById(rootView, id);
      if (tarotContentRecyclerView1 == null) {
        break missingId;
      }

      id = R.id.tarot_content_recycler_view2;
      RecyclerView tarotContentRecyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (tarotContentRecyclerView2 == null) {
        break missingId;
      }

      id = R.id.tarot_content_recycler_view3;
      RecyclerView tarotContentRecyclerView3 = ViewBindings.findChildViewById(rootView, id);
      if (tarotContentRecyclerView3 == null) {
        break missingId;
      }

      id = R.id.tarot_content_recycler_view4;
      RecyclerView tarotContentRecyclerView4 = ViewBindings.findChildViewById(rootView, id);
      if (tarotContentRecyclerView4 == null) {
        break missingId;
      }

      id = R.id.tarot_content_recycler_view5;
      RecyclerView tarotContentRecyclerView5 = ViewBindings.findChildViewById(rootView, id);
      if (tarotContentRecyclerView5 == null) {
        break missingId;
      }

      id = R.id.tarot_content_recycler_view6;
      RecyclerView tarotContentRecyclerView6 = ViewBindings.findChildViewById(rootView, id);
      if (tarotContentRecyclerView6 == null) {
        break missingId;
      }

      id = R.id.tv_gongli;
      AppCompatTextView tvGongli = ViewBindings.findChildViewById(rootView, id);
      if (tvGongli == null) {
        break missingId;
      }

      id = R.id.tv_nongli;
      AppCompatTextView tvNongli = ViewBindings.findChildViewById(rootView, id);
      if (tvNongli == null) {
        break missingId;
      }

      id = R.id.tv_onclick;
      TextView tvOnclick = ViewBindings.findChildViewById(rootView, id);
      if (tvOnclick == null) {
        break missingId;
      }

      id = R.id.tv_xin;
      AppCompatTextView tvXin = ViewBindings.findChildViewById(rootView, id);
      if (tvXin == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; rootView must itself be a
      // ConstraintLayout or the cast throws.
      return new TarotFragmentBinding((ConstraintLayout) rootView, clHead, horizontalView, ivCard,
          tabLayout, tarotContentRecyclerView1, tarotContentRecyclerView2,
          tarotContentRecyclerView3, tarotContentRecyclerView4, tarotContentRecyclerView5,
          tarotContentRecyclerView6, tvGongli, tvNongli, tvOnclick, tvXin);
    }
    // For example, a missing tv_xin leaves id at R.id.tv_xin, whose resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
