/*
 * Binds the video_item_card layout: a FrameLayout root holding sixteen required child views,
 * namely one CardView, eight TextViews, five ImageViews and two LinearLayouts. inflate builds the
 * layout and passes its root to bind. bind looks up every child by id and only then calls the
 * private constructor, which copies them into public final fields. A binding therefore exists only
 * when all sixteen views were found.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class VideoItemCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView flyCardComment;

  @NonNull
  public final TextView flyCardCommentCount;

  @NonNull
  public final ImageView flyCardLike;

  @NonNull
  public final TextView flyCardLikeCount;

  @NonNull
  public final ImageView flyCardShare;

  @NonNull
  public final TextView flyGoInfoTx;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llScrollUp;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  /**
   * The constructor is private, so bind is the only way to create an instance, and each argument
   * is a view already checked as non-null there.
   */
  private VideoItemCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull TextView content, @NonNull ImageView flyCardComment,
      @NonNull TextView flyCardCommentCount, @NonNull ImageView flyCardLike,
      @NonNull TextView flyCardLikeCount, @NonNull ImageView flyCardShare,
      @NonNull TextView flyGoInfoTx, @NonNull ImageView ivThumb, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llScrollUp, @NonNull LinearLayout llUser, @NonNull TextView title,
      @NonNull TextView tvFollow, @NonNull TextView tvUserInfo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.flyCardComment = flyCardComment;
    this.flyCardCommentCount = flyCardCommentCount;
    this.flyCardLike = flyCardLike;
    this.flyCardLikeCount = flyCardLikeCount;
    this.flyCardShare = flyCardShare;
    this.flyGoInfoTx = flyGoInfoTx;
    this.ivThumb = ivThumb;
    this.ivUserAvatar = ivUserAvatar;
    this.llScrollUp = llScrollUp;
    this.llUser = llUser;
    this.title = title;
    this.tvFollow = tvFollow;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the card's own root rather than parent, and bind needs
    // that root. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.video_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoItemCardBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups run in field order, and the first one that returns null breaks out with
    // id still set to its id. If, say, llUser is missing, the eleven views before it are found, id
    // stays at R.id.llUser, and title through tvUserName are never checked. Only the first missing
    // view is reported for each attempt.
    missingId: {
      id = R.id.cardView;
      // Each lookup is assigned to its declared type; a view with this id of another class throws
      // ClassCastException instead of breaking out.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.flyCardComment;
      ImageView flyCardComment = ViewBindings.findChildViewById(rootView, id);
      if (flyCardComment == null) {
        break missingId;
      }

      id = R.id.flyCardCommentCount;
      TextView flyCardCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (flyCardCommentCount == null) {
        break missingId;
      }

      // These three ids are snake_case in the layout while their fields are camelCase. Renaming
      // fly_card_like, fly_card_like_count or fly_card_share in the XML therefore means changing
      // these lookups, not the field names.
      id = R.id.fly_card_like;
      ImageView flyCardLike = ViewBindings.findChildViewById(rootView, id);
      if (flyCardLike == null) {
        break missingId;
      }

      id = R.id.fly_card_like_count;
      TextView flyCardLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (flyCardLikeCount == null) {
        break missingId;
      }

      id = R.id.fly_card_share;
      ImageView flyCardShare = ViewBindings.findChildViewById(rootView, id);
      if (flyCardShare == null) {
        break missingId;
      }

      id = R.id.flyGoInfoTx;
      TextView flyGoInfoTx = ViewBindings.findChildViewById(rootView, id);
      if (flyGoInfoTx == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.llScrollUp;
      LinearLayout llScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (llScrollUp == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvUserInfo;
      TextView tvUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvUserInfo == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a FrameLayout.
      return new VideoItemCardBinding((FrameLayout) rootView, cardView, content, flyCardComment,
          flyCardCommentCount, flyCardLike, flyCardLikeCount, flyCardShare, flyGoInfoTx, ivThumb,
          ivUserAvatar, llScrollUp, llUser, title, tvFollow, tvUserInfo, tvUserName);
    }
    // getResourceName turns the saved numeric id into its package-qualified name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
