/*
 * Gives typed, non-null references to each view of the fragment_mine layout. inflate builds the
 * view tree, then hands it to bind. bind looks up 36 child ids in a fixed order and either passes
 * every view to the constructor or throws, naming the first id it could not find. The constructor
 * only stores its arguments in public final fields, so the fields never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.belroro.tarotcard.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * A successful bind sets all 37 fields, the root plus 36 looked-up views, and none of them is
 * null.
 */
public final class MineFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cLTest;

  /**
   * The seven ConstraintLayout fields come from ids cLTest and cl_about_us through cl_user. The
   * field names follow the ids with underscores dropped.
   */
  @NonNull
  public final ConstraintLayout clAboutUs;

  @NonNull
  public final ConstraintLayout clAnalysis;

  @NonNull
  public final ConstraintLayout clPermManagement;

  @NonNull
  public final ConstraintLayout clPrivacy;

  @NonNull
  public final ConstraintLayout clShare;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivAnalysis;

  @NonNull
  public final ImageView ivBackAboutUs;

  @NonNull
  public final ImageView ivBackAnalysis;

  @NonNull
  public final ImageView ivBackPermManagement;

  @NonNull
  public final ImageView ivBackPrivacy;

  @NonNull
  public final ImageView ivBackShare;

  @NonNull
  public final ImageView ivBackUser;

  /**
   * ivHead is a CircleImageView from the de.hdodenhof library. bind casts the view at iv_head to
   * that class, so the layout must declare it there.
   */
  @NonNull
  public final CircleImageView ivHead;

  @NonNull
  public final ImageView ivPermManagement;

  @NonNull
  public final ImageView ivPrivacy;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final LinearLayout llLoginHuawei;

  @NonNull
  public final LinearLayout llOpenVip;

  @NonNull
  public final LinearLayout llToLogin;

  @NonNull
  public final TextView tvAboutUs;

  @NonNull
  public final TextView tvAnalysis;

  @NonNull
  public final TextView tvId;

  /**
   * Filled from id tv_isvip, through the constructor parameter spelled tvIsvip.
   */
  @NonNull
  public final TextView tvIsVip;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvPermManagement;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final TextView tvVipDetail;

  @NonNull
  public final TextView tvVipName;

  /**
   * Stores each argument without checks. Most parameters share a view type, so swapping two of the
   * same type in the call from bind still compiles but binds the wrong views.
   */
  public MineFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cLTest, @NonNull ConstraintLayout clAboutUs,
      @NonNull ConstraintLayout clAnalysis, @NonNull ConstraintLayout clPermManagement,
      @NonNull ConstraintLayout clPrivacy, @NonNull ConstraintLayout clShare,
      @NonNull ConstraintLayout clUser, @NonNull ImageView ivAboutUs, @NonNull ImageView ivAnalysis,
      @NonNull ImageView ivBackAboutUs, @NonNull ImageView ivBackAnalysis,
      @NonNull ImageView ivBackPermManagement, @NonNull ImageView ivBackPrivacy,
      @NonNull ImageView ivBackShare, @NonNull ImageView ivBackUser,
      @NonNull CircleImageView ivHead, @NonNull ImageView ivPermManagement,
      @NonNull ImageView ivPrivacy, @NonNull ImageView ivShare, @NonNull ImageView ivUser,
      @NonNull LinearLayout llLoginHuawei, @NonNull LinearLayout llOpenVip,
      @NonNull LinearLayout llToLogin, @NonNull TextView tvAboutUs, @NonNull TextView tvAnalysis,
      @NonNull TextView tvId, @NonNull TextView tvIsvip, @NonNull TextView tvMine,
      @NonNull TextView tvName, @NonNull TextView tvOpen, @NonNull TextView tvPermManagement,
      @NonNull TextView tvPrivacy, @NonNull TextView tvShare, @NonNull TextView tvUser,
      @NonNull TextView tvVipDetail, @NonNull TextView tvVipName) {
    this.rootView = rootView;
    this.cLTest = cLTest;
    this.clAboutUs = clAboutUs;
    this.clAnalysis = clAnalysis;
    this.clPermManagement = clPermManagement;
    this.clPrivacy = clPrivacy;
    this.clShare = clShare;
    this.clUser = clUser;
    this.ivAboutUs = ivAboutUs;
    this.ivAnalysis = ivAnalysis;
    this.ivBackAboutUs = ivBackAboutUs;
    this.ivBackAnalysis = ivBackAnalysis;
    this.ivBackPermManagement = ivBackPermManagement;
    this.ivBackPrivacy = ivBackPrivacy;
    this.ivBackShare = ivBackShare;
    this.ivBackUser = ivBackUser;
    this.ivHead = ivHead;
    this.ivPermManagement = ivPermManagement;
    this.ivPrivacy = ivPrivacy;
    this.ivShare = ivShare;
    this.ivUser = ivUser;
    this.llLoginHuawei = llLoginHuawei;
    this.llOpenVip = llOpenVip;
    this.llToLogin = llToLogin;
    this.tvAboutUs = tvAboutUs;
    this.tvAnalysis = tvAnalysis;
    this.tvId = tvId;
    // The parameter name differs in case only (tvIsvip); the field is tvIsVip.
    this.tvIsVip = tvIsvip;
    this.tvMine = tvMine;
    this.tvName = tvName;
    this.tvOpen = tvOpen;
    this.tvPermManagement = tvPermManagement;
    this.tvPrivacy = tvPrivacy;
    this.tvShare = tvShare;
    this.tvUser = tvUser;
    this.tvVipDetail = tvVipDetail;
    this.tvVipName = tvVipName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object bind received as rootView, the top of the inflated tree.
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have no parent to be resolved against
    // when inflating.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching. That way the call returns the layout's
    // own root instead of parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here. Only the
      // two-argument-free form, with attachToParent false, may pass null.
      parent.addView(root);
    }
    // Binding happens after any addView, so a failed bind throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id for the error message.
    int id;
    missingId: {
      id = R.id.cLTest;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view found
      // at an id but of another class fails the cast with ClassCastException, not the missing-view
      // error.
      ConstraintLayout cLTest = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (cLTest == null) {
        break missingId;
      }

      id = R.id.cl_about_us;
      ConstraintLayout clAboutUs = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (clAboutUs == null) {
        break missingId;
      }

      id = R.id.cl_analysis;
      ConstraintLayout clAnalysis = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (clAnalysis == null) {
        break missingId;
      }

      id = R.id.cl_perm_management;
      ConstraintLayout clPermManagement = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (clPermManagement == null) {
        break missingId;
      }

      id = R.id.cl_privacy;
      ConstraintLayout clPrivacy = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (clPrivacy == null) {
        break missingId;
      }

      id = R.id.cl_share;
      ConstraintLayout clShare = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.cl_user;
      ConstraintLayout clUser = (ConstraintLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.iv_about_us;
      ImageView ivAboutUs = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.iv_analysis;
      ImageView ivAnalysis = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_back_about_us;
      ImageView ivBackAboutUs = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivBackAboutUs == null) {
        break missingId;
      }

      id = R.id.iv_back_analysis;
      ImageView ivBackAnalysis = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivBackAnalysis == null) {
        break missingId;
      }

      id = R.id.iv_back_perm_management;
      ImageView ivBackPermManagement = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivBackPermManagement == null) {
        break missingId;
      }

      id = R.id.iv_back_privacy;
      ImageView ivBackPrivacy = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivBackPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_back_share;
      ImageView ivBackShare = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivBackShare == null) {
        break missingId;
      }

      id = R.id.iv_back_user;
      ImageView ivBackUser = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivBackUser == null) {
        break missingId;
      }

      // Worked case: if iv_head is absent, id holds R.id.iv_head when the break runs. The lookups
      // after it never happen, and the message names iv_head even if later ids are missing too.
      id = R.id.iv_head;
      CircleImageView ivHead = (CircleImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_perm_management;
      ImageView ivPermManagement = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivPermManagement == null) {
        break missingId;
      }

      id = R.id.iv_privacy;
      ImageView ivPrivacy = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivPrivacy == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_user;
      ImageView ivUser = (ImageView) ViewBindings.findChildViewById(rootView,
                   id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ll_login_huawei;
      LinearLayout llLoginHuawei = (LinearLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (llLoginHuawei == null) {
        break missingId;
      }

      id = R.id.ll_open_vip;
      LinearLayout llOpenVip = (LinearLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (llOpenVip == null) {
        break missingId;
      }

      id = R.id.ll_to_login;
      LinearLayout llToLogin = (LinearLayout) ViewBindings.findChildViewById(rootView,
                   id);
      if (llToLogin == null) {
        break missingId;
      }

      id = R.id.tv_about_us;
      TextView tvAboutUs = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvAboutUs == null) {
        break missingId;
      }

      id = R.id.tv_analysis;
      TextView tvAnalysis = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvAnalysis == null) {
        break missingId;
      }

      id = R.id.tvId;
      TextView tvId = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvId == null) {
        break missingId;
      }

      // The id is tv_isvip, all lower case after tv_, unlike the field name tvIsVip.
      id = R.id.tv_isvip;
      TextView tvIsVip = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvIsVip == null) {
        break missingId;
      }

      id = R.id.tv_mine;
      TextView tvMine = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvMine == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_perm_management;
      TextView tvPermManagement = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvPermManagement == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.tv_vip_detail;
      TextView tvVipDetail = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvVipDetail == null) {
        break missingId;
      }

      id = R.id.tv_vip_name;
      TextView tvVipName = (TextView) ViewBindings.findChildViewById(rootView,
                   id);
      if (tvVipName == null) {
        break missingId;
      }

      // Reached only when all 36 lookups returned a view. The argument order must match the
      // constructor's parameter list exactly.
      return new MineFragmentBinding((ConstraintLayout) rootView, cLTest, clAboutUs, clAnalysis,
          clPermManagement, clPrivacy, clShare, clUser, ivAboutUs, ivAnalysis, ivBackAboutUs,
          ivBackAnalysis, ivBackPermManagement, ivBackPrivacy, ivBackShare, ivBackUser, ivHead,
          ivPermManagement, ivPrivacy, ivShare, ivUser, llLoginHuawei, llOpenVip, llToLogin,
          tvAboutUs, tvAnalysis, tvId, tvIsVip, tvMine, tvName, tvOpen, tvPermManagement,
          tvPrivacy, tvShare, tvUser, tvVipDetail, tvVipName);
    }
    // getResourceName gives the full name, package, type and entry, for example
    // package:id/iv_head. It throws Resources.NotFoundException if the id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException with the resource name appended, so callers
    // catching other exception types will not see it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
