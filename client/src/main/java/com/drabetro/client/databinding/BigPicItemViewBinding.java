/*
 * Inflates the big-picture item layout and exposes its LinearLayout root and thirteen views as
 * public final fields, including three of the project's LiveTagView class and the root itself
 * under a second name. The inflate methods inflate detached, optionally add the root to parent,
 * then call bind. bind checks twelve children by id in a fixed order and reuses the root for
 * llBigPic, so a holder exists only when every child was found; otherwise it throws
 * NullPointerException naming the first missing id.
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
import com.drabetro.client.view.live.LiveTagView;

/**
 * Fields are final and set only through the private constructor, so the view references cannot be
 * swapped after binding.
 */
public final class BigPicItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LiveTagView liveTagView;

  @NonNull
  public final LiveTagView liveTagView2;

  /**
   * Holds the same object as rootView and getRoot, not a separate child, so changes made through
   * either reference affect one view.
   */
  @NonNull
  public final LinearLayout llBigPic;

  @NonNull
  public final LinearLayout llVideoTimeShadow;

  @NonNull
  public final LiveTagView localLiveTagView;

  @NonNull
  public final FrameLayout netWarningLayout;

  @NonNull
  public final RelativeLayout rlThumb;

  @NonNull
  public final TextView tvMatch;

  /**
   * Declared as ImageView despite its prefix; bind assigns the tvTagIcon lookup to an ImageView,
   * so the layout must give that id to an image view.
   */
  @NonNull
  public final ImageView tvTagIcon;

  @NonNull
  public final TextView tvTagText;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores fourteen references without checking them; bind has already tested each child, and
   * llBigPic is the root itself.
   */
  private BigPicItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPlay,
      @NonNull ImageView ivThumb, @NonNull LiveTagView liveTagView,
      @NonNull LiveTagView liveTagView2, @NonNull LinearLayout llBigPic,
      @NonNull LinearLayout llVideoTimeShadow, @NonNull LiveTagView localLiveTagView,
      @NonNull FrameLayout netWarningLayout, @NonNull RelativeLayout rlThumb,
      @NonNull TextView tvMatch, @NonNull ImageView tvTagIcon, @NonNull TextView tvTagText,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivPlay = ivPlay;
    this.ivThumb = ivThumb;
    this.liveTagView = liveTagView;
    this.liveTagView2 = liveTagView2;
    this.llBigPic = llBigPic;
    this.llVideoTimeShadow = llVideoTimeShadow;
    this.localLiveTagView = localLiveTagView;
    this.netWarningLayout = netWarningLayout;
    this.rlThumb = rlThumb;
    this.tvMatch = tvMatch;
    this.tvTagIcon = tvTagIcon;
    this.tvTagText = tvTagText;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigPicItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root's layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigPicItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as this layout's LinearLayout; parent, if given, only shapes
    // its layout parameters.
    View root = inflater.inflate(R.layout.big_pic_item_view, parent, false);
    // parent must be non-null when this is true, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigPicItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so when the block is left early, id names the view
    // that was missing.
    missingId: {
      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.liveTagView;
      // The lookup returns the found view cast to LiveTagView; if the layout gives this id to
      // another class, the assignment throws ClassCastException instead of returning null.
      LiveTagView liveTagView = ViewBindings.findChildViewById(rootView, id);
      if (liveTagView == null) {
        break missingId;
      }

      id = R.id.liveTagView2;
      LiveTagView liveTagView2 = ViewBindings.findChildViewById(rootView, id);
      if (liveTagView2 == null) {
        break missingId;
      }

      // The root is taken directly rather than looked up, because findChildViewById searches only
      // below rootView; no null check is needed since rootView is the argument itself.
      LinearLayout llBigPic = (LinearLayout) rootView;

      id = R.id.llVideoTimeShadow;
      LinearLayout llVideoTimeShadow = ViewBindings.findChildViewById(rootView, id);
      if (llVideoTimeShadow == null) {
        break missingId;
      }

      id = R.id.localLiveTagView;
      LiveTagView localLiveTagView = ViewBindings.findChildViewById(rootView, id);
      if (localLiveTagView == null) {
        break missingId;
      }

      // This id is spelled with underscores, unlike the netWarningLayout field, so searching by
      // field name will not find it.
      id = R.id.net_warning_layout;
      FrameLayout netWarningLayout = ViewBindings.findChildViewById(rootView, id);
      if (netWarningLayout == null) {
        break missingId;
      }

      id = R.id.rlThumb;
      RelativeLayout rlThumb = ViewBindings.findChildViewById(rootView, id);
      if (rlThumb == null) {
        break missingId;
      }

      id = R.id.tvMatch;
      TextView tvMatch = ViewBindings.findChildViewById(rootView, id);
      if (tvMatch == null) {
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

      // The root is cast a second time for the constructor; both casts refer to the same
      // LinearLayout as llBigPic.
      return new BigPicItemViewBinding((LinearLayout) rootView, ivPlay, ivThumb, liveTagView,
          liveTagView2, llBigPic, llVideoTimeShadow, localLiveTagView, netWarningLayout, rlThumb,
          tvMatch, tvTagIcon, tvTagText, tvTitle);
    }
    // Turns the int id left by the break into its full resource name, so the message shows the
    // layout's name for the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
