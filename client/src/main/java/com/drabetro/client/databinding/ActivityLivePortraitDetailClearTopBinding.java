/*
 * Turns the activity_live_portrait_detail_clear_top layout into a typed holder. inflate builds the
 * view tree and passes its root to bind. bind finds the two required children and stores them with
 * the root. Callers then read ivClose and statusBtn as fields and use getRoot as the view to
 * display.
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

public final class ActivityLivePortraitDetailClearTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView statusBtn;

  private ActivityLivePortraitDetailClearTopBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull TextView statusBtn) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.statusBtn = statusBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLivePortraitDetailClearTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLivePortraitDetailClearTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters for the root. Attaching is done by hand
    // afterwards, so bind always gets the layout's own root rather than the parent. Passing true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_live_portrait_detail_clear_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLivePortraitDetailClearTopBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id still holding that child's id, so only the first
    // missing child in this order is reported. statusBtn is found under R.id.status_btn, not under
    // its field name.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.status_btn;
      TextView statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      return new ActivityLivePortraitDetailClearTopBinding((LinearLayout) rootView, ivClose,
          statusBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
