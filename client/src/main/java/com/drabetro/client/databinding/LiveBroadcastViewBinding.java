/*
 * Binds the live_broadcast_view layout to final fields: the LinearLayout root, an inner
 * LinearLayout llLiveBroadcastList and a TextView tvLiveBroadcast. A caller can go through
 * inflate, which delegates to bind, or call bind on an existing tree. bind reuses the root as
 * llLiveBroadcast, then looks up the other two in order. It throws a NullPointerException naming
 * the first one that is missing.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class LiveBroadcastViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, not a child, so changes made through it apply to the whole
   * layout.
   */
  @NonNull
  public final LinearLayout llLiveBroadcast;

  @NonNull
  public final LinearLayout llLiveBroadcastList;

  @NonNull
  public final TextView tvLiveBroadcast;

  private LiveBroadcastViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llLiveBroadcast, @NonNull LinearLayout llLiveBroadcastList,
      @NonNull TextView tvLiveBroadcast) {
    this.rootView = rootView;
    this.llLiveBroadcast = llLiveBroadcast;
    this.llLiveBroadcastList = llLiveBroadcastList;
    this.tvLiveBroadcast = tvLiveBroadcast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBroadcastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBroadcastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only and attaching is done by addView, so inflate returns
    // the layout root rather than parent.
    View root = inflater.inflate(R.layout.live_broadcast_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBroadcastViewBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // Taken directly from the root because the child lookups never match the root itself.
      LinearLayout llLiveBroadcast = (LinearLayout) rootView;

      id = R.id.llLiveBroadcastList;
      LinearLayout llLiveBroadcastList = ViewBindings.findChildViewById(rootView, id);
      if (llLiveBroadcastList == null) {
        break missingId;
      }

      id = R.id.tvLiveBroadcast;
      TextView tvLiveBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveBroadcast == null) {
        break missingId;
      }

      return new LiveBroadcastViewBinding((LinearLayout) rootView, llLiveBroadcast,
          llLiveBroadcastList, tvLiveBroadcast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, with llLiveBroadcastList present but tvLiveBroadcast absent, the message ends
    // in id/tvLiveBroadcast.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
