/*
 * Binds the single_pic_item_view layout, whose root is a RelativeLayout, to sixteen typed child
 * views: ImageViews, TextViews, two LinearLayouts, a nested RelativeLayout and a LiveTagView.
 * inflate builds the tree from the layout and hands it to bind; bind looks up every child by id in
 * the order the fields are declared and only then calls the private constructor. One missing id
 * aborts the whole bind with an exception, so a caller never sees a half-filled holder, and the
 * same root view is what getRoot later returns.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.live.LiveTagView;

public final class SinglePicItemViewBinding implements ViewBinding {
  /**
   * The root is kept private and reached through getRoot, whose return type narrows ViewBinding's
   * View to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final LiveTagView liveTagView;

  @NonNull
  public final LinearLayout llRightPic;

  @NonNull
  public final LinearLayout llVideoTimeShadow;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLocalLiveStatus;

  @NonNull
  public final TextView tvMatch;

  @NonNull
  public final TextView tvSource;

  /**
   * tvTagIcon is an ImageView, so it takes drawables, not text.
   */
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

  /**
   * Takes every child already resolved by bind; being private, it cannot be reached with unchecked
   * views.
   */
  private SinglePicItemViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHot,
      @NonNull ImageView ivThumb, @NonNull ImageView ivUserAvatar, @NonNull LiveTagView liveTagView,
      @NonNull LinearLayout llRightPic, @NonNull LinearLayout llVideoTimeShadow,
      @NonNull RelativeLayout rlBottom, @NonNull TextView tvDate,
      @NonNull TextView tvLocalLiveStatus, @NonNull TextView tvMatch, @NonNull TextView tvSource,
      @NonNull ImageView tvTagIcon, @NonNull TextView tvTagText, @NonNull TextView tvTitle,
      @NonNull TextView tvTop, @NonNull TextView txtReadCount) {
    this.rootView = rootView;
    this.ivHot = ivHot;
    this.ivThumb = ivThumb;
    this.ivUserAvatar = ivUserAvatar;
    this.liveTagView = liveTagView;
    this.llRightPic = llRightPic;
    this.llVideoTimeShadow = llVideoTimeShadow;
    this.rlBottom = rlBottom;
    this.tvDate = tvDate;
    this.tvLocalLiveStatus = tvLocalLiveStatus;
    this.tvMatch = tvMatch;
    this.tvSource = tvSource;
    this.tvTagIcon = tvTagIcon;
    this.tvTagText = tvTagText;
    this.tvTitle = tvTitle;
    this.tvTop = tvTop;
    this.txtReadCount = txtReadCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SinglePicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SinglePicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater read layout params from the parent while
    // returning the layout's own root, which bind then casts to RelativeLayout.
    View root = inflater.inflate(R.layout.single_pic_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SinglePicItemViewBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the code after it can read the last id
    // attempted.
    int id;
    // Sixteen lookups follow in declaration order; a break on any of them skips the rest and the
    // constructor call.
    missingId: {
      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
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

      id = R.id.liveTagView;
      // LiveTagView is fetched the same way as the platform widgets; the generic return of
      // findChildViewById is inferred from the variable type.
      LiveTagView liveTagView = ViewBindings.findChildViewById(rootView, id);
      if (liveTagView == null) {
        break missingId;
      }

      id = R.id.llRightPic;
      LinearLayout llRightPic = ViewBindings.findChildViewById(rootView, id);
      if (llRightPic == null) {
        break missingId;
      }

      id = R.id.llVideoTimeShadow;
      LinearLayout llVideoTimeShadow = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTimeShadow == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      RelativeLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLocalLiveStatus;
      TextView tvLocalLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLocalLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
        break missingId;
      }

      id = R.id.tvSource;
      TextView tvSource = ViewBindings.findChildViewById(rootView, id);
      if (tvSource == null) {
        break missingId;
      }

      id = R.id.tvTagIcon;
      // If ivThumb and tvTagIcon were both missing, the break at ivThumb would fire first, so the
      // message would name ivThumb alone.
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

      // The cast throws ClassCastException when bind is given a root that is not a RelativeLayout,
      // even though every child was found.
      return new SinglePicItemViewBinding((RelativeLayout) rootView, ivHot, ivThumb, ivUserAvatar,
          liveTagView, llRightPic, llVideoTimeShadow, rlBottom, tvDate, tvLocalLiveStatus, tvMatch,
          tvSource, tvTagIcon, tvTagText, tvTitle, tvTop, txtReadCount);
    }
    // For a missing txtReadCount this reads the name of R.id.txtReadCount, giving a message ending
    // in :id/txtReadCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
