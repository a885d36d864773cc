/*
 * Holds direct references to the views of the activity_audio_album layout, so callers can reach
 * them without repeated findViewById calls. Each inflate overload builds the view tree from that
 * layout and hands its root to bind. bind finds every required child by ID and passes them all to
 * the private constructor, and getRoot gives the root back for setContentView or for adding to a
 * parent. Every reference is final and set once, so a binding stays tied to the one view tree it
 * was built from. bind fails at bind time, naming the first ID it cannot find, rather than letting
 * a missing view surface later as a null.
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
import com.drabetro.client.view.loading.LoadingView;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * getRoot is the only method the ViewBinding interface asks for; every other view is reached
 * through the public fields below.
 */
public final class ActivityAudioAlbumBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot. It is typed LinearLayout because bind casts the root
   * to that type, so a layout whose top-level element is another ViewGroup fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is non-null by construction, because bind builds an instance only after all
   * lookups succeed. Adding a view means adding a field, a constructor parameter, an assignment, a
   * lookup block and a constructor argument, all in matching order.
   */
  @NonNull
  public final TextView albumIndicator;

  @NonNull
  public final TextView albumIndicatorNum;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBarSubscribed;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivHeader;

  @NonNull
  public final ImageView ivLikeIcon;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNexts;

  @NonNull
  public final ImageView ivSubscribed;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout llBarSubscribed;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llSubscribed;

  @NonNull
  public final LinearLayout llToolbarCenter;

  /**
   * Uses the app's own LoadingView class, so the layout element under this ID must be that class
   * or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final LinearLayout playBar;

  @NonNull
  public final RecyclerView rvAlbum;

  /**
   * Declared as plain View, so only View methods are available on it without a cast, and any view
   * class in the layout satisfies the lookup.
   */
  @NonNull
  public final View shapeHeaderView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBarSubscribed;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvReadCount;

  @NonNull
  public final TextView tvRetract;

  @NonNull
  public final TextView tvSubscribed;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvToolbarTitle;

  @NonNull
  public final TextView tvZan;

  /**
   * Private, so instances come only from bind, which has already checked each argument for null.
   * Many parameters share a type, so swapping two TextViews here or at the call in bind would
   * still compile and silently bind the wrong views.
   */
  private ActivityAudioAlbumBinding(@NonNull LinearLayout rootView,
      @NonNull TextView albumIndicator, @NonNull TextView albumIndicatorNum,
      @NonNull AppBarLayout appbarLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivBarSubscribed, @NonNull ImageView ivCollectIcon,
      @NonNull ImageView ivHeader, @NonNull ImageView ivLikeIcon, @NonNull ImageView ivMore,
      @NonNull ImageView ivNexts, @NonNull ImageView ivSubscribed, @NonNull ImageView ivThumb,
      @NonNull LinearLayout llBarSubscribed, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llHeader, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llSubscribed, @NonNull LinearLayout llToolbarCenter,
      @NonNull LoadingView loadingView, @NonNull LinearLayout playBar,
      @NonNull RecyclerView rvAlbum, @NonNull View shapeHeaderView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvBarSubscribed,
      @NonNull TextView tvCollect, @NonNull TextView tvCommentCount, @NonNull TextView tvDesc,
      @NonNull TextView tvReadCount, @NonNull TextView tvRetract, @NonNull TextView tvSubscribed,
      @NonNull TextView tvTitle, @NonNull TextView tvToolbarTitle, @NonNull TextView tvZan) {
    this.rootView = rootView;
    this.albumIndicator = albumIndicator;
    this.albumIndicatorNum = albumIndicatorNum;
    this.appbarLayout = appbarLayout;
    this.ivBack = ivBack;
    this.ivBarSubscribed = ivBarSubscribed;
    this.ivCollectIcon = ivCollectIcon;
    this.ivHeader = ivHeader;
    this.ivLikeIcon = ivLikeIcon;
    this.ivMore = ivMore;
    this.ivNexts = ivNexts;
    this.ivSubscribed = ivSubscribed;
    this.ivThumb = ivThumb;
    this.llBarSubscribed = llBarSubscribed;
    this.llCollect = llCollect;
    this.llComment = llComment;
    this.llHeader = llHeader;
    this.llLike = llLike;
    this.llSubscribed = llSubscribed;
    this.llToolbarCenter = llToolbarCenter;
    this.loadingView = loadingView;
    this.playBar = playBar;
    this.rvAlbum = rvAlbum;
    this.shapeHeaderView = shapeHeaderView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBarSubscribed = tvBarSubscribed;
    this.tvCollect = tvCollect;
    this.tvCommentCount = tvCommentCount;
    this.tvDesc = tvDesc;
    this.tvReadCount = tvReadCount;
    this.tvRetract = tvRetract;
    this.tvSubscribed = tvSubscribed;
    this.tvTitle = tvTitle;
    this.tvToolbarTitle = tvToolbarTitle;
    this.tvZan = tvZan;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received. After inflate(inflater) it has no parent
    // until the caller attaches it, for example by setContentView.
    return rootView;
  }

  @NonNull
  public static ActivityAudioAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so the inflater gives the root no LayoutParams from a
    // parent, and defaults apply when it is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's LayoutParams from
    // parent while still returning the root itself. With true, inflate would return parent
    // instead, and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_audio_album, parent, false);
    // attachToParent true requires a non-null parent; with a null parent, addView is called on
    // null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a required view is missing, the root is already inside
    // parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioAlbumBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the ID of the failed lookup after a
    // break. Each step sets it before searching, which is what makes the error message name the
    // right view.
    int id;
    // The labeled block gives all lookups a single failure exit. They run in field order and stop
    // at the first null, so if both ivMore and tvZan were absent, only ivMore would be reported.
    missingId: {
      id = R.id.albumIndicator;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when nothing matches. A view of another class under this ID passes the null check but
      // fails the assignment with ClassCastException.
      TextView albumIndicator = ViewBindings.findChildViewById(rootView, id);
      if (albumIndicator == null) {
        break missingId;
      }

      id = R.id.albumIndicatorNum;
      TextView albumIndicatorNum = ViewBindings.findChildViewById(rootView, id);
      if (albumIndicatorNum == null) {
        break missingId;
      }

      id = R.id.appbarLayout;
      AppBarLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBarSubscribed;
      ImageView ivBarSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivBarSubscribed == null) {
        break missingId;
      }

      id = R.id.ivCollectIcon;
      ImageView ivCollectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCollectIcon == null) {
        break missingId;
      }

      id = R.id.ivHeader;
      ImageView ivHeader = ViewBindings.findChildViewById(rootView, id);
      if (ivHeader == null) {
        break missingId;
      }

      id = R.id.ivLikeIcon;
      ImageView ivLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeIcon == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNexts;
      ImageView ivNexts = ViewBindings.findChildViewById(rootView, id);
      if (ivNexts == null) {
        break missingId;
      }

      id = R.id.ivSubscribed;
      ImageView ivSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribed == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.llBarSubscribed;
      LinearLayout llBarSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (llBarSubscribed == null) {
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

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llSubscribed;
      LinearLayout llSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (llSubscribed == null) {
        break missingId;
      }

      id = R.id.llToolbarCenter;
      LinearLayout llToolbarCenter = ViewBindings.findChildViewById(rootView, id);
      if (llToolbarCenter == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.playBar;
      LinearLayout playBar = ViewBindings.findChildViewById(rootView, id);
      if (playBar == null) {
        break missingId;
      }

      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.shapeHeaderView;
      View shapeHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (shapeHeaderView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBarSubscribed;
      TextView tvBarSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvBarSubscribed == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvReadCount;
      TextView tvReadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReadCount == null) {
        break missingId;
      }

      id = R.id.tvRetract;
      TextView tvRetract = ViewBindings.findChildViewById(rootView, id);
      if (tvRetract == null) {
        break missingId;
      }

      id = R.id.tvSubscribed;
      TextView tvSubscribed = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribed == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvToolbarTitle;
      TextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded. The cast of the root to LinearLayout happens
      // here, after the searches, so a wrong root type is reported only once all children are
      // found.
      return new ActivityAudioAlbumBinding((LinearLayout) rootView, albumIndicator,
          albumIndicatorNum, appbarLayout, ivBack, ivBarSubscribed, ivCollectIcon, ivHeader,
          ivLikeIcon, ivMore, ivNexts, ivSubscribed, ivThumb, llBarSubscribed, llCollect, llComment,
          llHeader, llLike, llSubscribed, llToolbarCenter, loadingView, playBar, rvAlbum,
          shapeHeaderView, smartRefreshLayout, tvBarSubscribed, tvCollect, tvCommentCount, tvDesc,
          tvReadCount, tvRetract, tvSubscribed, tvTitle, tvToolbarTitle, tvZan);
    }
    // getResourceName turns the numeric ID into its full name, of the form package:id/entry, for
    // example one ending in id/tvZan, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // This throw and the return above are the only exits, so bind never returns null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
