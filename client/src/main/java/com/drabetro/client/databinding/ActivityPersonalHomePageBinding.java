/*
 * Binds the views of the activity_personal_home_page layout, whose root must be a
 * CoordinatorLayout, to twenty-one public fields. inflate builds the tree from that layout and
 * passes its root to bind. bind looks up each child by id in a fixed order, stops at the first one
 * that is absent and reports it, and otherwise builds the instance through the private
 * constructor. No field aliases the root: appbarLayout, toolbar and the others are all found among
 * the root's descendants.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.view.BlogReleaseProgressView;
import com.drabetro.client.view.loading.LoadingView2;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityPersonalHomePageBinding implements ViewBinding {
  /**
   * Only reachable through getRoot. Its type is fixed by the cast in the constructor call, which
   * runs after all lookups have passed.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  /**
   * bind accepts this only if the view with this id is a BlogReleaseProgressView or a subclass.
   * Otherwise the cast at the assignment throws ClassCastException.
   */
  @NonNull
  public final BlogReleaseProgressView blogReleaseProgressView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBlogAvatar;

  @NonNull
  public final ImageView ivFollow;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final LinearLayout llBlogInInfo;

  @NonNull
  public final LoadingView2 loadingView;

  @NonNull
  public final RelativeLayout rlEditInfo;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final RelativeLayout rlTitleLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvBlogDesc;

  @NonNull
  public final TextView tvBlogName;

  @NonNull
  public final TextView tvBlogTitle;

  @NonNull
  public final TextView tvEdit;

  @NonNull
  public final TextView tvFans;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvWorksNum;

  /**
   * viewPager is the last id checked, so its absence is reported only when every earlier child was
   * found.
   */
  @NonNull
  public final ViewPager viewPager;

  private ActivityPersonalHomePageBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull BlogReleaseProgressView blogReleaseProgressView,
      @NonNull ImageView ivBack, @NonNull ImageView ivBlogAvatar, @NonNull ImageView ivFollow,
      @NonNull ImageView ivMore, @NonNull LinearLayout llBlogInInfo,
      @NonNull LoadingView2 loadingView, @NonNull RelativeLayout rlEditInfo,
      @NonNull RelativeLayout rlFollow, @NonNull RelativeLayout rlTitleLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvBlogDesc, @NonNull TextView tvBlogName, @NonNull TextView tvBlogTitle,
      @NonNull TextView tvEdit, @NonNull TextView tvFans, @NonNull TextView tvFollow,
      @NonNull TextView tvWorksNum, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.blogReleaseProgressView = blogReleaseProgressView;
    this.ivBack = ivBack;
    this.ivBlogAvatar = ivBlogAvatar;
    this.ivFollow = ivFollow;
    this.ivMore = ivMore;
    this.llBlogInInfo = llBlogInInfo;
    this.loadingView = loadingView;
    this.rlEditInfo = rlEditInfo;
    this.rlFollow = rlFollow;
    this.rlTitleLayout = rlTitleLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.toolbar = toolbar;
    this.tvBlogDesc = tvBlogDesc;
    this.tvBlogName = tvBlogName;
    this.tvBlogTitle = tvBlogTitle;
    this.tvEdit = tvEdit;
    this.tvFans = tvFans;
    this.tvFollow = tvFollow;
    this.tvWorksNum = tvWorksNum;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Every public field is a descendant of this view, since each was found under it.
    return rootView;
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent and no LayoutParams from one, so the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than parent. A
    // non-null parent only supplies the LayoutParams type for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_personal_home_page, parent, false);
    // Adding the view after inflation keeps bind working on the layout's own root; a true flag
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalHomePageBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that failed.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw after it. Leaving the block
    // any other way is impossible because it ends in a return.
    missingId: {
      id = R.id.appbarLayout;
      // findChildViewById searches the subtrees under the root's direct children, so it never
      // matches the root itself, and it returns null when nothing has the id.
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.blogReleaseProgressView;
      BlogReleaseProgressView blogReleaseProgressView = ViewBindings.findChildViewById(rootView, id);
      if (blogReleaseProgressView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBlogAvatar;
      ImageView ivBlogAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivBlogAvatar == null) {
        break missingId;
      }

      id = R.id.ivFollow;
      ImageView ivFollow = ViewBindings.findChildViewById(rootView, id);
      if (ivFollow == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.llBlogInInfo;
      LinearLayout llBlogInInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBlogInInfo == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlEditInfo;
      RelativeLayout rlEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (rlEditInfo == null) {
        break missingId;
      }

      id = R.id.rlFollow;
      RelativeLayout rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      id = R.id.rlTitleLayout;
      RelativeLayout rlTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlTitleLayout == null) {
        break missingId;
      }

      // As with every lookup here, a view with this id but of another class throws
      // ClassCastException at this assignment and is not reported as missing.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvBlogDesc;
      TextView tvBlogDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogDesc == null) {
        break missingId;
      }

      id = R.id.tvBlogName;
      TextView tvBlogName = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogName == null) {
        break missingId;
      }

      id = R.id.tvBlogTitle;
      TextView tvBlogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogTitle == null) {
        break missingId;
      }

      id = R.id.tvEdit;
      TextView tvEdit = ViewBindings.findChildViewById(rootView, id);
      if (tvEdit == null) {
        break missingId;
      }

      id = R.id.tvFans;
      TextView tvFans = ViewBindings.findChildViewById(rootView, id);
      if (tvFans == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvWorksNum;
      TextView tvWorksNum = ViewBindings.findChildViewById(rootView, id);
      if (tvWorksNum == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast only here, after all twenty-one lookups. A layout with a missing child
      // therefore reports the NullPointerException even if its root is also not a
      // CoordinatorLayout.
      return new ActivityPersonalHomePageBinding((CoordinatorLayout) rootView, appbarLayout,
          blogReleaseProgressView, ivBack, ivBlogAvatar, ivFollow, ivMore, llBlogInInfo,
          loadingView, rlEditInfo, rlFollow, rlTitleLayout, smartRefreshLayout, toolbar, tvBlogDesc,
          tvBlogName, tvBlogTitle, tvEdit, tvFans, tvFollow, tvWorksNum, viewPager);
    }
    // Example: with tvFans absent, the seventeen lookups before it succeed and id stays
    // R.id.tvFans. getResourceName then yields a name of the form package:id/tvFans, and the
    // message is "Missing required view with ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
