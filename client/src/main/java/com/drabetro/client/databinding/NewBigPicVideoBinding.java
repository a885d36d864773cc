/*
 * Binds the new_big_pic_video layout, a LinearLayout root whose 24 required descendants (like,
 * share, play, thumbnail, avatar, tag, text and container views) become public final fields, with
 * the root itself also exposed as layout. Construction goes inflate → bind → private constructor:
 * inflate builds the view tree, bind finds every child by id in a fixed order, and the constructor
 * only stores the results. A binding exists only once every child has been found; the first id
 * that cannot be found ends bind with a NullPointerException carrying that id's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.william.widget.RoundImageView;

public final class NewBigPicVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView flyCardLike;

  @NonNull
  public final TextView flyCardLikeCount;

  @NonNull
  public final ImageView flyCardShare;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivPlay;

  /**
   * ivThumb and ivUserAvatar are RoundImageView; a view of another class under these ids fails
   * with ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final RoundImageView ivThumb;

  @NonNull
  public final RoundImageView ivUserAvatar;

  /**
   * Same object as rootView, filled by casting the root rather than by a lookup.
   */
  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final LinearLayout llRightLayout;

  @NonNull
  public final LinearLayout llTag;

  @NonNull
  public final TextView message;

  @NonNull
  public final FrameLayout netWarningLayout;

  @NonNull
  public final ImageView notTipSel;

  /**
   * rlBottom is a LinearLayout and tvTagIcon an ImageView; the declared types, not the name
   * prefixes, say what each view is.
   */
  @NonNull
  public final LinearLayout rlBottom;

  @NonNull
  public final RelativeLayout rlFlyCardLike;

  @NonNull
  public final RelativeLayout rlThumb;

  @NonNull
  public final TextView statusBtn;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSource;

  @NonNull
  public final ImageView tvTagIcon;

  @NonNull
  public final TextView tvTagText;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTop;

  @NonNull
  public final TextView txtReadCount;

  @NonNull
  public final FrameLayout videoContainer;

  /**
   * Private, so bind is its only caller and has already rejected every null; arguments arrive in
   * the order bind finds them and are stored unchanged.
   */
  private NewBigPicVideoBinding(@NonNull LinearLayout rootView, @NonNull ImageView flyCardLike,
      @NonNull TextView flyCardLikeCount, @NonNull ImageView flyCardShare, @NonNull ImageView ivHot,
      @NonNull ImageView ivPlay, @NonNull RoundImageView ivThumb,
      @NonNull RoundImageView ivUserAvatar, @NonNull LinearLayout layout,
      @NonNull LinearLayout llRightLayout, @NonNull LinearLayout llTag, @NonNull TextView message,
      @NonNull FrameLayout netWarningLayout, @NonNull ImageView notTipSel,
      @NonNull LinearLayout rlBottom, @NonNull RelativeLayout rlFlyCardLike,
      @NonNull RelativeLayout rlThumb, @NonNull TextView statusBtn, @NonNull TextView tvDate,
      @NonNull TextView tvSource, @NonNull ImageView tvTagIcon, @NonNull TextView tvTagText,
      @NonNull TextView tvTitle, @NonNull TextView tvTop, @NonNull TextView txtReadCount,
      @NonNull FrameLayout videoContainer) {
    this.rootView = rootView;
    this.flyCardLike = flyCardLike;
    this.flyCardLikeCount = flyCardLikeCount;
    this.flyCardShare = flyCardShare;
    this.ivHot = ivHot;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.ivUserAvatar = ivUserAvatar;
    this.layout = layout;
    this.llRightLayout = llRightLayout;
    this.llTag = llTag;
    this.message = message;
    this.netWarningLayout = netWarningLayout;
    this.notTipSel = notTipSel;
    this.rlBottom = rlBottom;
    this.rlFlyCardLike = rlFlyCardLike;
    this.rlThumb = rlThumb;
    this.statusBtn = statusBtn;
    this.tvDate = tvDate;
    this.tvSource = tvSource;
    this.tvTagIcon = tvTagIcon;
    this.tvTagText = tvTagText;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.txtReadCount = txtReadCount;
    this.videoContainer = videoContainer;
  }

  /**
   * Returns the LinearLayout root, the same object as the layout field.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewBigPicVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewBigPicVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so parent only supplies layout params and
    // bind gets the inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.new_big_pic_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewBigPicVideoBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id whose lookup failed.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the view not found and
    // later lookups are skipped. If fly_card_like, fly_card_like_count and fly_card_share are
    // found but ivHot is not, id is R.id.ivHot and the message names it.
    missingId: {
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

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      RoundImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      RoundImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      // The root is used as layout directly; a root that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;

      id = R.id.llRightLayout;
      LinearLayout llRightLayout = ViewBindings.findChildViewById(rootView, id);
      if (llRightLayout == null) {
        break missingId;
      }

      id = R.id.llTag;
      LinearLayout llTag = ViewBindings.findChildViewById(rootView, id);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.net_warning_layout;
      FrameLayout netWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (netWarningLayout == null) {
        break missingId;
      }

      id = R.id.not_tip_sel;
      ImageView notTipSel = ViewBindings.findChildViewById(rootView, id);
      if (notTipSel == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.rl_fly_card_like;
      RelativeLayout rlFlyCardLike = ViewBindings.findChildViewById(rootView, id);
      if (rlFlyCardLike == null) {
        break missingId;
      }

      id = R.id.rlThumb;
      RelativeLayout rlThumb = ViewBindings.findChildViewById(rootView, id);
      if (rlThumb == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTagIcon;
      ImageView tvTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTagIcon == null) {
        break missingId;
      }

      id = R.id.tvTagText;
      TextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTop;
      TextView tvTop = ViewBindings.findChildViewById(rootView, id);
      if (tvTop == null) {
        break missingId;
      }

      id = R.id.txtReadCount;
      TextView txtReadCount = ViewBindings.findChildViewById(rootView, id);
      if (txtReadCount == null) {
        break missingId;
      }

      // Last of the 24 lookups; passing it means every required child exists.
      id = R.id.videoContainer;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      // Reached only when no lookup broke out, so every argument is non-null, matching the
      // @NonNull fields.
      return new NewBigPicVideoBinding((LinearLayout) rootView, flyCardLike, flyCardLikeCount,
          flyCardShare, ivHot, ivPlay, ivThumb, ivUserAvatar, layout, llRightLayout, llTag, message,
          netWarningLayout, notTipSel, rlBottom, rlFlyCardLike, rlThumb, statusBtn, tvDate,
          tvSource, tvTagIcon, tvTagText, tvTitle, tvTop, txtReadCount, videoContainer);
    }
    // Turns the integer id into its full resource name of the form package:id/entry, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
