/*
 * Gives typed access to the views of the activity_link layout, so that callers get them without
 * looking each one up. Both inflate overloads build the view tree and pass its root to bind. bind
 * looks up twenty-two child views by id, in a fixed order, and calls the private constructor only
 * when every lookup has found a view. If a lookup fails, bind throws and names the id it was
 * looking for. getRoot returns the ConstraintLayout that bind received, and all fields are final,
 * so one binding always refers to one view tree.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.detail.DetailNextFooter;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.title.TitleView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * a binding therefore exists only for a tree in which every required view was found.
 */
public final class ActivityLinkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView capsuleBack;

  @NonNull
  public final ImageView capsuleMore;

  @NonNull
  public final ImageView capsuleNext;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivShareIcon;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llBottomBar;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final DetailNextFooter refreshFooter;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final FrameLayout webViewFrame;

  /**
   * Assigns without checking anything, relying on bind having already rejected any null view and
   * having cast the root.
   */
  private ActivityLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView capsuleBack,
      @NonNull ImageView capsuleMore, @NonNull ImageView capsuleNext,
      @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon,
      @NonNull ImageView ivCommentIcon, @NonNull ImageView ivEmojiComment,
      @NonNull ImageView ivShareIcon, @NonNull ImageView ivVoiceComment,
      @NonNull LinearLayout llBottomBar, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentInput,
      @NonNull LinearLayout llShare, @NonNull LoadingView loadingView,
      @NonNull DetailNextFooter refreshFooter, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TitleView titleView, @NonNull TextView tvBottomLikeCount,
      @NonNull TextView tvCommentCount, @NonNull TextView tvSendComment,
      @NonNull FrameLayout webViewFrame) {
    this.rootView = rootView;
    this.capsuleBack = capsuleBack;
    this.capsuleMore = capsuleMore;
    this.capsuleNext = capsuleNext;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivShareIcon = ivShareIcon;
    this.ivVoiceComment = ivVoiceComment;
    this.llBottomBar = llBottomBar;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llShare = llShare;
    this.loadingView = loadingView;
    this.refreshFooter = refreshFooter;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView = titleView;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvCommentCount = tvCommentCount;
    this.tvSendComment = tvSendComment;
    this.webViewFrame = webViewFrame;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and false, the inflated root gets no layout params from a parent and is
    // left unattached; the caller is responsible for placing it, for example as the activity
    // content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for that parent
    // without adding the view, and makes inflate return the layout root itself rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_link, parent, false);
    // Precondition: parent must be non-null whenever attachToParent is true, otherwise addView is
    // called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the throw below,
    // with id still holding the lookup that failed. Example: if capsule_more is absent,
    // capsuleBack is found, id becomes R.id.capsule_more, the null check breaks, no later view is
    // looked up, and the message names capsule_more.
    missingId: {
      id = R.id.capsule_back;
      // The generic result type is taken from the variable, so a view with this id but of a
      // different class fails with ClassCastException rather than the missing-view message.
      ImageView capsuleBack = ViewBindings.findChildViewById(rootView, id);
      if (capsuleBack == null) {
        break missingId;
      }

      id = R.id.capsule_more;
      ImageView capsuleMore = ViewBindings.findChildViewById(rootView, id);
      if (capsuleMore == null) {
        break missingId;
      }

      id = R.id.capsule_next;
      ImageView capsuleNext = ViewBindings.findChildViewById(rootView, id);
      if (capsuleNext == null) {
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

      id = R.id.ivCommentIcon;
      ImageView ivCommentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentIcon == null) {
        break missingId;
      }

      id = R.id.ivEmojiComment;
      ImageView ivEmojiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiComment == null) {
        break missingId;
      }

      id = R.id.ivShareIcon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llBottomBar;
      LinearLayout llBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (llBottomBar == null) {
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

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      DetailNextFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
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

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.webViewFrame;
      FrameLayout webViewFrame = ViewBindings.findChildViewById(rootView, id);
      if (webViewFrame == null) {
        break missingId;
      }

      // The cast runs only after all twenty-two lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException, not with the missing-view report.
      return new ActivityLinkBinding((ConstraintLayout) rootView, capsuleBack, capsuleMore,
          capsuleNext, ivBottomLikeIcon, ivCollectIcon, ivCommentIcon, ivEmojiComment, ivShareIcon,
          ivVoiceComment, llBottomBar, llCollect, llComment, llCommentInput, llShare, loadingView,
          refreshFooter, smartRefreshLayout, titleView, tvBottomLikeCount, tvCommentCount,
          tvSendComment, webViewFrame);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message reads as the id written in the layout, for example ending in id/capsule_more.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is treated as a hard error rather than returning null, so callers can use
    // every public field without null checks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
