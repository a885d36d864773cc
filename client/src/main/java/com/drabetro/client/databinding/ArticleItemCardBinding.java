/*
 * Inflates the article card layout and gathers its twenty-one required child views into public
 * final fields, so callers reach each view through a field instead of searching the tree again.
 * Both inflate methods end in bind, which looks up every child in a fixed order and either builds
 * the holder or throws, naming the first id it could not find. The holder keeps no state beyond
 * the view references it is given. The root it returns is the same FrameLayout that bind received.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

/**
 * Instances come only from inflate or bind, because the constructor is private, so every field is
 * set once and points into the one view tree under rootView.
 */
public final class ArticleItemCardBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts its argument to FrameLayout, so a root of any other
   * class fails with ClassCastException before this field is set.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Like every view field here, this is non-null once the holder exists, because bind throws
   * rather than storing a view it did not find.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView flyCardComment;

  @NonNull
  public final TextView flyCardCommentCount;

  /**
   * Found under R.id.fly_card_like, an id spelled with underscores unlike the field;
   * flyCardLikeCount and flyCardShare follow the same pattern, so searching the layout by field
   * name will not find them.
   */
  @NonNull
  public final ImageView flyCardLike;

  @NonNull
  public final TextView flyCardLikeCount;

  @NonNull
  public final ImageView flyCardShare;

  @NonNull
  public final TextView flyGoInfoTx;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LinearLayout llScrollUp;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlCardType;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvScrollUp;

  @NonNull
  public final TextView tvUserInfo;

  @NonNull
  public final TextView tvUserName;

  private ArticleItemCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull TextView content, @NonNull ImageView cover, @NonNull ImageView flyCardComment,
      @NonNull TextView flyCardCommentCount, @NonNull ImageView flyCardLike,
      @NonNull TextView flyCardLikeCount, @NonNull ImageView flyCardShare,
      @NonNull TextView flyGoInfoTx, @NonNull ImageView ivCardType, @NonNull ImageView ivUserAvatar,
      @NonNull LinearLayout llScrollUp, @NonNull LinearLayout llUser,
      @NonNull RelativeLayout rlCardType, @NonNull RelativeLayout rlCover, @NonNull TextView title,
      @NonNull TextView tvCardType, @NonNull TextView tvFollow, @NonNull TextView tvScrollUp,
      @NonNull TextView tvUserInfo, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.content = content;
    this.cover = cover;
    this.flyCardComment = flyCardComment;
    this.flyCardCommentCount = flyCardCommentCount;
    this.flyCardLike = flyCardLike;
    this.flyCardLikeCount = flyCardLikeCount;
    this.flyCardShare = flyCardShare;
    this.flyGoInfoTx = flyGoInfoTx;
    this.ivCardType = ivCardType;
    this.ivUserAvatar = ivUserAvatar;
    this.llScrollUp = llScrollUp;
    this.llUser = llUser;
    this.rlCardType = rlCardType;
    this.rlCover = rlCover;
    this.title = title;
    this.tvCardType = tvCardType;
    this.tvFollow = tvFollow;
    this.tvScrollUp = tvScrollUp;
    this.tvUserInfo = tvUserInfo;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the FrameLayout passed to bind, which for inflate is the freshly inflated card;
   * callers place this view, not a child, wherever the card should appear.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout attributes from the layout
   * file are not resolved against any container.
   */
  @NonNull
  public static ArticleItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is called on it
   * directly.
   */
  @NonNull
  public static ArticleItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout parameters that suit
    // parent while leaving the add to the next step; the tree is always inflated detached.
    View root = inflater.inflate(R.layout.article_item_card, parent, false);
    // Adding after inflation gives the same attached result, but keeps root pointing at the card's
    // own FrameLayout rather than at parent, which is what the inflater returns when it attaches.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even after attaching, so a layout lacking an id fails here with the card already
    // added to parent.
    return bind(root);
  }

  /**
   * Requires rootView to be a FrameLayout with every listed id somewhere below it; returns a fully
   * filled holder or throws NullPointerException.
   */
  @NonNull
  public static ArticleItemCardBinding bind(@NonNull View rootView) {
    // Holds the id being sought; each step assigns it before the lookup, so after a break it still
    // names the view that was not found.
    int id;
    // Breaking out of this labeled block skips the constructor and lands on the shared error path
    // after it, giving all twenty-one lookups one failure branch.
    missingId: {
      id = R.id.cardView;
      // findChildViewById searches the views under rootView and returns null when none has the id,
      // which is why each result is checked at once.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        // The search stops at the first miss: if cover and title are both absent, id equals
        // R.id.cover when the block is left, and the message names only cover.
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.cover;
      ImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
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

      id = R.id.ivCardType;
      ImageView ivCardType = ViewBindings.findChildViewById(rootView, id);
      if (ivCardType == null) {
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

      id = R.id.rlCardType;
      RelativeLayout rlCardType = ViewBindings.findChildViewById(rootView, id);
      if (rlCardType == null) {
        break missingId;
      }

      id = R.id.rlCover;
      RelativeLayout rlCover = ViewBindings.findChildViewById(rootView, id);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvScrollUp;
      TextView tvScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (tvScrollUp == null) {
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

      // Reached only after all twenty-one lookups succeeded; the cast here is where a root of
      // another class would fail.
      return new ArticleItemCardBinding((FrameLayout) rootView, cardView, content, cover,
          flyCardComment, flyCardCommentCount, flyCardLike, flyCardLikeCount, flyCardShare,
          flyGoInfoTx, ivCardType, ivUserAvatar, llScrollUp, llUser, rlCardType, rlCover, title,
          tvCardType, tvFollow, tvScrollUp, tvUserInfo, tvUserName);
    }
    // getResourceName turns the int id into its full package, type and entry name, so the message
    // is readable instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported here as a NullPointerException carrying that name, rather than
    // surfacing later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
