/*
 * Binds the activity_main-style bottom layout activity_live_portrait_detail_normal_bottom, whose
 * root is a LinearLayout, to nine typed child fields: four ImageViews, four LinearLayouts and one
 * TextView. inflate creates the tree and delegates to bind. bind resolves every child by id in a
 * fixed order and either returns a complete holder or throws, so a returned holder never has a
 * null field. All fields are final and set once in the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityLivePortraitDetailNormalBottomBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns the same LinearLayout the children
   * were searched under.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBottomLikeIcon;

  @NonNull
  public final ImageView ivCollectIcon;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llBottomLikeIcon;

  @NonNull
  public final LinearLayout llCollect;

  @NonNull
  public final LinearLayout llCommentInput;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final TextView tvBottomLikeCount;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityLivePortraitDetailNormalBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivBottomLikeIcon, @NonNull ImageView ivCollectIcon,
      @NonNull ImageView ivEmojiComment, @NonNull ImageView ivVoiceComment,
      @NonNull LinearLayout llBottomLikeIcon, @NonNull LinearLayout llCollect,
      @NonNull LinearLayout llCommentInput, @NonNull LinearLayout llMenu,
      @NonNull TextView tvBottomLikeCount) {
    this.rootView = rootView;
    this.ivBottomLikeIcon = ivBottomLikeIcon;
    this.ivCollectIcon = ivCollectIcon;
    this.ivEmojiComment = ivEmojiComment;
    this.ivVoiceComment = ivVoiceComment;
    this.llBottomLikeIcon = llBottomLikeIcon;
    this.llCollect = llCollect;
    this.llCommentInput = llCommentInput;
    this.llMenu = llMenu;
    this.tvBottomLikeCount = tvBottomLikeCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalBottomBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated without container layout parameters
    // and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand, so the value
    // passed to bind is the layout root, not the parent. A true flag with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_live_portrait_detail_normal_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailNormalBottomBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so on break it names exactly the child that was not
    // found. If several children are missing, only the first in this order is reported.
    missingId: {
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

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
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

      id = R.id.llMenu;
      LinearLayout llMenu = ViewBindings.findChildViewById(rootView, id);
      if (llMenu == null) {
        break missingId;
      }

      id = R.id.tvBottomLikeCount;
      TextView tvBottomLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomLikeCount == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. A bind call on another view type
      // fails here with ClassCastException, even after all children were found.
      return new ActivityLivePortraitDetailNormalBottomBinding((LinearLayout) rootView,
          ivBottomLikeIcon, ivCollectIcon, ivEmojiComment, ivVoiceComment, llBottomLikeIcon,
          llCollect, llCommentInput, llMenu, tvBottomLikeCount);
    }
    // getResourceName gives the full package:type/entry form of the missing id, which goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
