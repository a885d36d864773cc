/*
 * Gives typed, final references to the views of the activity_article_detail layout, so screen code
 * can reach each view without its own lookup. inflate builds the view tree from that layout,
 * attaches it to a parent only if asked, and passes the root to bind. bind resolves every required
 * child by id in a fixed order, casting each to its declared class. It builds the binding only
 * when all children are found; otherwise it throws, naming the id that failed. The private
 * constructor stores the results once, and getRoot returns the FrameLayout the lookups started
 * from.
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
import com.drabetro.client.view.detail.DetailHotRecommendView;
import com.drabetro.client.view.detail.DetailMoreChannelView;
import com.drabetro.client.view.detail.DetailNextFooter;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.title.TitleView2;
import com.drabetro.client.webview.CustomWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityArticleDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; it is the view bind searched, not one of the
   * looked-up children.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public view field is final and set once in the constructor. bind calls the constructor
   * only after every lookup returned non-null, so none of these is null on a built binding.
   */
  @NonNull
  public final LoadingView commentLoading;

  @NonNull
  public final DetailHotRecommendView detailHotRecommendView;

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
  public final ImageView ivShareIcon;

  /**
   * Typed as LinearLayout, like the four ivShare fields after it. The layout's view for this id
   * must be a LinearLayout or a subclass, or bind throws ClassCastException at the assignment.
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

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomLike;

  @NonNull
  public final LinearLayout llBottomMenu;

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
  public final LoadingView loadingView;

  @NonNull
  public final DetailNextFooter refreshFooter;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final RelativeLayout rlMoreChannel;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Declared as DetailMoreChannelView, so the layout must use that class or a subclass for this
   * id.
   */
  @NonNull
  public final DetailMoreChannelView rvMoreChannel;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TitleView2 titleView2;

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

  /**
   * Declared as plain View, so any view class with this id passes bind's type check.
   */
  @NonNull
  public final View webLoadView;

  @NonNull
  public final LoadingView webLoadingView;

  @NonNull
  public final CustomWebView webView;

  /**
   * Private, so a binding exists only through bind after all lookups succeed. Arguments match by
   * position: swapping two of the same type, such as two ImageViews, still compiles but stores the
   * wrong views in the fields.
   */
  private ActivityArticleDetailBinding(@NonNull FrameLayout rootView,
      @NonNull LoadingView commentLoading, @NonNull DetailHotRecommendView detailHotRecommendView,
      @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon,
      @NonNull ImageView ivCommentIcon, @NonNull ImageView ivEmojiComment,
      @NonNull ImageView ivLikeIcon, @NonNull ImageView ivShareIcon,
      @NonNull LinearLayout ivSharePoster, @NonNull LinearLayout ivShareQQ,
      @NonNull LinearLayout ivShareWechatMoments, @NonNull LinearLayout ivShareWeiXin,
      @NonNull LinearLayout ivShareWeibo, @NonNull ImageView ivVoiceComment,
      @NonNull LinearLayout llBottom, @NonNull LinearLayout llBottomLike,
      @NonNull LinearLayout llBottomMenu, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llCommentInput,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llPoster, @NonNull LinearLayout llShare,
      @NonNull LoadingView loadingView, @NonNull DetailNextFooter refreshFooter,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlLayout,
      @NonNull RelativeLayout rlMoreChannel, @NonNull RecyclerView rvComment,
      @NonNull DetailMoreChannelView rvMoreChannel, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TitleView2 titleView2,
      @NonNull TextView tvBottomLikeCount, @NonNull TextView tvComment,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentNum,
      @NonNull TextView tvMoreChannel, @NonNull TextView tvMoreChannelTip,
      @NonNull TextView tvSendComment, @NonNull TextView tvZan, @NonNull View webLoadView,
      @NonNull LoadingView webLoadingView, @NonNull CustomWebView webView) {
    this.rootView = rootView;
    this.commentLoading = commentLoading;
    this.detailHotRecommendView = detailHotRecommendView;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivLikeIcon = ivLikeIcon;
    this.ivShareIcon = ivShareIcon;
    this.ivSharePoster = ivSharePoster;
    this.ivShareQQ = ivShareQQ;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.ivShareWeiXin = ivShareWeiXin;
    this.ivShareWeibo = ivShareWeibo;
    this.ivVoiceComment = ivVoiceComment;
    this.llBottom = llBottom;
    this.llBottomLike = llBottomLike;
    this.llBottomMenu = llBottomMenu;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llLike = llLike;
    this.llPoster = llPoster;
    this.llShare = llShare;
    this.loadingView = loadingView;
    this.refreshFooter = refreshFooter;
    this.rlComment = rlComment;
    this.rlLayout = rlLayout;
    this.rlMoreChannel = rlMoreChannel;
    this.rvComment = rvComment;
    this.rvMoreChannel = rvMoreChannel;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.titleView2 = titleView2;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvMoreChannel = tvMoreChannel;
    this.tvMoreChannelTip = tvMoreChannelTip;
    this.tvSendComment = tvSendComment;
    this.tvZan = tvZan;
    this.webLoadView = webLoadView;
    this.webLoadingView = webLoadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same view bind was given, held in the field, not a copy.
    return rootView;
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root gets no layout params from a parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArticleDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater never attaches and returns the layout's own root rather than
    // parent. parent is used only to build the root's layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.activity_article_detail, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; inflate(inflater, null, true)
      // throws NullPointerException here.
      parent.addView(root);
    }
    // The lookups run on the inflated root, whether or not it was attached.
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate. It throws instead
   * of returning null when a required child is absent.
   */
  @NonNull
  public static ActivityArticleDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported below.
    int id;
    // Labeled block: every failed lookup breaks out to the error path below, and the return is
    // reached only after all 44 checks pass.
    missingId: {
      // id is set before each lookup so it still holds the failing id after a break. For example,
      // if commentLoading and detailHotRecommendView are found but ivBottomLikeIcon isn't, id
      // equals R.id.ivBottomLikeIcon at the throw.
      id = R.id.commentLoading;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when none has this id. Its generic result is cast to LoadingView at this assignment, so a
      // view of another class with this id throws ClassCastException instead of breaking.
      LoadingView commentLoading = ViewBindings.findChildViewById(rootView, id);
      if (commentLoading == null) {
        break missingId;
      }

      id = R.id.detailHotRecommendView;
      DetailHotRecommendView detailHotRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (detailHotRecommendView == null) {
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

      id = R.id.ivShareIcon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.ivSharePoster;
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

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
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

      id = R.id.llBottomMenu;
      LinearLayout llBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (llBottomMenu == null) {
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

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // refreshFooter must be a DetailNextFooter; another class of view with this id fails the
      // cast at this assignment.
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

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.rvMoreChannel;
      DetailMoreChannelView rvMoreChannel = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreChannel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Lookup order decides which id is named when several are missing. For example, if both
      // smartRefreshLayout and webView are absent, the message names smartRefreshLayout's id
      // because it comes first.
      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.titleView2;
      TitleView2 titleView2 = ViewBindings.findChildViewById(rootView, id);
      if (titleView2 == null) {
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

      id = R.id.webLoadView;
      // Assigned to a plain View, so no class check applies; only the absence of this id can fail
      // here.
      View webLoadView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadView == null) {
        break missingId;
      }

      id = R.id.webLoadingView;
      LoadingView webLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingView == null) {
        break missingId;
      }

      id = R.id.webView;
      // webView is the last lookup; getting past this check means all 44 views were found.
      CustomWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs rootView itself to be a FrameLayout. It runs only after every lookup
      // succeeds, so a root of another class with all children present throws ClassCastException
      // here instead of the missing-view error.
      return new ActivityArticleDetailBinding((FrameLayout) rootView, commentLoading,
          detailHotRecommendView, ivBottomLikeIcon, ivCollectIcon, ivCommentIcon, ivEmojiComment,
          ivLikeIcon, ivShareIcon, ivSharePoster, ivShareQQ, ivShareWechatMoments, ivShareWeiXin,
          ivShareWeibo, ivVoiceComment, llBottom, llBottomLike, llBottomMenu, llCollect, llComment,
          llCommentInput, llLike, llPoster, llShare, loadingView, refreshFooter, rlComment,
          rlLayout, rlMoreChannel, rvComment, rvMoreChannel, scrollView, smartRefreshLayout,
          titleView2, tvBottomLikeCount, tvComment, tvCommentCount, tvCommentNum, tvMoreChannel,
          tvMoreChannelTip, tvSendComment, tvZan, webLoadView, webLoadingView, webView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name,
    // in the form package:id/name, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The unchecked exception ends bind, so a partly built binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
