/*
 * Binds the image_preview_item layout, a FrameLayout root holding a PhotoView and a player
 * VideoView, to final fields. inflate builds the tree and calls bind. bind requires both children,
 * looks up photoView before videoView, and throws naming the first one missing.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.github.chrisbanes.photoview.PhotoView;

import xyz.doikki.videoplayer.player.VideoView;

public final class ImagePreviewItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final VideoView videoView;

  private ImagePreviewItemBinding(@NonNull FrameLayout rootView, @NonNull PhotoView photoView,
      @NonNull VideoView videoView) {
    // Both views are stored together, so each binding holds an image view and a video view at
    // once. Nothing here changes which one is visible.
    this.rootView = rootView;
    this.photoView = photoView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it. addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.image_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePreviewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.photoView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only after both lookups succeed, so a different root type
      // throws a ClassCastException here.
      return new ImagePreviewItemBinding((FrameLayout) rootView, photoView, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
