/*
 * Binds the video_ad_view layout, a RelativeLayout whose single required child is the doikki
 * videoplayer VideoView, exposed as adPlayer. inflate builds the layout, and bind finds the player
 * by id. If the player is absent, bind throws a NullPointerException carrying the id's resource
 * name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import xyz.doikki.videoplayer.player.VideoView;

public final class VideoAdViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final VideoView adPlayer;

  private VideoAdViewBinding(@NonNull RelativeLayout rootView, @NonNull VideoView adPlayer) {
    this.rootView = rootView;
    this.adPlayer = adPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind, while parent still
    // supplies layout params. If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.video_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAdViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adPlayer;
      VideoView adPlayer = ViewBindings.findChildViewById(rootView, id);
      if (adPlayer == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new VideoAdViewBinding((RelativeLayout) rootView, adPlayer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
