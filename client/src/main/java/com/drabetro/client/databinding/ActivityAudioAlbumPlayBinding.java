/*
 * Holds direct references to the views of the activity_audio_album_play layout, so callers can
 * reach them without repeated lookups. Each inflate overload builds the tree from that layout and
 * passes its root to bind. bind resolves every required child by ID in a fixed order and hands the
 * results to the private constructor, and getRoot returns the root for the caller to display or
 * attach. The references are final, so one binding always points into the one tree it was built
 * from. Alongside many ImageViews and TextViews, it holds several RecyclerViews, a
 * SmartRefreshLayout and the app's own SeekBarAndText, each of which must match its layout
 * element's class.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.seekbartext.SeekBarAndText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * getRoot is the only member the ViewBinding interface requires; the public fields are the rest of
 * the surface callers use.
 */
public final class ActivityAudioAlbumPlayBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot. Its type must agree with the cast in bind, so the
   * layout's top-level element has to be a LinearLayout or a subclass of one.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * None of the public fields can be null once the constructor runs, because bind returns an
   * instance only when all lookups found a view. Callers can therefore use them without null
   * checks, but a field only ever refers to the view found at bind time.
   */
  @NonNull
  public final ImageView albumDialogClose;

  @NonNull
  public final RecyclerView albumDialogRecyclerView;

  /**
   * Comes from the SmartRefresh library, so the layout element under this ID must be that class,
   * or the lookup in bind fails with ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout albumDialogSmartRefreshLayout;

  @NonNull
  public final ImageView audiosPlayerAlarm;

  @NonNull
  public final ImageView audiosPlayerBg;

  @NonNull
  public final ImageView audiosPlayerBtn;

  @NonNull
  public final ImageView audiosPlayerBtnBg;

  @NonNull
  public final ImageView audiosPlayerCover;

  @NonNull
  public final ImageView audiosPlayerCoverBg;

  @NonNull
  public final ImageView audiosPlayerNext;

  @NonNull
  public final ImageView audiosPlayerPrevious;

  @NonNull
  public final ImageView audiosPlayerSpeed;

  @NonNull
  public final TextView audiosPlayerTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivCommentIcon;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShareIcon;

  /**
   * The llAlbumDialog, llSpeedDialog and llTimeDialog fields, with their Close and Show variants,
   * are separate IDs. Each needs its own view in the layout, and bind rejects the layout if any
   * one of them is absent.
   */
  @NonNull
  public final LinearLayout llAlbumDialog;

  @NonNull
  public final LinearLayout llAlbumDialogClose;

  @NonNull
  public final LinearLayout llAlbumDialogShow;

  @NonNull
  public final LinearLayout llSpeedDialog;

  @NonNull
  public final LinearLayout llSpeedDialogClose;

  @NonNull
  public final LinearLayout llSpeedDialogShow;

  @NonNull
  public final LinearLayout llTimeDialog;

  @NonNull
  public final LinearLayout llTimeDialogClose;

  @NonNull
  public final LinearLayout llTimeDialogShow;

  /**
   * Declared as plain View, so any view class under this ID satisfies bind, and callers get only
   * View methods without a cast.
   */
  @NonNull
  public final View mArticleProgress;

  /**
   * Typed as the app's SeekBarAndText class, so the layout must use that class, or a subclass, for
   * this ID.
   */
  @NonNull
  public final SeekBarAndText mVideoProgress;

  @NonNull
  public final ImageView speedDialogClose;

  @NonNull
  public final RecyclerView speedDialogRecyclerView;

  @NonNull
  public final ImageView timeDialogClose;

  @NonNull
  public final RecyclerView timeDialogRecyclerView;

  @NonNull
  public final TextView tvBottomLikeCount;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Private, so the only way to get an instance is through bind. Several parameters share a type,
   * such as the many ImageViews and three RecyclerViews, so an argument swapped out of order would
   * compile and bind the wrong view without any error.
   */
  private ActivityAudioAlbumPlayBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView albumDialogClose, @NonNull RecyclerView albumDialogRecyclerView,
      @NonNull SmartRefreshLayout albumDialogSmartRefreshLayout,
      @NonNull ImageView audiosPlayerAlarm, @NonNull ImageView audiosPlayerBg,
      @NonNull ImageView audiosPlayerBtn, @NonNull ImageView audiosPlayerBtnBg,
      @NonNull ImageView audiosPlayerCover, @NonNull ImageView audiosPlayerCoverBg,
      @NonNull ImageView audiosPlayerNext, @NonNull ImageView audiosPlayerPrevious,
      @NonNull ImageView audiosPlayerSpeed, @NonNull TextView audiosPlayerTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivBottomLikeIcon,
      @NonNull ImageView ivCollectIcon, @NonNull ImageView ivCommentIcon, @NonNull ImageView ivMenu,
      @NonNull ImageView ivMore, @NonNull ImageView ivShareIcon,
      @NonNull LinearLayout llAlbumDialog, @NonNull LinearLayout llAlbumDialogClose,
      @NonNull LinearLayout llAlbumDialogShow, @NonNull LinearLayout llSpeedDialog,
      @NonNull LinearLayout llSpeedDialogClose, @NonNull LinearLayout llSpeedDialogShow,
      @NonNull LinearLayout llTimeDialog, @NonNull LinearLayout llTimeDialogClose,
      @NonNull LinearLayout llTimeDialogShow, @NonNull View mArticleProgress,
      @NonNull SeekBarAndText mVideoProgress, @NonNull ImageView speedDialogClose,
      @NonNull RecyclerView speedDialogRecyclerView, @NonNull ImageView timeDialogClose,
      @NonNull RecyclerView timeDialogRecyclerView, @NonNull TextView tvBottomLikeCount,
      @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.albumDialogClose = albumDialogClose;
    this.albumDialogRecyclerView = albumDialogRecyclerView;
    this.albumDialogSmartRefreshLayout = albumDialogSmartRefreshLayout;
    this.audiosPlayerAlarm = audiosPlayerAlarm;
    this.audiosPlayerBg = audiosPlayerBg;
    this.audiosPlayerBtn = audiosPlayerBtn;
    this.audiosPlayerBtnBg = audiosPlayerBtnBg;
    this.audiosPlayerCover = audiosPlayerCover;
    this.audiosPlayerCoverBg = audiosPlayerCoverBg;
    this.audiosPlayerNext = audiosPlayerNext;
    this.audiosPlayerPrevious = audiosPlayerPrevious;
    this.audiosPlayerSpeed = audiosPlayerSpeed;
    this.audiosPlayerTitle = audiosPlayerTitle;
    this.ivBack = ivBack;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivCommentIcon = ivCommentIcon;
    this.ivMenu = ivMenu;
    this.ivMore = ivMore;
    this.ivShareIcon = ivShareIcon;
    this.llAlbumDialog = llAlbumDialog;
    this.llAlbumDialogClose = llAlbumDialogClose;
    this.llAlbumDialogShow = llAlbumDialogShow;
    this.llSpeedDialog = llSpeedDialog;
    this.llSpeedDialogClose = llSpeedDialogClose;
    this.llSpeedDialogShow = llSpeedDialogShow;
    this.llTimeDialog = llTimeDialog;
    this.llTimeDialogClose = llTimeDialogClose;
    this.llTimeDialogShow = llTimeDialogShow;
    this.mArticleProgress = mArticleProgress;
    this.mVideoProgress = mVideoProgress;
    this.speedDialogClose = speedDialogClose;
    this.speedDialogRecyclerView = speedDialogRecyclerView;
    this.timeDialogClose = timeDialogClose;
    this.timeDialogRecyclerView = timeDialogRecyclerView;
    this.tvBottomLikeCount = tvBottomLikeCount;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind was given. Until a caller attaches it, for example with
    // setContentView, it has no parent.
    return rootView;
  }

  @NonNull
  public static ActivityAudioAlbumPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the inflated root carries no LayoutParams
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioAlbumPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout's own root, which bind
    // needs to search and cast. A non-null parent still supplies the LayoutParams for that root.
    View root = inflater.inflate(R.layout.activity_audio_album_play, parent, false);
    // Requires a non-null parent when true; with a null parent, addView on null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before bind, so a missing view leaves the root already added to parent
    // when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioAlbumPlayBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that, after a break, it still holds the ID whose lookup
    // returned null. It is reassigned before every lookup, which keeps the reported ID in step
    // with the failing one.
    int id;
    // Every failed lookup breaks to the same exit, below the block. Lookups run top to bottom and
    // stop at the first null, so only the earliest missing view in this order is reported even if
    // several are absent.
    missingId: {
      id = R.id.albumDialogClose;
      // findChildViewById looks only below rootView, never at rootView itself, and yields null on
      // no match. If two children share an ID, the first match in child order wins. A match of the
      // wrong class is not null but fails the typed assignment with ClassCastException.
      ImageView albumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogClose == null) {
        break missingId;
      }

      id = R.id.albumDialogRecyclerView;
      RecyclerView albumDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogRecyclerView == null) {
        break missingId;
      }

      id = R.id.albumDialogSmartRefreshLayout;
      // The same null check guards each typed lookup. The local's declared type decides which
      // class the found view must have.
      SmartRefreshLayout albumDialogSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (albumDialogSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.audiosPlayerAlarm;
      ImageView audiosPlayerAlarm = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerAlarm == null) {
        break missingId;
      }

      id = R.id.audiosPlayerBg;
      ImageView audiosPlayerBg = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerBg == null) {
        break missingId;
      }

      id = R.id.audiosPlayerBtn;
      ImageView audiosPlayerBtn = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerBtn == null) {
        break missingId;
      }

      id = R.id.audiosPlayerBtnBg;
      ImageView audiosPlayerBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerBtnBg == null) {
        break missingId;
      }

      id = R.id.audiosPlayerCover;
      ImageView audiosPlayerCover = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerCover == null) {
        break missingId;
      }

      id = R.id.audiosPlayerCoverBg;
      ImageView audiosPlayerCoverBg = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerCoverBg == null) {
        break missingId;
      }

      id = R.id.audiosPlayerNext;
      ImageView audiosPlayerNext = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerNext == null) {
        break missingId;
      }

      id = R.id.audiosPlayerPrevious;
      ImageView audiosPlayerPrevious = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerPrevious == null) {
        break missingId;
      }

      id = R.id.audiosPlayerSpeed;
      ImageView audiosPlayerSpeed = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerSpeed == null) {
        break missingId;
      }

      id = R.id.audiosPlayerTitle;
      TextView audiosPlayerTitle = ViewBindings.findChildViewById(rootView, id);
      if (audiosPlayerTitle == null) {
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

      id = R.id.ivMenu;
      ImageView ivMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivShareIcon;
      ImageView ivShareIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivShareIcon == null) {
        break missingId;
      }

      id = R.id.llAlbumDialog;
      LinearLayout llAlbumDialog = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumDialog == null) {
        break missingId;
      }

      id = R.id.llAlbumDialogClose;
      LinearLayout llAlbumDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumDialogClose == null) {
        break missingId;
      }

      id = R.id.llAlbumDialogShow;
      LinearLayout llAlbumDialogShow = ViewBindings.findChildViewById(rootView, id);
      if (llAlbumDialogShow == null) {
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

      id = R.id.llTimeDialog;
      LinearLayout llTimeDialog = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDialog == null) {
        break missingId;
      }

      id = R.id.llTimeDialogClose;
      LinearLayout llTimeDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDialogClose == null) {
        break missingId;
      }

      id = R.id.llTimeDialogShow;
      LinearLayout llTimeDialogShow = ViewBindings.findChildViewById(rootView, id);
      if (llTimeDialogShow == null) {
        break missingId;
      }

      id = R.id.mArticleProgress;
      // Typed as plain View, so the only way this lookup fails is a missing ID; any class of view
      // is accepted.
      View mArticleProgress = ViewBindings.findChildViewById(rootView, id);
      if (mArticleProgress == null) {
        break missingId;
      }

      id = R.id.mVideoProgress;
      // The assignment to SeekBarAndText is where a layout using another class under this ID would
      // throw ClassCastException, before the null check runs.
      SeekBarAndText mVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (mVideoProgress == null) {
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

      id = R.id.timeDialogClose;
      ImageView timeDialogClose = ViewBindings.findChildViewById(rootView, id);
      if (timeDialogClose == null) {
        break missingId;
      }

      id = R.id.timeDialogRecyclerView;
      RecyclerView timeDialogRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (timeDialogRecyclerView == null) {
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

      // Reached only when all lookups succeeded. The root is cast to LinearLayout only here, after
      // every child was found, and the argument order must mirror the constructor's parameter
      // list.
      return new ActivityAudioAlbumPlayBinding((LinearLayout) rootView, albumDialogClose,
          albumDialogRecyclerView, albumDialogSmartRefreshLayout, audiosPlayerAlarm, audiosPlayerBg,
          audiosPlayerBtn, audiosPlayerBtnBg, audiosPlayerCover, audiosPlayerCoverBg,
          audiosPlayerNext, audiosPlayerPrevious, audiosPlayerSpeed, audiosPlayerTitle, ivBack,
          ivBottomLikeIcon, ivCollectIcon, ivCommentIcon, ivMenu, ivMore, ivShareIcon,
          llAlbumDialog, llAlbumDialogClose, llAlbumDialogShow, llSpeedDialog, llSpeedDialogClose,
          llSpeedDialogShow, llTimeDialog, llTimeDialogClose, llTimeDialogShow, mArticleProgress,
          mVideoProgress, speedDialogClose, speedDialogRecyclerView, timeDialogClose,
          timeDialogRecyclerView, tvBottomLikeCount, tvCommentCount);
    }
    // getResourceName converts the failing numeric ID into its full package:id/entry name, which
    // is appended to the fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    // Together with the return above, this is the only way out of bind, so callers either get a
    // fully populated binding or an exception, never null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
