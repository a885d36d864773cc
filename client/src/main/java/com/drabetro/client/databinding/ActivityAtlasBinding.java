/*
 * View binding for the atlas screen's layout. inflate loads the layout and hands its root to bind,
 * which looks up each required child view by id and stores it in a final field. bind checks the
 * views in a fixed order and stops at the first one it cannot find, turning that view's resource
 * id into a name for a NullPointerException. The root must be a LinearLayout, because bind casts
 * it. Callers keep the binding and use its fields instead of searching the tree themselves.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.view.detail.DetailNextFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAtlasBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; it is private, so outside code reaches it
   * only through the ViewBinding method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivMoreWhite;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llRejected;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUnderReview;

  /**
   * Typed as ViewPager, so the view with this id in the layout must be a ViewPager or a subclass
   * of it.
   */
  @NonNull
  public final ViewPager photoViewPager;

  /**
   * Custom footer class; bind casts to it on assignment, so a different view class under this id
   * fails there.
   */
  @NonNull
  public final DetailNextFooter refreshFooter;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * Refresh container view from the SmartRefresh library.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAtlasTitle;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentIcon;

  @NonNull
  public final TextView tvCurrentSize;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvIconRejected;

  @NonNull
  public final TextView tvIconUnderReview;

  @NonNull
  public final TextView tvReasonMoreIcon;

  @NonNull
  public final TextView tvRejectReason;

  @NonNull
  public final TextView tvRetract;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvTotalSize;

  /**
   * Private, so only bind creates instances, and it does so only after every lookup has succeeded;
   * no argument is ever null.
   */
  private ActivityAtlasBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon,
      @NonNull ImageView ivEmojiComment, @NonNull ImageView ivMoreWhite, @NonNull ImageView ivNext,
      @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentInput,
      @NonNull LinearLayout llRejected, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llUnderReview, @NonNull ViewPager photoViewPager,
      @NonNull DetailNextFooter refreshFooter, @NonNull RelativeLayout rlTitle,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAtlasTitle,
      @NonNull TextView tvBottomLikeCount, @NonNull TextView tvCommentCount,
      @NonNull TextView tvCommentIcon, @NonNull TextView tvCurrentSize, @NonNull TextView tvDesc,
      @NonNull TextView tvIconRejected, @NonNull TextView tvIconUnderReview,
      @NonNull TextView tvReasonMoreIcon, @NonNull TextView tvRejectReason,
      @NonNull TextView tvRetract, @NonNull TextView tvSendComment, @NonNull TextView tvTotalSize) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivMoreWhite = ivMoreWhite;
    this.ivNext = ivNext;
    this.ivVoiceComment = ivVoiceComment;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llRejected = llRejected;
    this.llShare = llShare;
    this.llUnderReview = llUnderReview;
    this.photoViewPager = photoViewPager;
    this.refreshFooter = refreshFooter;
    this.rlTitle = rlTitle;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAtlasTitle = tvAtlasTitle;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentIcon = tvCommentIcon;
    this.tvCurrentSize = tvCurrentSize;
    this.tvDesc = tvDesc;
    this.tvIconRejected = tvIconRejected;
    this.tvIconUnderReview = tvIconUnderReview;
    this.tvReasonMoreIcon = tvReasonMoreIcon;
    this.tvRejectReason = tvRejectReason;
    this.tvRetract = tvRetract;
    this.tvSendComment = tvSendComment;
    this.tvTotalSize = tvTotalSize;
  }

  /**
   * Returns the LinearLayout given to bind, a narrower type than the View the interface declares.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the view is inflated detached, so its root layout params are not
   * resolved against any parent.
   */
  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Uses parent to resolve layout params even when not attaching; attachToParent only decides
   * whether the view is added afterwards.
   */
  @NonNull
  public static ActivityAtlasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater, so it returns the layout's own root; passing true
    // would return parent, which bind could not treat as this layout.
    View root = inflater.inflate(R.layout.activity_atlas, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches the new root, not the parent.
    return bind(root);
  }

  /**
   * Builds the binding from a view tree that is already inflated, so it also works on views
   * inflated elsewhere from this layout.
   */
  @NonNull
  public static ActivityAtlasBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that was not found.
    int id;
    // Labeled block: each failed lookup breaks out to the error code below, and only the final
    // return leaves the method normally.
    missingId: {
      // Lookups run in field order, so when several views are missing, the first one in this order
      // is the one reported.
      id = R.id.ivBack;
      // findChildViewById searches the root's child views and their descendants, and returns null
      // when none has this id or the root is not a ViewGroup.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBottomLikeIcon;
      ImageView ivBottomLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivCollectIcon;
      ImageView ivCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectIcon == null) {
        break missingId;
      }

      id = R.id.ivEmojiComment;
      ImageView ivEmojiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiComment == null) {
        break missingId;
      }

      id = R.id.ivMoreWhite;
      ImageView ivMoreWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreWhite == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llCollect;
      LinearLayout llCollect = ViewBindings.findChildViewById(rootView, id);
      if (llCollect == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llCommentInput;
      LinearLayout llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }

      id = R.id.llRejected;
      LinearLayout llRejected = ViewBindings.findChildViewById(rootView, id);
      if (llRejected == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llUnderReview;
      LinearLayout llUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (llUnderReview == null) {
        break missingId;
      }

      id = R.id.photoViewPager;
      // The generic result is cast on assignment, so a view with this id that is not a ViewPager
      // throws ClassCastException instead of returning null.
      ViewPager photoViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoViewPager == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      // Same cast on assignment, here to the app's custom footer class.
      DetailNextFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      // Cast to the SmartRefresh library's layout class on assignment.
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAtlasTitle;
      TextView tvAtlasTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAtlasTitle == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentIcon;
      TextView tvCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentIcon == null) {
        break missingId;
      }

      id = R.id.tvCurrentSize;
      TextView tvCurrentSize = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentSize == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvIconRejected;
      TextView tvIconRejected = ViewBindings.findChildViewById(rootView, id);
      if (tvIconRejected == null) {
        break missingId;
      }

      id = R.id.tvIconUnderReview;
      TextView tvIconUnderReview = ViewBindings.findChildViewById(rootView, id);
      if (tvIconUnderReview == null) {
        break missingId;
      }

      id = R.id.tvReasonMoreIcon;
      TextView tvReasonMoreIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonMoreIcon == null) {
        break missingId;
      }

      id = R.id.tvRejectReason;
      TextView tvRejectReason = ViewBindings.findChildViewById(rootView, id);
      if (tvRejectReason == null) {
        break missingId;
      }

      id = R.id.tvRetract;
      TextView tvRetract = ViewBindings.findChildViewById(rootView, id);
      if (tvRetract == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      // This is the last lookup; getting past it means every required view was found.
      id = R.id.tvTotalSize;
      TextView tvTotalSize = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSize == null) {
        break missingId;
      }

      // rootView itself is cast to LinearLayout here, so bind fails with ClassCastException if it
      // is given a view whose type is not LinearLayout.
      return new ActivityAtlasBinding((LinearLayout) rootView, ivBack, ivBottomLikeIcon,
          ivCollectIcon, ivEmojiComment, ivMoreWhite, ivNext, ivVoiceComment, llCollect, llComment,
          llCommentInput, llRejected, llShare, llUnderReview, photoViewPager, refreshFooter,
          rlTitle, smartRefreshLayout, tvAtlasTitle, tvBottomLikeCount, tvCommentCount,
          tvCommentIcon, tvCurrentSize, tvDesc, tvIconRejected, tvIconUnderReview, tvReasonMoreIcon,
          tvRejectReason, tvRetract, tvSendComment, tvTotalSize);
    }
    // Turns the numeric id into its resource name, so the message names the missing view rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it propagates out of inflate and bind without a declared throws
    // clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
