/*
 * Binds R.layout.fragment_mine2, a RelativeLayout root with 41 required descendants: FrameLayouts,
 * a RecyclerView, ImageViews, LinearLayouts, RelativeLayouts and TextViews. inflate creates the
 * tree, adds it to a parent only on request, and passes it to bind. bind resolves every child in
 * one long chain of lookups inside a labeled block, recording the id before each search. The first
 * absent child ends the chain and becomes the subject of a NullPointerException. Only when all 41
 * resolve is the binding built, so every public field of a returned instance is non-null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class FragmentMine2Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * autoRollViewCourseFrame and autoRollViewFrame are typed FrameLayout, so the lookup accepts
   * only that class or a subclass for these ids.
   */
  @NonNull
  public final FrameLayout autoRollViewCourseFrame;

  @NonNull
  public final FrameLayout autoRollViewFrame;

  @NonNull
  public final RecyclerView channelList;

  @NonNull
  public final ImageView imTopBg;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final LinearLayout indicatorCourse;

  /**
   * iv1, iv2 and iv3 share the ImageView type, as do many fields below, so the compiler cannot
   * catch two of them being swapped in the constructor call.
   */
  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView ivCourse1;

  @NonNull
  public final ImageView ivCourse2;

  @NonNull
  public final ImageView ivCourse3;

  @NonNull
  public final ImageView ivDegreeIcon;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeiBo;

  @NonNull
  public final ImageView ivZWW;

  @NonNull
  public final LinearLayout llBooking;

  @NonNull
  public final LinearLayout llCourse;

  @NonNull
  public final LinearLayout llOneClickLogin;

  @NonNull
  public final LinearLayout llTaskSignIn;

  @NonNull
  public final RelativeLayout rlAbout;

  @NonNull
  public final RelativeLayout rlBooking;

  @NonNull
  public final RelativeLayout rlCleanCache;

  @NonNull
  public final RelativeLayout rlCourse;

  @NonNull
  public final RelativeLayout rlDegreeInfo;

  @NonNull
  public final RelativeLayout rlFeedback;

  /**
   * rlLogin and rlNotLogin are both required. The layout must contain both ids at once for bind to
   * succeed, whatever visibility either has at run time.
   */
  @NonNull
  public final RelativeLayout rlLogin;

  @NonNull
  public final RelativeLayout rlMyBlog;

  @NonNull
  public final RelativeLayout rlMyInvite;

  @NonNull
  public final RelativeLayout rlNotLogin;

  @NonNull
  public final RelativeLayout rlSetting;

  @NonNull
  public final TextView tvCacheSize;

  @NonNull
  public final TextView tvDegreeName;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMyBlogIcon;

  @NonNull
  public final TextView tvNightModeSwitch;

  @NonNull
  public final TextView tvNotice;

  @NonNull
  public final TextView tvPhoneIcon;

  @NonNull
  public final TextView tvUserName;

  /**
   * The 41 parameters are matched purely by position with bind's return statement. Adding or
   * reordering a field means changing the field list, this signature, the assignments and that
   * call together.
   */
  private FragmentMine2Binding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout autoRollViewCourseFrame, @NonNull FrameLayout autoRollViewFrame,
      @NonNull RecyclerView channelList, @NonNull ImageView imTopBg,
      @NonNull LinearLayout indicator, @NonNull LinearLayout indicatorCourse,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView iv3,
      @NonNull ImageView ivCourse1, @NonNull ImageView ivCourse2, @NonNull ImageView ivCourse3,
      @NonNull ImageView ivDegreeIcon, @NonNull ImageView ivQQ, @NonNull ImageView ivUserAvatar,
      @NonNull ImageView ivWeChat, @NonNull ImageView ivWeiBo, @NonNull ImageView ivZWW,
      @NonNull LinearLayout llBooking, @NonNull LinearLayout llCourse,
      @NonNull LinearLayout llOneClickLogin, @NonNull LinearLayout llTaskSignIn,
      @NonNull RelativeLayout rlAbout, @NonNull RelativeLayout rlBooking,
      @NonNull RelativeLayout rlCleanCache, @NonNull RelativeLayout rlCourse,
      @NonNull RelativeLayout rlDegreeInfo, @NonNull RelativeLayout rlFeedback,
      @NonNull RelativeLayout rlLogin, @NonNull RelativeLayout rlMyBlog,
      @NonNull RelativeLayout rlMyInvite, @NonNull RelativeLayout rlNotLogin,
      @NonNull RelativeLayout rlSetting, @NonNull TextView tvCacheSize,
      @NonNull TextView tvDegreeName, @NonNull TextView tvLogin, @NonNull TextView tvMyBlogIcon,
      @NonNull TextView tvNightModeSwitch, @NonNull TextView tvNotice,
      @NonNull TextView tvPhoneIcon, @NonNull TextView tvUserName) {
    // Each assignment copies one reference. No view is searched or checked here, so correctness
    // rests on bind.
    this.rootView = rootView;
    this.autoRollViewCourseFrame = autoRollViewCourseFrame;
    this.autoRollViewFrame = autoRollViewFrame;
    this.channelList = channelList;
    this.imTopBg = imTopBg;
    this.indicator = indicator;
    this.indicatorCourse = indicatorCourse;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.iv3 = iv3;
    this.ivCourse1 = ivCourse1;
    this.ivCourse2 = ivCourse2;
    this.ivCourse3 = ivCourse3;
    this.ivDegreeIcon = ivDegreeIcon;
    this.ivQQ = ivQQ;
    this.ivUserAvatar = ivUserAvatar;
    this.ivWeChat = ivWeChat;
    this.ivWeiBo = ivWeiBo;
    this.ivZWW = ivZWW;
    this.llBooking = llBooking;
    this.llCourse = llCourse;
    this.llOneClickLogin = llOneClickLogin;
    this.llTaskSignIn = llTaskSignIn;
    this.rlAbout = rlAbout;
    this.rlBooking = rlBooking;
    this.rlCleanCache = rlCleanCache;
    this.rlCourse = rlCourse;
    this.rlDegreeInfo = rlDegreeInfo;
    this.rlFeedback = rlFeedback;
    this.rlLogin = rlLogin;
    this.rlMyBlog = rlMyBlog;
    this.rlMyInvite = rlMyInvite;
    this.rlNotLogin = rlNotLogin;
    this.rlSetting = rlSetting;
    this.tvCacheSize = tvCacheSize;
    this.tvDegreeName = tvDegreeName;
    this.tvLogin = tvLogin;
    this.tvMyBlogIcon = tvMyBlogIcon;
    this.tvNightModeSwitch = tvNightModeSwitch;
    this.tvNotice = tvNotice;
    this.tvPhoneIcon = tvPhoneIcon;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The root is returned as a RelativeLayout, the type it was cast to in bind.
    return rootView;
  }

  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes get no container to generate params from,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMine2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params. addView below
    // attaches when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMine2Binding bind(@NonNull View rootView) {
    int id;
    // Labels live in their own namespace, so this label and the String with the same name after
    // the block coexist.
    missingId: {
      id = R.id.autoRollViewCourseFrame;
      // findChildViewById walks rootView's descendants. The returned view is cast on assignment,
      // so a wrong-typed view with this id throws ClassCastException rather than reaching the
      // break.
      FrameLayout autoRollViewCourseFrame = ViewBindings.findChildViewById(rootView, id);
      if (autoRollViewCourseFrame == null) {
        break missingId;
      }

      id = R.id.autoRollViewFrame;
      FrameLayout autoRollViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (autoRollViewFrame == null) {
        break missingId;
      }

      id = R.id.channelList;
      // channelList is the only RecyclerView, so a layout that puts this id on another view class
      // fails at this assignment.
      RecyclerView channelList = ViewBindings.findChildViewById(rootView, id);
      if (channelList == null) {
        break missingId;
      }

      id = R.id.imTopBg;
      ImageView imTopBg = ViewBindings.findChildViewById(rootView, id);
      if (imTopBg == null) {
        break missingId;
      }

      id = R.id.indicator;
      LinearLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicatorCourse;
      LinearLayout indicatorCourse = ViewBindings.findChildViewById(rootView, id);
      if (indicatorCourse == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      // iv1 to iv3 are checked in numeric order. If iv2 alone is absent, id is R.id.iv2 at the
      // break and the 33 later lookups are skipped.
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.ivCourse1;
      ImageView ivCourse1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse1 == null) {
        break missingId;
      }

      id = R.id.ivCourse2;
      ImageView ivCourse2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse2 == null) {
        break missingId;
      }

      id = R.id.ivCourse3;
      ImageView ivCourse3 = ViewBindings.findChildViewById(rootView, id);
      if (ivCourse3 == null) {
        break missingId;
      }

      id = R.id.ivDegreeIcon;
      ImageView ivDegreeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivDegreeIcon == null) {
        break missingId;
      }

      id = R.id.ivQQ;
      // The lookups follow the field order, so the error always names the earliest missing id in
      // that order, not every missing one.
      ImageView ivQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.ivWeChat;
      ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.ivWeiBo;
      ImageView ivWeiBo = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiBo == null) {
        break missingId;
      }

      id = R.id.ivZWW;
      ImageView ivZWW = ViewBindings.findChildViewById(rootView, id);
      if (ivZWW == null) {
        break missingId;
      }

      id = R.id.llBooking;
      // llBooking and rlBooking, like llCourse and rlCourse, are separate ids of different types.
      // Each must be present, and each is checked on its own.
      LinearLayout llBooking = ViewBindings.findChildViewById(rootView, id);
      if (llBooking == null) {
        break missingId;
      }

      id = R.id.llCourse;
      LinearLayout llCourse = ViewBindings.findChildViewById(rootView, id);
      if (llCourse == null) {
        break missingId;
      }

      id = R.id.llOneClickLogin;
      // If both llOneClickLogin and rlLogin were missing, only llOneClickLogin is reported, since
      // it is searched first; rlLogin would surface only once llOneClickLogin is present.
      LinearLayout llOneClickLogin = ViewBindings.findChildViewById(rootView, id);
      if (llOneClickLogin == null) {
        break missingId;
      }

      id = R.id.llTaskSignIn;
      LinearLayout llTaskSignIn = ViewBindings.findChildViewById(rootView, id);
      if (llTaskSignIn == null) {
        break missingId;
      }

      id = R.id.rlAbout;
      // rlAbout begins eleven RelativeLayout lookups, ending at rlSetting.
      RelativeLayout rlAbout = ViewBindings.findChildViewById(rootView, id);
      if (rlAbout == null) {
        break missingId;
      }

      id = R.id.rlBooking;
      RelativeLayout rlBooking = ViewBindings.findChildViewById(rootView, id);
      if (rlBooking == null) {
        break missingId;
      }

      id = R.id.rlCleanCache;
      RelativeLayout rlCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (rlCleanCache == null) {
        break missingId;
      }

      id = R.id.rlCourse;
      RelativeLayout rlCourse = ViewBindings.findChildViewById(rootView, id);
      if (rlCourse == null) {
        break missingId;
      }

      id = R.id.rlDegreeInfo;
      RelativeLayout rlDegreeInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlDegreeInfo == null) {
        break missingId;
      }

      id = R.id.rlFeedback;
      RelativeLayout rlFeedback = ViewBindings.findChildViewById(rootView, id);
      if (rlFeedback == null) {
        break missingId;
      }

      id = R.id.rlLogin;
      RelativeLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rlMyBlog;
      RelativeLayout rlMyBlog = ViewBindings.findChildViewById(rootView, id);
      if (rlMyBlog == null) {
        break missingId;
      }

      id = R.id.rlMyInvite;
      RelativeLayout rlMyInvite = ViewBindings.findChildViewById(rootView, id);
      if (rlMyInvite == null) {
        break missingId;
      }

      id = R.id.rlNotLogin;
      RelativeLayout rlNotLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlNotLogin == null) {
        break missingId;
      }

      id = R.id.rlSetting;
      RelativeLayout rlSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlSetting == null) {
        break missingId;
      }

      id = R.id.tvCacheSize;
      // tvCacheSize starts the last eight lookups, all typed TextView.
      TextView tvCacheSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheSize == null) {
        break missingId;
      }

      id = R.id.tvDegreeName;
      TextView tvDegreeName = ViewBindings.findChildViewById(rootView, id);
      if (tvDegreeName == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvMyBlogIcon;
      TextView tvMyBlogIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvMyBlogIcon == null) {
        break missingId;
      }

      id = R.id.tvNightModeSwitch;
      TextView tvNightModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (tvNightModeSwitch == null) {
        break missingId;
      }

      id = R.id.tvNotice;
      TextView tvNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvNotice == null) {
        break missingId;
      }

      id = R.id.tvPhoneIcon;
      TextView tvPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIcon == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      // This is the last lookup; passing this check is the only way to reach the constructor
      // below.
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is another type. It runs
      // only after all 41 children were found, so a missing child is reported before a wrong root
      // type would be.
      return new FragmentMine2Binding((RelativeLayout) rootView, autoRollViewCourseFrame,
          autoRollViewFrame, channelList, imTopBg, indicator, indicatorCourse, iv1, iv2, iv3,
          ivCourse1, ivCourse2, ivCourse3, ivDegreeIcon, ivQQ, ivUserAvatar, ivWeChat, ivWeiBo,
          ivZWW, llBooking, llCourse, llOneClickLogin, llTaskSignIn, rlAbout, rlBooking,
          rlCleanCache, rlCourse, rlDegreeInfo, rlFeedback, rlLogin, rlMyBlog, rlMyInvite,
          rlNotLogin, rlSetting, tvCacheSize, tvDegreeName, tvLogin, tvMyBlogIcon,
          tvNightModeSwitch, tvNotice, tvPhoneIcon, tvUserName);
    }
    // Trace: if tvUserName is absent, id is R.id.tvUserName here, and the message ends with that
    // id's name in package:type/entry form, with entry tvUserName.
    String missingId = rootView.getResources().getResourceName(id);
    // The prefix plus that name is the whole message, and the same exception type covers every one
    // of the 41 children.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
