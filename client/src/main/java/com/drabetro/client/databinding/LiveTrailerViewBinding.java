/*
 * Gives typed access to the live_trailer_view layout: a LinearLayout root, a LiveAutoRollView, an
 * ImageView and an inner LinearLayout. inflate builds the view tree and sends its root to bind.
 * bind looks up aRLiveTrailer, ivLiveTrailer and llLiveTrailer in that order and constructs the
 * holder only when all three are found. The first missing view ends binding with a
 * NullPointerException carrying its resource name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.live.LiveAutoRollView;

public final class LiveTrailerViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LiveAutoRollView aRLiveTrailer;

  @NonNull
  public final ImageView ivLiveTrailer;

  /**
   * Found below the root by id, so it is a child LinearLayout and not the same object as rootView.
   */
  @NonNull
  public final LinearLayout llLiveTrailer;

  private LiveTrailerViewBinding(@NonNull LinearLayout rootView,
      @NonNull LiveAutoRollView aRLiveTrailer, @NonNull ImageView ivLiveTrailer,
      @NonNull LinearLayout llLiveTrailer) {
    this.rootView = rootView;
    this.aRLiveTrailer = aRLiveTrailer;
    this.ivLiveTrailer = ivLiveTrailer;
    this.llLiveTrailer = llLiveTrailer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveTrailerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root; the caller must add it to a container itself for it to be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveTrailerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but not attaching gives layout params that match parent. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.live_trailer_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveTrailerViewBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.aRLiveTrailer;
      // The result is assigned to a LiveAutoRollView, so a view with this id but of another class
      // throws ClassCastException.
      LiveAutoRollView aRLiveTrailer = ViewBindings.findChildViewById(rootView, id);
      if (aRLiveTrailer == null) {
        break missingId;
      }

      id = R.id.ivLiveTrailer;
      ImageView ivLiveTrailer = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveTrailer == null) {
        break missingId;
      }

      id = R.id.llLiveTrailer;
      LinearLayout llLiveTrailer = ViewBindings.findChildViewById(rootView, id);
      if (llLiveTrailer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast after all three lookups have succeeded.
      return new LiveTrailerViewBinding((LinearLayout) rootView, aRLiveTrailer, ivLiveTrailer,
          llLiveTrailer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
