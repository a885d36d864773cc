/*
 * Wraps one inflated activity_live_landscape_detail layout and gives callers typed, non-null
 * references to 53 of its descendant views plus its LinearLayout root. Callers either use an
 * inflate overload, which inflates the layout and passes its root to bind, or call bind directly
 * on a view tree they already hold. bind looks each view up by resource id in a fixed order and
 * builds the object only when every lookup succeeds. The first failed lookup ends the work with a
 * NullPointerException naming that id. An instance holds nothing beyond these final references, so
 * nothing changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.live.FloatLikeView;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.magicindicator.LiveLandscapeMagicIndicator;
import com.drabetro.client.view.topcomponent.MarqueeView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import xyz.doikki.videoplayer.player.VideoView;

/**
 * Final, with a private constructor, so bind is the only path to an instance here; that guarantees
 * each public field was checked non-null before it was stored.
 */
public final class ActivityLiveLandscapeDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same view object that bind received, cast
   * to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field refers to a view below the root, found by its id. Its declared type must
   * match the class the layout gives that id, because the typed lookup in bind casts on assignment
   * and throws ClassCastException on a mismatch.
   */
  @NonNull
  public final RecyclerView albumRecyclerView;

  @NonNull
  public final LinearLayout animation;

  @NonNull
  public final TextView bookingDateDay;

  @NonNull
  public final TextView bookingDateMouth;

  @NonNull
  public final TextView bookingTime;

  @NonNull
  public final TextView btnBooking;

  @NonNull
  public final ConstraintLayout cLTitle;

  @NonNull
  public final FloatLikeView floatLike;

  @NonNull
  public final LinearLayout imageTextBtn;

  @NonNull
  public final ImageView imageTextBtnSwitch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final ImageView liveBg;

  /**
   * Declared as plain View, so any view class carrying this id satisfies the lookup; callers
   * needing a specific subclass must cast it themselves.
   */
  @NonNull
  public final View liveBgBlack;

  /**
   * Also a plain View and a separate lookup from liveBgBlack; both ids must be present or bind
   * throws.
   */
  @NonNull
  public final View liveBgBlur;

  @NonNull
  public final LinearLayout llBookingDate;

  @NonNull
  public final LinearLayout llBottom;

  @NonNull
  public final LinearLayout llBottomLikeIcon;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llCommentLeft;

  @NonNull
  public final LinearLayout llMostRelevantButton;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llUp;

  @NonNull
  public final LinearLayout llViewCount;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LiveLandscapeMagicIndicator magicIndicator;

  /**
   * Typed as the imported VideoView, so the lookup only succeeds when the layout element with this
   * id is that class or a subclass of it.
   */
  @NonNull
  public final VideoView player;

  @NonNull
  public final LinearLayout playerCoverText;

  @NonNull
  public final TextView playerCoverViewCount;

  @NonNull
  public final ImageView playerImageText;

  @NonNull
  public final RelativeLayout rlBooking;

  @NonNull
  public final RelativeLayout rlFlight;

  @NonNull
  public final RelativeLayout rlFlightBottomClose;

  @NonNull
  public final RelativeLayout rlPlayerView;

  /**
   * The same rule holds for the imported SmartRefreshLayout: a different container class under
   * this id fails the cast inside bind.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LinearLayout statusSource;

  @NonNull
  public final TextView tvBooking;

  @NonNull
  public final TextView tvBookingNum;

  @NonNull
  public final TextView tvBottomLikeBg;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvSource;

  /**
   * Despite the tv prefix, the field type is MarqueeView rather than TextView, so calls on it are
   * limited to what MarqueeView offers.
   */
  @NonNull
  public final MarqueeView tvTitle;

  @NonNull
  public final TextView tvViewCount;

  @NonNull
  public final TextView txFlightNum;

  @NonNull
  public final FrameLayout viewPagerFrame;

  /**
   * Only stores references; it performs no lookups or null checks of its own and relies on bind
   * having already rejected any missing view.
   */
  private ActivityLiveLandscapeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView albumRecyclerView, @NonNull LinearLayout animation,
      @NonNull TextView bookingDateDay, @NonNull TextView bookingDateMouth,
      @NonNull TextView bookingTime, @NonNull TextView btnBooking,
      @NonNull ConstraintLayout cLTitle, @NonNull FloatLikeView floatLike,
      @NonNull LinearLayout imageTextBtn, @NonNull ImageView imageTextBtnSwitch,
      @NonNull ImageView ivBack, @NonNull ImageView ivBottomLikeIcon,
      @NonNull ImageView ivCollectIcon, @NonNull ImageView ivEmojiComment,
      @NonNull ImageView ivLiveStatus, @NonNull ImageView ivMore, @NonNull ImageView ivNext,
      @NonNull ImageView ivVoiceComment, @NonNull ImageView liveBg, @NonNull View liveBgBlack,
      @NonNull View liveBgBlur, @NonNull LinearLayout llBookingDate, @NonNull LinearLayout llBottom,
      @NonNull LinearLayout llBottomLikeIcon, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llCommentLeft,
      @NonNull LinearLayout llMostRelevantButton, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llUp, @NonNull LinearLayout llViewCount,
      @NonNull LoadingView loadingView, @NonNull LiveLandscapeMagicIndicator magicIndicator,
      @NonNull VideoView player, @NonNull LinearLayout playerCoverText,
      @NonNull TextView playerCoverViewCount, @NonNull ImageView playerImageText,
      @NonNull RelativeLayout rlBooking, @NonNull RelativeLayout rlFlight,
      @NonNull RelativeLayout rlFlightBottomClose, @NonNull RelativeLayout rlPlayerView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LinearLayout statusSource,
      @NonNull TextView tvBooking, @NonNull TextView tvBookingNum, @NonNull TextView tvBottomLikeBg,
      @NonNull TextView tvBottomLikeCount, @NonNull TextView tvLiveStatus,
      @NonNull TextView tvSource, @NonNull MarqueeView tvTitle, @NonNull TextView tvViewCount,
      @NonNull TextView txFlightNum, @NonNull FrameLayout viewPagerFrame) {
    // This reference is what getRoot later returns, so the binding and the caller share the one
    // view tree.
    this.rootView = rootView;
    this.albumRecyclerView = albumRecyclerView;
    this.animation = animation;
    this.bookingDateDay = bookingDateDay;
    this.bookingDateMouth = bookingDateMouth;
    this.bookingTime = bookingTime;
    this.btnBooking = btnBooking;
    this.cLTitle = cLTitle;
    this.floatLike = floatLike;
    this.imageTextBtn = imageTextBtn;
    this.imageTextBtnSwitch = imageTextBtnSwitch;
    this.ivBack = ivBack;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivLiveStatus = ivLiveStatus;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivVoiceComment = ivVoiceComment;
    this.liveBg = liveBg;
    this.liveBgBlack = liveBgBlack;
    this.liveBgBlur = liveBgBlur;
    this.llBookingDate = llBookingDate;
    this.llBottom = llBottom;
    this.llBottomLikeIcon = llBottomLikeIcon;
    this.llCollect = llCollect;
    this.llCommentInput = llCommentInput;
    this.llCommentLeft = llCommentLeft;
    this.llMostRelevantButton = llMostRelevantButton;
    this.llShare = llShare;
    this.llUp = llUp;
    this.llViewCount = llViewCount;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.player = player;
    this.playerCoverText = playerCoverText;
    this.playerCoverViewCount = playerCoverViewCount;
    this.playerImageText = playerImageText;
    this.rlBooking = rlBooking;
    this.rlFlight = rlFlight;
    this.rlFlightBottomClose = rlFlightBottomClose;
    this.rlPlayerView = rlPlayerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusSource = statusSource;
    this.tvBooking = tvBooking;
    this.tvBookingNum = tvBookingNum;
    this.tvBottomLikeBg = tvBottomLikeBg;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvLiveStatus = tvLiveStatus;
    this.tvSource = tvSource;
    this.tvTitle = tvTitle;
    this.tvViewCount = tvViewCount;
    this.txFlightNum = txFlightNum;
    // Last assignment; the constructor adds no listeners or state to any of the views.
    this.viewPagerFrame = viewPagerFrame;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can hand the result to an
   * activity's setContentView or to a parent without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching. With no parent, layout parameters
   * declared on the layout's root element are not resolved against any container.
   */
  @NonNull
  public static ActivityLiveLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced to add the
   * root; when attachToParent is false, parent may be null.
   */
  @NonNull
  public static ActivityLiveLandscapeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than the layout root. The
    // inflater is therefore never asked to attach; it still receives parent so it can build
    // suitable layout parameters, and attaching is done by addView below so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_live_landscape_detail, parent, false);
    // Attaching happens before bind, so if bind throws for a missing view, the root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing id surfaces here as the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any view tree, including one inflated elsewhere. The argument must be a LinearLayout,
   * because the cast at the end would otherwise throw ClassCastException; that cast runs only
   * after all 53 lookups have passed.
   */
  @NonNull
  public static ActivityLiveLandscapeDetailBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the failure path after the block can name the
    // view that was not found.
    int id;
    // A labeled block gives a single early exit: every failed lookup breaks out of it to the error
    // path, and the only normal way out is the return at its end.
    missingId: {
      // Setting id before each lookup keeps the error message accurate; if these two lines were
      // swapped, a failure would report the previous view's id.
      id = R.id.albumRecyclerView;
      // Searches the views below rootView for this id and yields null when nothing matches; the
      // result is cast to the variable's type on assignment.
      RecyclerView albumRecyclerView = ViewBindings.findChildViewById(rootView, id);
      // The first null ends the checks, so when several views are missing only the earliest in
      // this order is reported. For example, with both ivBack and player absent, the message names
      // ivBack.
      if (albumRecyclerView == null) {
        break missingId;
      }

      id = R.id.animation;
      LinearLayout animation = ViewBindings.findChildViewById(rootView, id);
      if (animation == null) {
        break missingId;
      }

      id = R.id.bookingDateDay;
      TextView bookingDateDay = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateDay == null) {
        break missingId;
      }

      id = R.id.bookingDateMouth;
      TextView bookingDateMouth = ViewBindings.findChildViewById(rootView, id);
      if (bookingDateMouth == null) {
        break missingId;
      }

      id = R.id.bookingTime;
      TextView bookingTime = ViewBindings.findChildViewById(rootView, id);
      if (bookingTime == null) {
        break missingId;
      }

      id = R.id.btnBooking;
      TextView btnBooking = ViewBindings.findChildViewById(rootView, id);
      if (btnBooking == null) {
        break missingId;
      }

      id = R.id.cLTitle;
      ConstraintLayout cLTitle = ViewBindings.findChildViewById(rootView, id);
      if (cLTitle == null) {
        break missingId;
      }

      id = R.id.floatLike;
      FloatLikeView floatLike = ViewBindings.findChildViewById(rootView, id);
      if (floatLike == null) {
        break missingId;
      }

      id = R.id.imageTextBtn;
      LinearLayout imageTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (imageTextBtn == null) {
        break missingId;
      }

      id = R.id.imageTextBtnSwitch;
      ImageView imageTextBtnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (imageTextBtnSwitch == null) {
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

      id = R.id.ivEmojiComment;
      ImageView ivEmojiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiComment == null) {
        break missingId;
      }

      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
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

      id = R.id.liveBg;
      ImageView liveBg = ViewBindings.findChildViewById(rootView, id);
      if (liveBg == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name; that order decides which id gets reported
      // when more than one is missing.
      id = R.id.liveBgBlack;
      View liveBgBlack = ViewBindings.findChildViewById(rootView, id);
      if (liveBgBlack == null) {
        break missingId;
      }

      id = R.id.liveBgBlur;
      View liveBgBlur = ViewBindings.findChildViewById(rootView, id);
      if (liveBgBlur == null) {
        break missingId;
      }

      id = R.id.llBookingDate;
      LinearLayout llBookingDate = ViewBindings.findChildViewById(rootView, id);
      if (llBookingDate == null) {
        break missingId;
      }

      id = R.id.llBottom;
      LinearLayout llBottom = ViewBindings.findChildViewById(rootView, id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.llBottomLikeIcon;
      LinearLayout llBottomLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (llBottomLikeIcon == null) {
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

      id = R.id.llCommentLeft;
      LinearLayout llCommentLeft = ViewBindings.findChildViewById(rootView, id);
      if (llCommentLeft == null) {
        break missingId;
      }

      id = R.id.llMostRelevantButton;
      LinearLayout llMostRelevantButton = ViewBindings.findChildViewById(rootView, id);
      if (llMostRelevantButton == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llUp;
      LinearLayout llUp = ViewBindings.findChildViewById(rootView, id);
      if (llUp == null) {
        break missingId;
      }

      id = R.id.llViewCount;
      LinearLayout llViewCount = ViewBindings.findChildViewById(rootView, id);
      if (llViewCount == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      LiveLandscapeMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      // The player is checked like every other view, so a layout without it makes bind throw
      // rather than return a binding with a null player.
      id = R.id.player;
      VideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      id = R.id.playerCoverText;
      LinearLayout playerCoverText = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverText == null) {
        break missingId;
      }

      id = R.id.playerCoverViewCount;
      TextView playerCoverViewCount = ViewBindings.findChildViewById(rootView, id);
      if (playerCoverViewCount == null) {
        break missingId;
      }

      id = R.id.playerImageText;
      ImageView playerImageText = ViewBindings.findChildViewById(rootView, id);
      if (playerImageText == null) {
        break missingId;
      }

      id = R.id.rlBooking;
      RelativeLayout rlBooking = ViewBindings.findChildViewById(rootView, id);
      if (rlBooking == null) {
        break missingId;
      }

      id = R.id.rlFlight;
      RelativeLayout rlFlight = ViewBindings.findChildViewById(rootView, id);
      if (rlFlight == null) {
        break missingId;
      }

      id = R.id.rlFlightBottomClose;
      RelativeLayout rlFlightBottomClose = ViewBindings.findChildViewById(rootView, id);
      if (rlFlightBottomClose == null) {
        break missingId;
      }

      id = R.id.rlPlayerView;
      RelativeLayout rlPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.statusSource;
      LinearLayout statusSource = ViewBindings.findChildViewById(rootView, id);
      if (statusSource == null) {
        break missingId;
      }

      id = R.id.tvBooking;
      TextView tvBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvBooking == null) {
        break missingId;
      }

      id = R.id.tvBookingNum;
      TextView tvBookingNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBookingNum == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeBg;
      TextView tvBottomLikeBg = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeBg == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      MarqueeView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewCount;
      TextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = R.id.txFlightNum;
      TextView txFlightNum = ViewBindings.findChildViewById(rootView, id);
      if (txFlightNum == null) {
        break missingId;
      }

      // Last of the 53 lookups; reaching the next statement means every required view was found.
      id = R.id.viewPagerFrame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a root that is not a LinearLayout throws
      // ClassCastException only after all lookups have passed.
      return new ActivityLiveLandscapeDetailBinding((LinearLayout) rootView, albumRecyclerView,
          animation, bookingDateDay, bookingDateMouth, bookingTime, btnBooking, cLTitle, floatLike,
          imageTextBtn, imageTextBtnSwitch, ivBack, ivBottomLikeIcon, ivCollectIcon, ivEmojiComment,
          ivLiveStatus, ivMore, ivNext, ivVoiceComment, liveBg, liveBgBlack, liveBgBlur,
          llBookingDate, llBottom, llBottomLikeIcon, llCollect, llCommentInput, llCommentLeft,
          llMostRelevantButton, llShare, llUp, llViewCount, loadingView, magicIndicator, player,
          playerCoverText, playerCoverViewCount, playerImageText, rlBooking, rlFlight,
          rlFlightBottomClose, rlPlayerView, smartRefreshLayout, statusSource, tvBooking,
          tvBookingNum, tvBottomLikeBg, tvBottomLikeCount, tvLiveStatus, tvSource, tvTitle,
          tvViewCount, txFlightNum, viewPagerFrame);
    }
    // Only reached through a break, so id holds the failed lookup. getResourceName turns it into
    // the full resource name; for example, a missing tvTitle yields a name ending in id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    // This exception is the only failure signal; callers never receive a partial binding or a null
    // return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
