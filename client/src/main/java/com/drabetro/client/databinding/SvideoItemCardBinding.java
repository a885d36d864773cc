/*
 * Binds the svideo_item_card layout: a FrameLayout root with a CardView, four ImageViews and two
 * TextViews. inflate builds the tree from the layout and calls bind, which resolves each child by
 * id in declaration order and passes all seven to the private constructor. A missing child aborts
 * with an exception naming it, so a returned holder never has an unset field.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class SvideoItemCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView flyCardComment;

  @NonNull
  public final TextView flyCardCommentCount;

  /**
   * flyCardLike, flyCardLikeCount and flyCardShare come from the snake-case ids fly_card_like,
   * fly_card_like_count and fly_card_share, while the other fields share their id names.
   */
  @NonNull
  public final ImageView flyCardLike;

  @NonNull
  public final TextView flyCardLikeCount;

  @NonNull
  public final ImageView flyCardShare;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Only bind calls this, after every argument has been checked for null.
   */
  private SvideoItemCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView flyCardComment, @NonNull TextView flyCardCommentCount,
      @NonNull ImageView flyCardLike, @NonNull TextView flyCardLikeCount,
      @NonNull ImageView flyCardShare, @NonNull ImageView ivThumb) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.flyCardComment = flyCardComment;
    this.flyCardCommentCount = flyCardCommentCount;
    this.flyCardLike = flyCardLike;
    this.flyCardLikeCount = flyCardLikeCount;
    this.flyCardShare = flyCardShare;
    this.ivThumb = ivThumb;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvideoItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SvideoItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's FrameLayout root, which bind needs; with true
    // the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.svideo_item_card, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvideoItemCardBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before testing the view, so a break leaves id at the first missing
    // one; with fly_card_share absent the message ends :id/fly_card_share.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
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

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException if bind was given a root of another type.
      return new SvideoItemCardBinding((FrameLayout) rootView, cardView, flyCardComment,
          flyCardCommentCount, flyCardLike, flyCardLikeCount, flyCardShare, ivThumb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
