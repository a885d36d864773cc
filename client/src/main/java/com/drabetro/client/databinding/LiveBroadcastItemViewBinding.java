/*
 * Binds the live broadcast list item layout. inflate builds R.layout.live_broadcast_item_view, and
 * bind finds two ImageViews, the rlLiveStatus RelativeLayout and the tvLiveTitle TextView under a
 * RelativeLayout root. The resulting object only stores references; setting text or images is left
 * to the caller through the public fields.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class LiveBroadcastItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivLiveThumb;

  /**
   * This child RelativeLayout has the same type as the root. Because the lookups search only below
   * the root, it can never resolve to the object returned by getRoot.
   */
  @NonNull
  public final RelativeLayout rlLiveStatus;

  @NonNull
  public final TextView tvLiveTitle;

  private LiveBroadcastItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivLiveStatus, @NonNull ImageView ivLiveThumb,
      @NonNull RelativeLayout rlLiveStatus, @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.ivLiveStatus = ivLiveStatus;
    this.ivLiveThumb = ivLiveThumb;
    this.rlLiveStatus = rlLiveStatus;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveBroadcastItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveBroadcastItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_broadcast_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveBroadcastItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each of the four lookups must succeed. A null from any of them skips the constructor and
    // falls through to the exception, leaving the remaining IDs unchecked.
    missingId: {
      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivLiveThumb;
      ImageView ivLiveThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveThumb == null) {
        break missingId;
      }

      id = R.id.rlLiveStatus;
      RelativeLayout rlLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      return new LiveBroadcastItemViewBinding((RelativeLayout) rootView, ivLiveStatus, ivLiveThumb,
          rlLiveStatus, tvLiveTitle);
    }
    // If ivLiveThumb is missing, id still equals R.id.ivLiveThumb here, so the message names that
    // view and not rlLiveStatus or tvLiveTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
