/*
 * Binds the special_item_card layout, a FrameLayout root holding twenty typed children: a
 * CardView, ImageViews, TextViews, LinearLayouts and RelativeLayouts. inflate builds the tree from
 * the layout and calls bind, which resolves each child by id in the order of the constructor
 * parameters, then passes them all to the private constructor. A missing child ends bind with an
 * exception naming its resource, so a returned instance always has every public field set to a
 * found view.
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

public final class SpecialItemCardBinding implements ViewBinding {
  /**
   * Private root returned by getRoot as a FrameLayout; bind casts the passed view to this type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView cover;

  @NonNull
  public final ImageView flyCardComment;

  @NonNull
  public final TextView flyCardCommentCount;

  /**
   * Field name flyCardLike maps to the resource id fly_card_like, unlike its camel-case
   * neighbours, so searching the layout needs the underscore form.
   */
  @NonNull
  public final ImageView flyCardLike;

  /**
   * flyCardLikeCount and flyCardShare likewise come from fly_card_like_count and fly_card_share.
   */
  @NonNull
  public final TextView flyCardLikeCount;

  @NonNull
  public final ImageView flyCardShare;

  @NonNull
  public final TextView flyGoInfoTx;

  @NonNull
  public final ImageView ivCardType;

  @NonNull
  public final TextView l1Title;

  @NonNull
  public final TextView l2Title;

  @NonNull
  public final TextView l3Title;

  /**
   * ll1, ll2, ll3 and llScrollUp are four separate LinearLayout lookups; each must exist for bind
   * to succeed.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  @NonNull
  public final LinearLayout llScrollUp;

  @NonNull
  public final RelativeLayout rlCardType;

  @NonNull
  public final RelativeLayout rlCover;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private and reached only from bind, so it always receives twenty non-null views.
   */
  private SpecialItemCardBinding(@NonNull FrameLayout rootView, @NonNull CardView cardView,
      @NonNull ImageView cover, @NonNull ImageView flyCardComment,
      @NonNull TextView flyCardCommentCount, @NonNull ImageView flyCardLike,
      @NonNull TextView flyCardLikeCount, @NonNull ImageView flyCardShare,
      @NonNull TextView flyGoInfoTx, @NonNull ImageView ivCardType, @NonNull TextView l1Title,
      @NonNull TextView l2Title, @NonNull TextView l3Title, @NonNull LinearLayout ll1,
      @NonNull LinearLayout ll2, @NonNull LinearLayout ll3, @NonNull LinearLayout llScrollUp,
      @NonNull RelativeLayout rlCardType, @NonNull RelativeLayout rlCover,
      @NonNull TextView tvCardType, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.cover = cover;
    this.flyCardComment = flyCardComment;
    this.flyCardCommentCount = flyCardCommentCount;
    this.flyCardLike = flyCardLike;
    this.flyCardLikeCount = flyCardLikeCount;
    this.flyCardShare = flyCardShare;
    this.flyGoInfoTx = flyGoInfoTx;
    this.ivCardType = ivCardType;
    this.l1Title = l1Title;
    this.l2Title = l2Title;
    this.l3Title = l3Title;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.llScrollUp = llScrollUp;
    this.rlCardType = rlCardType;
    this.rlCover = rlCover;
    this.tvCardType = tvCardType;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpecialItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpecialItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded; were true passed to the inflater it would return the
    // parent, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.special_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpecialItemCardBinding bind(@NonNull View rootView) {
    // id is written before each lookup so that, after a break, it names the view that was missing.
    int id;
    missingId: {
      id = R.id.cardView;
      // CardView comes from the AndroidX cardview library and is looked up the same way as
      // platform widgets.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cover;
      // cover is an ImageView, distinct from rlCover, the RelativeLayout looked up later.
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

      // For a card whose fly_card_like child is absent, id stays R.id.fly_card_like and the
      // message ends :id/fly_card_like, not flyCardLike.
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

      id = R.id.l1Title;
      TextView l1Title = ViewBindings.findChildViewById(rootView, id);
      if (l1Title == null) {
        break missingId;
      }

      id = R.id.l2Title;
      TextView l2Title = ViewBindings.findChildViewById(rootView, id);
      if (l2Title == null) {
        break missingId;
      }

      id = R.id.l3Title;
      TextView l3Title = ViewBindings.findChildViewById(rootView, id);
      if (l3Title == null) {
        break missingId;
      }

      // ll1 through ll3 are checked in numeric order after the three title views.
      id = R.id.ll1;
      LinearLayout ll1 = ViewBindings.findChildViewById(rootView, id);
      if (ll1 == null) {
        break missingId;
      }

      id = R.id.ll2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll3;
      LinearLayout ll3 = ViewBindings.findChildViewById(rootView, id);
      if (ll3 == null) {
        break missingId;
      }

      id = R.id.llScrollUp;
      LinearLayout llScrollUp = ViewBindings.findChildViewById(rootView, id);
      if (llScrollUp == null) {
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

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      // tvTitle is the last lookup, so reaching the constructor below means all twenty were found.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The FrameLayout cast can still throw ClassCastException after all lookups succeed if bind
      // was handed another root type.
      return new SpecialItemCardBinding((FrameLayout) rootView, cardView, cover, flyCardComment,
          flyCardCommentCount, flyCardLike, flyCardLikeCount, flyCardShare, flyGoInfoTx, ivCardType,
          l1Title, l2Title, l3Title, ll1, ll2, ll3, llScrollUp, rlCardType, rlCover, tvCardType,
          tvTitle);
    }
    // Only the first missing id in lookup order is reported, even if several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
