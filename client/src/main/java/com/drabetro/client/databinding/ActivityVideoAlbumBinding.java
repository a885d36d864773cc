/*
 * Holds typed references to the views of the activity_video_album layout under a FrameLayout root.
 * These include three RecyclerView and three SmartRefreshLayout instances, two LoadingView
 * instances, a player VideoView, an ad view and many ImageView, LinearLayout and TextView
 * children. Both inflate overloads build the tree without letting the inflater attach it,
 * optionally add it to a parent, and pass it to bind. bind resolves each id in the order written
 * inside one labeled block. The constructor call at the end of that block is the only way to get
 * an instance, so a missing view always ends in an exception and never in a partly filled binding.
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
import com.drabetro.client.view.loading.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityVideoAlbumBinding implements ViewBinding {
  /**
   * Kept private so the root is reached only through getRoot, whose FrameLayout return type is
   * narrower than the View the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public final field is assigned once in the constructor, and none is null when the
   * instance comes from bind.
   */
  @NonNull
  public final ImageView albumDialogClose;

  @NonNull
  public final TextView albumDialogIndicator;

  @NonNull
  public final TextView albumDialogIndicatorNum;

  /**
   * One of three RecyclerView fields, with albumRecyclerView and rvComment; each is bound from its
   * own id, so code must choose the field by name rather than by type.
   */
  @NonNull
  public final RecyclerView albumDialogRecyclerView;

  /**
   * SmartRefreshLayout comes from the imported refresh library; albumSmartRefreshLayout and
   * smartRefreshLayout are further instances of the same class, each with its own id.
   */
  @NonNull
  public final SmartRefreshLayout albumDialogSmartRefreshLayout;

  @NonNull
  public final TextView albumDialogTitle;

  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final SmartRefreshLayout albumSmartRefreshLayout;

  /**
   * commentLoading and loadingView are bound from different ids, so each holds its own LoadingView
   * instance.
   */
  @NonNull
  public final LoadingView commentLoading;

  /**
   * The view at this id must be a DetailHotRecommendView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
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
  public final ImageView ivSubscribed;

  @NonNull
  public final ImageView ivVideoMini;

  @NonNull
  public final ImageView ivVoiceComment;

  /**
   * Fields from here through llSubscribed are typed LinearLayout; the view at each of those ids
   * must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout llAlbumDialog;

  @NonNull
  public final LinearLayout llAlbumDialogSubscribed;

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
  public final LinearLayout llShowDialog;

  @NonNull
  public final LinearLayout llSubscribed;

  /**
   * Declared as TextView, unlike the LinearLayout fields listed just before it; the view with this
   * id must be a TextView or a subclass.
   */
  @NonNull
  public final TextView llTitle;

  @NonNull
  public final LoadingView loadingView;

  /**
   * The player library's VideoView, held only as a reference; nothing in this binding configures
   * it or starts playback.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final RelativeLayout rlComment;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvComment;

  /**
   * Resolved like every field here from the views beneath the root, not from the root view itself.
   */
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
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDialogSum;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvSendComment;

  @NonNull
  public final TextView tvSubscribed;

  @NonNull
  public final TextView tvSum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZan;

  /**
   * The last field, the last lookup in bind and the last constructor parameter, which keeps those
   * three sequences aligned.
   */
  @NonNull
  public final VideoAdView videoAdView;

  /**
   * Only bind calls this constructor. Arguments are matched by position and many neighbours share
   * a type, so swapping two TextView arguments still compiles but cross-wires the fields; this
   * order must match the argument order in bind's return statement.
   */
  private ActivityVideoAlbumBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView albumDialogClose, @NonNull TextView albumDialogIndicator,
      @NonNull TextView albumDialogIndicatorNum, @NonNull RecyclerView albumDialogRecyclerView,
      @NonNull SmartRefreshLayout albumDialogSmartRefreshLayout, @NonNull TextView albumDialogTitle,
      @NonNull RecyclerView albumRecyclerView, @NonNull SmartRefreshLayout albumSmartRefreshLayout,
      @NonNull LoadingView commentLoading, @NonNull DetailHotRecommendView detailHotRecommendView,
      @NonNull ImageView ivAlbumDialogSubscribed, @NonNull ImageView ivBack,
      @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon,
      @NonNull ImageView ivCommentIcon, @NonNull ImageView ivEmojiComment,
      @NonNull ImageView ivLikeIcon, @NonNull ImageView ivMoreWhite, @NonNull ImageView ivNexts,
      @NonNull ImageView ivSharePoster, @NonNull ImageView ivShareQQ,
      @NonNull ImageView ivShareWechatMoments, @NonNull ImageView ivShareWeiXin,
      @NonNull ImageView ivShareWeibo, @NonNull ImageView ivSubscribed,
      @NonNull ImageView ivVideoMini, @NonNull ImageView ivVoiceComment,
      @NonNull LinearLayout llAlbumDialog, @NonNull LinearLayout llAlbumDialogSubscribed,
      @NonNull LinearLayout llCollect, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llPoster, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llShowDialog, @NonNull LinearLayout llSubscribed,
      @NonNull TextView llTitle, @NonNull LoadingView loadingView, @NonNull VideoView player,
      @NonNull RelativeLayout rlComment, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvComment, @NonNull NestedScrollView scrollView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvAlbumDialogSubscribed,
      @NonNull TextView tvBack, @NonNull TextView tvBottomLikeCount, @NonNull TextView tvComment,
      @NonNull TextView tvCommentCount, @NonNull TextView tvCommentNum, @NonNull TextView tvDate,
      @NonNull TextView tvDesc, @NonNull TextView tvDialogSum, @NonNull TextView tvReadCount,
      @NonNull TextView tvSendComment, @NonNull TextView tvSubscribed, @NonNull TextView tvSum,
      @NonNull TextView tvTitle, @NonNull TextView tvZan, @NonNull VideoAdView videoAdView) {
    // The @NonNull marks are hints for tools and are not checked here; values are non-null only
    // because bind breaks out on every null lookup before it gets here.
    this.rootView = rootView;
    this.albumDialogClose = albumDialogClose;
    this.albumDialogIndicator = albumDialogIndicator;
    this.albumDialogIndicatorNum = albumDialogIndicatorNum;
    this.albumDialogRecyclerView = albumDialogRecyclerView;
    this.albumDialogSmartRefreshLayout = albumDialogSmartRefreshLayout;
    this.albumDialogTitle = albumDialogTitle;
    this.albumRecyclerView = albumRecyclerView;
    this.albumSmartRefreshLayout = albumSmartRefreshLayout;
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
    this.ivSharePoster = ivSharePoster;
    this.ivShareQQ = ivShareQQ;
    this.ivShareWechatMoments = ivShareWechatMoments;
    this.ivShareWeiXin = ivShareWeiXin;
    this.ivShareWeibo = ivShareWeibo;
    this.ivSubscribed = ivSubscribed;
    this.ivVideoMini = ivVideoMini;
    this.ivVoiceComment = ivVoiceComment;
    this.llAlbumDialog = llAlbumDialog;
    this.llAlbumDialogSubscribed = llAlbumDialogSubscribed;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llCommentInput = llCommentInput;
    this.llLike = llLike;
    this.llPoster = llPoster;
    this.llShare = llShare;
    this.llShowDialog = llShowDialog;
    this.llSubscribed = llSubscribed;
    this.llTitle = llTitle;
    this.loadingView = loadingView;
    this.player = player;
    this.rlComment = rlComment;
    this.rlTitle = rlTitle;
    this.rvComment = rvComment;
    this.scrollView = scrollView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvAlbumDialogSubscribed = tvAlbumDialogSubscribed;
    this.tvBack = tvBack;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
    this.tvCommentNum = tvCommentNum;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
    this.tvDialogSum = tvDialogSum;
    this.tvReadCount = tvReadCount;
    this.tvSendComment = tvSendComment;
    this.tvSubscribed = tvSubscribed;
    this.tvSum = tvSum;
    this.tvTitle = tvTitle;
    this.tvZan = tvZan;
    this.videoAdView = videoAdView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout that bind received, which is the inflated root when an inflate
    // overload was used.
    return rootView;
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not applied against any container
    // and the tree is not attached; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as the layout's own top view rather than parent, and that is the
    // view bind must receive; parent is still passed so that layout parameters can be generated
    // for the root.
    View root = inflater.inflate(R.layout.activity_video_album, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // All checking happens in bind, and it runs after addView. A layout lacking a required id
    // therefore throws here when its root may already be attached to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAlbumBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup; after a break it still holds the id that produced null, and
    // the code after the block turns that id into a name.
    int id;
    // A labeled block replaces nested ifs. Any null lookup breaks straight to the failure code
    // below, and the block cannot fall through because it ends in return.
    missingId: {
      id = R.id.albumDialogClose;
      // findChildViewById searches the views beneath rootView and returns null when none has the
      // id. Its generic result takes the variable's type, so a view of another class throws
      // ClassCastException here instead of returning null.
      ImageView albumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogClose == null) {
        break missingId;
      }

      // Each lookup repeats three steps: record the id, search, and break on null. Adding a view
      // means adding one such step, a field, a constructor parameter and an argument, all in
      // matching positions.
      id = R.id.albumDialogIndicator;
      TextView albumDialogIndicator = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogIndicator == null) {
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
      // The inferred type here is SmartRefreshLayout, so the view found must be that library class
      // or a subclass.
      SmartRefreshLayout albumDialogSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.albumDialogTitle;
      TextView albumDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogTitle == null) {
        break missingId;
      }

      id = R.id.albumRecyclerView;
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.albumSmartRefreshLayout;
      SmartRefreshLayout albumSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumSmartRefreshLayout == null) {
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

      id = R.id.ivSubscribed;
      ImageView ivSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribed == null) {
        break missingId;
      }

      // The id constant is iv_video_mini while the local and the field are ivVideoMini, so when
      // this view is absent the exception text names iv_video_mini.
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

      id = R.id.llShowDialog;
      LinearLayout llShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (llShowDialog == null) {
        break missingId;
      }

      id = R.id.llSubscribed;
      LinearLayout llSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribed == null) {
        break missingId;
      }

      id = R.id.llTitle;
      TextView llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.rlComment;
      // rlComment and rlTitle must be RelativeLayout views; a LinearLayout at either id would fail
      // with ClassCastException at this assignment rather than reach the null check.
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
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
      // This is the third SmartRefreshLayout lookup. If an id appeared twice in the layout, the
      // search would return the first match it met while walking the children, so distinct ids
      // keep the three apart.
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

      // As with every TextView lookup, a subclass such as Button or EditText also satisfies the
      // assignment.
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

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDialogSum;
      TextView tvDialogSum = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogSum == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      id = R.id.tvSubscribed;
      TextView tvSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribed == null) {
        break missingId;
      }

      id = R.id.tvSum;
      TextView tvSum = ViewBindings.findChildViewById(rootView, id);
      if (tvSum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      // Worked case: if the layout lacked tvZan, every lookup through tvTitle would succeed, this
      // check would break, and the exception would name tvZan; videoAdView would never be looked
      // up.
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.videoAdView;
      // Getting past this check means every earlier lookup returned a view of the declared type.
      VideoAdView videoAdView = ViewBindings.findChildViewById(rootView, id);
      if (videoAdView == null) {
        break missingId;
      }

      // The FrameLayout cast runs only here, after all child lookups, so a root of the wrong class
      // is reported as ClassCastException rather than as a missing view.
      return new ActivityVideoAlbumBinding((FrameLayout) rootView, albumDialogClose,
          albumDialogIndicator, albumDialogIndicatorNum, albumDialogRecyclerView,
          albumDialogSmartRefreshLayout, albumDialogTitle, albumRecyclerView,
          albumSmartRefreshLayout, commentLoading, detailHotRecommendView, ivAlbumDialogSubscribed,
          ivBack, ivBottomLikeIcon, ivCollectIcon, ivCommentIcon, ivEmojiComment, ivLikeIcon,
          ivMoreWhite, ivNexts, ivSharePoster, ivShareQQ, ivShareWechatMoments, ivShareWeiXin,
          ivShareWeibo, ivSubscribed, ivVideoMini, ivVoiceComment, llAlbumDialog,
          llAlbumDialogSubscribed, llCollect, llComment, llCommentInput, llLike, llPoster, llShare,
          llShowDialog, llSubscribed, llTitle, loadingView, player, rlComment, rlTitle, rvComment,
          scrollView, smartRefreshLayout, tvAlbumDialogSubscribed, tvBack, tvBottomLikeCount,
          tvComment, tvCommentCount, tvCommentNum, tvDate, tvDesc, tvDialogSum, tvReadCount,
          tvSendComment, tvSubscribed, tvSum, tvTitle, tvZan, videoAdView);
    }
    // getResourceName yields a name of the form package:id/entry, so a missing tvZan gives a
    // message ending in id/tvZan; an id these resources do not know would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException reports the missing view although nothing was dereferenced; callers
    // that catch by type must expect this class.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
