/*
 * Binds the start_ad_view layout, a RelativeLayout root holding nine typed children, among them an
 * AutoRollImageView from the app's advertisement view package and a VideoView from the xyz.doikki
 * videoplayer library. Both inflate methods end in bind, which checks each child by id in
 * declaration order and only then runs the private constructor, so an instance either has all nine
 * views or is never made.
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
import com.drabetro.client.view.advertisement.AutoRollImageView;
import xyz.doikki.videoplayer.player.VideoView;

public final class StartAdViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAdVolume;

  @NonNull
  public final ImageView ivLogo;

  /**
   * If the view under this id is not an AutoRollImageView, the typed assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final AutoRollImageView ivPosterAutoRollImg;

  /**
   * llAdJump and llAdJump2 are separate LinearLayouts, each with its own id, and both are
   * required.
   */
  @NonNull
  public final LinearLayout llAdJump;

  @NonNull
  public final LinearLayout llAdJump2;

  @NonNull
  public final RelativeLayout rlLogoBg;

  @NonNull
  public final TextView tvAdLabel;

  @NonNull
  public final TextView tvAdvertiser;

  /**
   * VideoView here is the xyz.doikki player class, not android.widget.VideoView; the import
   * decides which one is bound.
   */
  @NonNull
  public final VideoView videoView;

  private StartAdViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAdVolume,
      @NonNull ImageView ivLogo, @NonNull AutoRollImageView ivPosterAutoRollImg,
      @NonNull LinearLayout llAdJump, @NonNull LinearLayout llAdJump2,
      @NonNull RelativeLayout rlLogoBg, @NonNull TextView tvAdLabel, @NonNull TextView tvAdvertiser,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.ivAdVolume = ivAdVolume;
    this.ivLogo = ivLogo;
    this.ivPosterAutoRollImg = ivPosterAutoRollImg;
    this.llAdJump = llAdJump;
    this.llAdJump2 = llAdJump2;
    this.rlLogoBg = rlLogoBg;
    this.tvAdLabel = tvAdLabel;
    this.tvAdvertiser = tvAdvertiser;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the layout's own RelativeLayout, which
    // bind casts; attaching is done below.
    View root = inflater.inflate(R.layout.start_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartAdViewBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, read after the block to name a missing view.
    int id;
    missingId: {
      id = R.id.ivAdVolume;
      ImageView ivAdVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivAdVolume == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivPosterAutoRollImg;
      AutoRollImageView ivPosterAutoRollImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterAutoRollImg == null) {
        break missingId;
      }

      id = R.id.llAdJump;
      LinearLayout llAdJump = ViewBindings.findChildViewById(rootView, id);
      if (llAdJump == null) {
        break missingId;
      }

      id = R.id.llAdJump2;
      LinearLayout llAdJump2 = ViewBindings.findChildViewById(rootView, id);
      if (llAdJump2 == null) {
        break missingId;
      }

      id = R.id.rlLogoBg;
      RelativeLayout rlLogoBg = ViewBindings.findChildViewById(rootView, id);
      if (rlLogoBg == null) {
        break missingId;
      }

      id = R.id.tvAdLabel;
      TextView tvAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel == null) {
        break missingId;
      }

      id = R.id.tvAdvertiser;
      TextView tvAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertiser == null) {
        break missingId;
      }

      // videoView is the last lookup; if only it is missing, eight views have already been found
      // and are dropped when the exception is thrown.
      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The RelativeLayout cast throws ClassCastException if bind receives a root of another type.
      return new StartAdViewBinding((RelativeLayout) rootView, ivAdVolume, ivLogo,
          ivPosterAutoRollImg, llAdJump, llAdJump2, rlLogoBg, tvAdLabel, tvAdvertiser, videoView);
    }
    // For a missing llAdJump2 the message names R.id.llAdJump2, telling it apart from llAdJump.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
