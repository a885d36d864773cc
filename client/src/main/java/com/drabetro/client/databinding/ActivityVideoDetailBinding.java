/*
 * Collects typed references to the views of the activity_video_detail layout so screen code can
 * reach them without repeated id lookups. inflate builds the view tree from that layout and can
 * add it to a parent, then hands the root to bind. bind looks up each required id beneath the root
 * in a fixed order and stops at the first one it cannot find, throwing an exception that names it.
 * When every lookup succeeds, bind passes all the views to the private constructor, which stores
 * them in final fields. The instance holds no other state, and getRoot returns the root so it can
 * be shown.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.advertisement.VideoAdView;
import com.drabetro.client.view.detail.DetailHotRecommendView;
import com.drabetro.client.view.detail.DetailMoreChannelView;
import com.drabetro.client.view.detail.DetailNextFooter;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.webview.CustomWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Implementing ViewBinding lets generic code ask any binding for its root through getRoot. An
 * instance never changes after construction and keeps strong references to its views for as long
 * as it is itself referenced.
 */
public final class ActivityVideoDetailBinding implements ViewBinding {
  /**
   * Root of the bound tree, typed as FrameLayout because bind casts the root to that class; it is
   * private and reached only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every public field below, this is set once in the constructor from a lookup in bind that
   * must have succeeded, so it is never null on a built instance. The reference belongs to this
   * inflated tree; inflating again yields new, distinct views.
   */
  @NonNull
  public final ImageView albumDialogClose;

  @NonNull
  public final TextView albumDialogIndicatorNum;

  @NonNull
  public final RecyclerView albumDialogRecyclerView;

  /**
   * Separate from smartRefreshLayout further down: each is found by its own id, so state set on
   * one instance does not reach the other.
   */
  @NonNull
  public final SmartRefreshLayout albumDialogSmartRefreshLayout;

  @NonNull
  public final TextView albumDialogTitle;

  @NonNull
  public final LoadingView commentLoading;

  @NonNull
  public final DetailHotRecommendView detailHotRecommendView;

  @NonNull
  public final ImageView ivAlbumDialogSubscribed;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final ImageView ivMoreWhite;

  @NonNull
  public final ImageView ivNexts;

  @NonNull
  public final ImageView ivShareIcon;

  /**
   * This field and the next four share fields are declared as LinearLayout despite the iv prefix,
   * so code must not treat them as ImageView.
   */
  @NonNull
  public final LinearLayout ivSharePoster;

  @NonNull
  public final LinearLayout ivShareQQ;

  @NonNull
  public final LinearLayout ivShareWechatMoments;

  @NonNull
  public final LinearLayout ivShareWeiXin;

  @NonNull
  public final LinearLayout ivShareWeibo;

  /**
   * The layout id behind this field is iv_video_mini, not ivVideoMini, so renaming either side
   * must keep the mapping used in bind.
   */
  @NonNull
  public final ImageView ivVideoMini;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llAlbumDialog;

  @NonNull
  public final LinearLayout llAlbumDialogSubscribed;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomLike;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSubscribedLayout;

  /**
   * One of three LoadingView fields, each bound to its own id, so changing this one leaves
   * commentLoading and webLoadingView as they are.
   */
  @NonNull
  public final LoadingView loadingView;

  /**
   * This is the VideoView from the xyz.doikki.videoplayer import, not android.widget.VideoView,
   * and the layout entry must be that class for the assignment in bind to pass.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final DetailNextFooter refreshFooter;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlMoreChannel;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Typed as DetailMoreChannelView despite the rv prefix; it is not a RecyclerView here.
   */
  @NonNull
  public final DetailMoreChannelView rvMoreChannel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvAlbumDialogSubscribed;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvMoreChannel;

  @NonNull
  public final TextView tvMoreChannelTip;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final VideoAdView videoAdView;

  @NonNull
  public final LoadingView webLoadingView;

  /**
   * The layout entry for webView must be CustomWebView or a subclass of it, or the assignment in
   * bind throws a ClassCastException.
   */
  @NonNull
  public final CustomWebView webView;

  /**
   * Private so that instances come only from bind, which checks that every argument is a non-null
   * view found under rootView. The constructor stores the references without further checks. Many
   * parameters share a type, so the argument order in the call at the end of bind must match this
   * list exactly; a swapped pair would still compile.
   */
  private ActivityVideoDetailBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumDialogClose, @NonNull TextView albumDialogIndicatorNum,
      @NonNull RecyclerView albumDialogRecyclerView,
      @NonNull SmartRefreshLayout albumDialogSmartRefreshLayout,
      @NonNull TextView albumDialogTitle, @NonNull LoadingView commentLoading,
      @NonNull DetailHotRecommendView detailHotRecommendView,
      @NonNull ImageView ivAlbumDialogSubscribed, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon,
      @NonNull ImageView ivCommentIcon, @NonNull ImageView ivEmojiComment,
      @NonNull ImageView ivLikeIcon, @NonNull ImageView ivMoreWhite, @NonNull ImageView ivNexts,
      @NonNull ImageView ivShareIcon, @NonNull LinearLayout ivSharePoster,
      @NonNull LinearLayout ivShareQQ, @NonNull LinearLayout ivShareWechatMoments,
      @NonNull LinearLayout ivShareWeiXin, @NonNull LinearLayout ivShareWeibo,
      @NonNull ImageView ivVideoMini, @NonNull ImageView ivVoiceComment,
      @NonNull LinearLayout llAlbumDialog, @NonNull LinearLayout llAlbumDialogSubscribed,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomLike,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llPoster, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llSubscribedLayout, @NonNull LoadingView loadingView,
      @NonNull VideoView player, @NonNull DetailNextFooter refreshFooter,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlLayout,
      @NonNull RelativeLayout rlMoreChannel, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvAlbum, @NonNull RecyclerView rvComment,
      @NonNull DetailMoreChannelView rvMoreChannel, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAlbumDialogSubscribed,
      @NonNull TextView tvBack, @NonNull TextView tvBottomLikeCount, @NonNull TextView tvComment,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentNum,
      @NonNull TextView tvMoreChannel, @NonNull TextView tvMoreChannelTip,
      @NonNull TextView tvSendComment, @NonNull TextView tvZan, @NonNull VideoAdView videoAdView,
      @NonNull LoadingView webLoadingView, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.albumDialogClose = albumDialogClose;
    this.albumDialogIndicatorNum = albumDialogIndicatorNum;
    this.albumDialogRecyclerView = albumDialogRecyclerView;
    this.albumDialogSmartRefreshLayout = albumDialogSmartRefreshLayout;
    this.albumDialogTitle = albumDialogTitle;
    this.commentLoading = commentLoading;
    this.detailHotRecommendView = detailHotRecommendView;
    this.ivAlbumDialogSubscribed = ivAlbumDialogSubscribed;
    this.ivBack = ivBack;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivLikeIcon = ivLikeIcon;
    this.ivMoreWhite = ivMoreWhite;
    this.ivNexts = ivNexts;
    this.ivShareIcon = ivShareIcon;
    this.ivSharePoster = ivSharePoster;
    this.ivShareQQ = ivShareQQ;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.ivShareWeiXin = ivShareWeiXin;
    this.ivShareWeibo = ivShareWeibo;
    this.ivVideoMini = ivVideoMini;
    this.ivVoiceComment = ivVoiceComment;
    this.llAlbumDialog = llAlbumDialog;
    this.llAlbumDialogSubscribed = llAlbumDialogSubscribed;
    this.llBottom = llBottom;
    this.llBottomLike = llBottomLike;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llLike = llLike;
    this.llPoster = llPoster;
    this.llShare = llShare;
    this.llSubscribedLayout = llSubscribedLayout;
    this.loadingView = loadingView;
    this.player = player;
    this.refreshFooter = refreshFooter;
    this.rlComment = rlComment;
    this.rlLayout = rlLayout;
    this.rlMoreChannel = rlMoreChannel;
    this.rlTitle = rlTitle;
    this.rvAlbum = rvAlbum;
    this.rvComment = rvComment;
    this.rvMoreChannel = rvMoreChannel;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAlbumDialogSubscribed = tvAlbumDialogSubscribed;
    this.tvBack = tvBack;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvMoreChannel = tvMoreChannel;
    this.tvMoreChannelTip = tvMoreChannelTip;
    this.tvSendComment = tvSendComment;
    this.tvZan = tvZan;
    this.videoAdView = videoAdView;
    this.webLoadingView = webLoadingView;
    this.webView = webView;
  }

  /**
   * Returns the same FrameLayout that bind received, so adding it to a window or container shows
   * exactly the views the fields point to.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater uses parent only to build matching layout params and
    // returns the inflated root rather than the parent. Any attaching is then done explicitly
    // below.
    View root = inflater.inflate(R.layout.activity_video_detail, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires a non-null parent. The root is
      // added as the parent's last child, keeping the params created during inflation.
      parent.addView(root);
    }
    // Lookups run on the new root whether or not it was attached. If a view is missing, the
    // exception comes after any attachment has already happened, so the parent keeps the added
    // root.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoDetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id of the lookup
    // that failed, which the message at the end reports.
    int id;
    // Each step writes id before searching and breaks out of this block on a null result. Reaching
    // the end of the block means every lookup succeeded, and the binding is returned from inside
    // it. Lookups run in field order, so when several ids are absent only the first one is
    // reported.
    missingId: {
      id = R.id.albumDialogClose;
      // findChildViewById searches each child of the root together with that child's subtree, not
      // the root itself. It returns null when rootView is not a ViewGroup, so a bare non-group
      // view fails at this first id.
      ImageView albumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogClose == null) {
        // Example: if albumDialogClose is absent, id still equals R.id.albumDialogClose when
        // control leaves the block, and the exception names that id.
        break missingId;
      }

      id = R.id.albumDialogIndicatorNum;
      TextView albumDialogIndicatorNum = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogIndicatorNum == null) {
        break missingId;
      }

      id = R.id.albumDialogRecyclerView;
      RecyclerView albumDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.albumDialogSmartRefreshLayout;
      SmartRefreshLayout albumDialogSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.albumDialogTitle;
      TextView albumDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogTitle == null) {
        break missingId;
      }

      id = R.id.commentLoading;
      LoadingView commentLoading = ViewBindings.findChildViewById(rootView, id);
      if (commentLoading == null) {
        break missingId;
      }

      id = R.id.detailHotRecommendView;
      DetailHotRecommendView detailHotRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (detailHotRecommendView == null) {
        break missingId;
      }

      id = R.id.ivAlbumDialogSubscribed;
      ImageView ivAlbumDialogSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivAlbumDialogSubscribed == null) {
        break missingId;
      }

      id = R.id.ivBack;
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

      id = R.id.ivLikeIcon;
      ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivMoreWhite;
      ImageView ivMoreWhite = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreWhite == null) {
        break missingId;
      }

      id = R.id.ivNexts;
      ImageView ivNexts = ViewBindings.findChildViewById(rootView, id);
      if (ivNexts == null) {
        break missingId;
      }

      id = R.id.ivShareIcon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.ivSharePoster;
      // The result is assigned to a LinearLayout. A view found under this id that is some other
      // class passes the null check but fails the implicit cast with a ClassCastException.
      LinearLayout ivSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePoster == null) {
        break missingId;
      }

      id = R.id.ivShareQQ;
      LinearLayout ivShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQQ == null) {
        break missingId;
      }

      id = R.id.ivShareWechatMoments;
      LinearLayout ivShareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.ivShareWeiXin;
      LinearLayout ivShareWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeiXin == null) {
        break missingId;
      }

      id = R.id.ivShareWeibo;
      LinearLayout ivShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeibo == null) {
        break missingId;
      }

      // The only lookup here whose resource name differs from its field name; the view is found by
      // iv_video_mini and stored as ivVideoMini.
      id = R.id.iv_video_mini;
      ImageView ivVideoMini = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMini == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llAlbumDialog;
      LinearLayout llAlbumDialog = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumDialog == null) {
        break missingId;
      }

      id = R.id.llAlbumDialogSubscribed;
      LinearLayout llAlbumDialogSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumDialogSubscribed == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBottomLike;
      LinearLayout llBottomLike = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLike == null) {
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

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llPoster;
      LinearLayout llPoster = ViewBindings.findChildViewById(rootView, id);
      if (llPoster == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llSubscribedLayout;
      LinearLayout llSubscribedLayout = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribedLayout == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player;
      // Like every lookup here, a view with the right id but the wrong class fails the cast rather
      // than the null check, so it surfaces as a ClassCastException and not as the missing-view
      // message.
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.refreshFooter;
      DetailNextFooter refreshFooter = ViewBindings.findChildViewById(rootView, id);
      if (refreshFooter == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.rlMoreChannel;
      RelativeLayout rlMoreChannel = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreChannel == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvMoreChannel;
      // The custom view class must match the layout entry, as with the other project views looked
      // up here.
      DetailMoreChannelView rvMoreChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreChannel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvAlbumDialogSubscribed;
      TextView tvAlbumDialogSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumDialogSubscribed == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvMoreChannel;
      TextView tvMoreChannel = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChannel == null) {
        break missingId;
      }

      id = R.id.tvMoreChannelTip;
      TextView tvMoreChannelTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreChannelTip == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.videoAdView;
      VideoAdView videoAdView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdView == null) {
        break missingId;
      }

      id = R.id.webLoadingView;
      LoadingView webLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingView == null) {
        break missingId;
      }

      id = R.id.webView;
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out. If the root is some other ViewGroup, such as a
      // LinearLayout, the cast throws a ClassCastException here instead of the
      // NullPointerException below.
      return new ActivityVideoDetailBinding((FrameLayout) rootView, albumDialogClose,
          albumDialogIndicatorNum, albumDialogRecyclerView, albumDialogSmartRefreshLayout,
          albumDialogTitle, commentLoading, detailHotRecommendView, ivAlbumDialogSubscribed, ivBack,
          ivBottomLikeIcon, ivCollectIcon, ivCommentIcon, ivEmojiComment, ivLikeIcon, ivMoreWhite,
          ivNexts, ivShareIcon, ivSharePoster, ivShareQQ, ivShareWechatMoments, ivShareWeiXin,
          ivShareWeibo, ivVideoMini, ivVoiceComment, llAlbumDialog, llAlbumDialogSubscribed,
          llBottom, llBottomLike, llCollect, llComment, llCommentInput, llLike, llPoster, llShare,
          llSubscribedLayout, loadingView, player, refreshFooter, rlComment, rlLayout,
          rlMoreChannel, rlTitle, rvAlbum, rvComment, rvMoreChannel, scrollView, smartRefreshLayout,
          tvAlbumDialogSubscribed, tvBack, tvBottomLikeCount, tvComment, tvCommentCount,
          tvCommentNum, tvMoreChannel, tvMoreChannelTip, tvSendComment, tvZan, videoAdView,
          webLoadingView, webView);
    }
    // Turns the failing numeric id into its resource name, such as "com.drabetro.client:id/player",
    // so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown only after a break, so no binding is ever built with a null field, and a caller sees
    // one exception for the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
