/*
 * Gives typed access to the views of the activity_audio_detail layout, so callers use public
 * fields instead of repeated id lookups. Callers start with one of the inflate methods, which
 * inflate the layout and pass its root to bind. bind can also be called directly on a root that is
 * already inflated. It looks up each required descendant by id, then hands them all to the private
 * constructor. A binding holds only the root and these view references, and none of them is
 * reassigned. If any required id is missing, bind throws before any binding exists, so every field
 * of a returned binding is non-null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.seekbartext.SeekBarAndText;
import com.drabetro.client.view.title.TitleView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAudioDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its LinearLayout type comes from the cast in bind, so a layout with a
   * different root class cannot produce a binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout audioCardPlayer;

  @NonNull
  public final FrameLayout audioDetailFbg;

  @NonNull
  public final ImageView audioDetailSpeed;

  /**
   * One of three LoadingView fields, along with loadingView and webLoadingView. Each is found by
   * its own id, so they refer to three separate views in the layout.
   */
  @NonNull
  public final LoadingView commentLoading;

  @NonNull
  public final ImageView cover;

  /**
   * The layout element with this id must be a DetailHotRecommendView or a subclass. Any other
   * class makes the typed assignment in bind fail with ClassCastException, not the missing-view
   * error.
   */
  @NonNull
  public final DetailHotRecommendView detailHotRecommendView;

  @NonNull
  public final ImageView ivBackWard;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivForWard;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivSharePoster;

  @NonNull
  public final ImageView ivShareQQ;

  @NonNull
  public final ImageView ivShareWechatMoments;

  @NonNull
  public final ImageView ivShareWeiXin;

  @NonNull
  public final ImageView ivShareWeibo;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llPoster;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSpeedDialog;

  @NonNull
  public final LinearLayout llSpeedDialogClose;

  @NonNull
  public final LinearLayout llSpeedDialogShow;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextView mCurrTime;

  @NonNull
  public final TextView mTotalTime;

  /**
   * As with the other custom view types here, the layout must declare SeekBarAndText or a subclass
   * for this id. The binding only stores the reference and sets no listener or range.
   */
  @NonNull
  public final SeekBarAndText mVideoProgress;

  @NonNull
  public final ImageView needle;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlCover;

  /**
   * One of three RecyclerView fields, along with rvComment and speedDialogRecyclerView. The
   * binding attaches no adapter or layout manager, so the caller must configure each before it
   * shows any items.
   */
  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Stored as found. Any refresh or load-more behaviour has to be set up by the code that owns the
   * binding.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final ImageView speedDialogClose;

  @NonNull
  public final RecyclerView speedDialogRecyclerView;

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
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final LoadingView webLoadingView;

  /**
   * The WebView is handed over without settings, clients or a loaded URL; all of that is left to
   * the caller.
   */
  @NonNull
  public final WebView webView;

  /**
   * Only bind calls this constructor, and it does so after every lookup has succeeded. Parameters
   * follow the ASCII order of the field names, which is why ivShareWeiXin comes before
   * ivShareWeibo. Many parameters share a type (nineteen are ImageView), so if the call in bind
   * puts two of them in the wrong order, the code still compiles but the fields point at the wrong
   * views.
   */
  private ActivityAudioDetailBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout audioCardPlayer, @NonNull FrameLayout audioDetailFbg,
      @NonNull ImageView audioDetailSpeed, @NonNull LoadingView commentLoading,
      @NonNull ImageView cover, @NonNull DetailHotRecommendView detailHotRecommendView,
      @NonNull ImageView ivBackWard, @NonNull ImageView ivBottomLikeIcon,
      @NonNull ImageView ivCollectIcon, @NonNull ImageView ivCommentIcon,
      @NonNull ImageView ivEmojiComment, @NonNull ImageView ivForWard,
      @NonNull ImageView ivLikeIcon, @NonNull ImageView ivPlay, @NonNull ImageView ivSharePoster,
      @NonNull ImageView ivShareQQ, @NonNull ImageView ivShareWechatMoments,
      @NonNull ImageView ivShareWeiXin, @NonNull ImageView ivShareWeibo,
      @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llPoster, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llSpeedDialog, @NonNull LinearLayout llSpeedDialogClose,
      @NonNull LinearLayout llSpeedDialogShow, @NonNull LoadingView loadingView,
      @NonNull TextView mCurrTime, @NonNull TextView mTotalTime,
      @NonNull SeekBarAndText mVideoProgress, @NonNull ImageView needle,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlCover,
      @NonNull RecyclerView rvAlbum, @NonNull RecyclerView rvComment,
      @NonNull NestedScrollView scrollView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull ImageView speedDialogClose, @NonNull RecyclerView speedDialogRecyclerView,
      @NonNull TitleView2 titleView2, @NonNull TextView tvBottomLikeCount,
      @NonNull TextView tvComment, @NonNull TextView tvCommentCount, @NonNull TextView tvCommentNum,
      @NonNull TextView tvSendComment, @NonNull TextView tvZan, @NonNull LoadingView webLoadingView,
      @NonNull WebView webView) {
    // The constructor only copies references and does no checks or setup, so the field values are
    // exactly what bind found.
    this.rootView = rootView;
    this.audioCardPlayer = audioCardPlayer;
    this.audioDetailFbg = audioDetailFbg;
    this.audioDetailSpeed = audioDetailSpeed;
    this.commentLoading = commentLoading;
    this.cover = cover;
    this.detailHotRecommendView = detailHotRecommendView;
    this.ivBackWard = ivBackWard;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivForWard = ivForWard;
    this.ivLikeIcon = ivLikeIcon;
    this.ivPlay = ivPlay;
    this.ivSharePoster = ivSharePoster;
    this.ivShareQQ = ivShareQQ;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.ivShareWeiXin = ivShareWeiXin;
    this.ivShareWeibo = ivShareWeibo;
    this.ivVoiceComment = ivVoiceComment;
    this.llCollect = llCollect;
    this.llCommentInput = llCommentInput;
    this.llLike = llLike;
    this.llPoster = llPoster;
    this.llShare = llShare;
    this.llSpeedDialog = llSpeedDialog;
    this.llSpeedDialogClose = llSpeedDialogClose;
    this.llSpeedDialogShow = llSpeedDialogShow;
    this.loadingView = loadingView;
    this.mCurrTime = mCurrTime;
    this.mTotalTime = mTotalTime;
    this.mVideoProgress = mVideoProgress;
    this.needle = needle;
    this.rlComment = rlComment;
    this.rlCover = rlCover;
    this.rvAlbum = rvAlbum;
    this.rvComment = rvComment;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.speedDialogClose = speedDialogClose;
    this.speedDialogRecyclerView = speedDialogRecyclerView;
    this.titleView2 = titleView2;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvSendComment = tvSendComment;
    this.tvZan = tvZan;
    this.webLoadingView = webLoadingView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows
    // as a covariant return. Callers therefore need no cast.
    return rootView;
  }

  @NonNull
  public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching. With no parent ViewGroup, the inflater cannot
    // build layout params for the root, so the layout_ attributes on the root element are not
    // applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when a parent is given. The parent is then used only to
    // build the root's LayoutParams, and inflate returns the layout root itself. Passing true
    // would make inflate return the parent, and bind would search from the wrong view.
    View root = inflater.inflate(R.layout.activity_audio_detail, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView. If a required view is missing, the exception is thrown
    // with root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioDetailBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still holds the id whose lookup failed. The
    // error path reads it to name that view.
    int id;
    // Any break out of this labeled block skips the constructor call and reaches the throw below.
    // The block itself ends in a return, so the throw is reached only through a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. Example: if cover and needle
      // were both absent, id would hold R.id.cover when the break happens, and only cover would be
      // reported.
      id = R.id.audioCardPlayer;
      // findChildViewById searches the descendants of rootView and returns null when nothing
      // matches. If the id exists but belongs to a view of another class, the implicit cast on
      // this assignment throws ClassCastException instead.
      FrameLayout audioCardPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioCardPlayer == null) {
        break missingId;
      }

      id = R.id.audioDetailFbg;
      FrameLayout audioDetailFbg = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailFbg == null) {
        break missingId;
      }

      id = R.id.audioDetailSpeed;
      ImageView audioDetailSpeed = ViewBindings.findChildViewById(rootView, id);
      if (audioDetailSpeed == null) {
        break missingId;
      }

      id = R.id.commentLoading;
      LoadingView commentLoading = ViewBindings.findChildViewById(rootView, id);
      if (commentLoading == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.detailHotRecommendView;
      // The lookup returns a generic type, so the declared local type sets the class the layout
      // must provide for this id.
      DetailHotRecommendView detailHotRecommendView = ViewBindings.findChildViewById(rootView, id);
      if (detailHotRecommendView == null) {
        break missingId;
      }

      id = R.id.ivBackWard;
      ImageView ivBackWard = ViewBindings.findChildViewById(rootView, id);
      if (ivBackWard == null) {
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

      id = R.id.ivForWard;
      ImageView ivForWard = ViewBindings.findChildViewById(rootView, id);
      if (ivForWard == null) {
        break missingId;
      }

      id = R.id.ivLikeIcon;
      ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivSharePoster;
      ImageView ivSharePoster = ViewBindings.findChildViewById(rootView, id);
      if (ivSharePoster == null) {
        break missingId;
      }

      id = R.id.ivShareQQ;
      ImageView ivShareQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivShareQQ == null) {
        break missingId;
      }

      id = R.id.ivShareWechatMoments;
      ImageView ivShareWechatMoments = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWechatMoments == null) {
        break missingId;
      }

      id = R.id.ivShareWeiXin;
      ImageView ivShareWeiXin = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeiXin == null) {
        break missingId;
      }

      id = R.id.ivShareWeibo;
      ImageView ivShareWeibo = ViewBindings.findChildViewById(rootView, id);
      if (ivShareWeibo == null) {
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

      id = R.id.llSpeedDialog;
      LinearLayout llSpeedDialog = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedDialog == null) {
        break missingId;
      }

      id = R.id.llSpeedDialogClose;
      LinearLayout llSpeedDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedDialogClose == null) {
        break missingId;
      }

      id = R.id.llSpeedDialogShow;
      LinearLayout llSpeedDialogShow = ViewBindings.findChildViewById(rootView, id);
      if (llSpeedDialogShow == null) {
        break missingId;
      }

      // R.id.loadingView is also looked up by ActivityCaptchaVcodeBinding. Ids are shared across
      // the app by name, but each lookup is scoped to its own root, so the two layouts do not
      // interfere.
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mCurrTime;
      TextView mCurrTime = ViewBindings.findChildViewById(rootView, id);
      if (mCurrTime == null) {
        break missingId;
      }

      id = R.id.mTotalTime;
      TextView mTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (mTotalTime == null) {
        break missingId;
      }

      id = R.id.mVideoProgress;
      // The local type here must match the field and constructor parameter type. Otherwise the
      // view found could not be passed to the constructor.
      SeekBarAndText mVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (mVideoProgress == null) {
        break missingId;
      }

      id = R.id.needle;
      ImageView needle = ViewBindings.findChildViewById(rootView, id);
      if (needle == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlCover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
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

      id = R.id.speedDialogClose;
      ImageView speedDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (speedDialogClose == null) {
        break missingId;
      }

      id = R.id.speedDialogRecyclerView;
      RecyclerView speedDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (speedDialogRecyclerView == null) {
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

      id = R.id.webLoadingView;
      LoadingView webLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingView == null) {
        break missingId;
      }

      // R.id.webView is looked up by this class and by two others, each within its own layout
      // root. The lookup is last only because of name order, not because anything depends on it.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every lookup has passed. A layout whose root is
      // another class therefore fails here with ClassCastException, not with the missing-view
      // message. The argument order must stay in step with the constructor's parameter list.
      return new ActivityAudioDetailBinding((LinearLayout) rootView, audioCardPlayer,
          audioDetailFbg, audioDetailSpeed, commentLoading, cover, detailHotRecommendView,
          ivBackWard, ivBottomLikeIcon, ivCollectIcon, ivCommentIcon, ivEmojiComment, ivForWard,
          ivLikeIcon, ivPlay, ivSharePoster, ivShareQQ, ivShareWechatMoments, ivShareWeiXin,
          ivShareWeibo, ivVoiceComment, llCollect, llCommentInput, llLike, llPoster, llShare,
          llSpeedDialog, llSpeedDialogClose, llSpeedDialogShow, loadingView, mCurrTime, mTotalTime,
          mVideoProgress, needle, rlComment, rlCover, rvAlbum, rvComment, scrollView,
          smartRefreshLayout, speedDialogClose, speedDialogRecyclerView, titleView2,
          tvBottomLikeCount, tvComment, tvCommentCount, tvCommentNum, tvSendComment, tvZan,
          webLoadingView, webView);
    }
    // getResourceName turns the int id into a name such as package:id/cover, which makes the
    // message readable. This local String shares its name with the block label, which Java allows
    // because labels live in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without needle gives the message "Missing required view with ID: "
    // followed by the resource name ending in id/needle.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
