/*
 * Binds the live grid item layout. inflate builds R.layout.live_grid_item_view, and bind resolves
 * six children by ID, while llGridItemView is taken from the LinearLayout root itself. The result
 * gives typed access to two ImageViews, two RelativeLayouts and two TextViews, plus the root under
 * two names.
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

public final class LiveGridItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Refers to the same object as rootView and getRoot, held under a second name. It is never
   * searched for, so its ID never appears in the missing-ID exception.
   */
  @NonNull
  public final LinearLayout llGridItemView;

  @NonNull
  public final RelativeLayout rlLiveRoot;

  @NonNull
  public final RelativeLayout rlLiveStatus;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTitle;

  private LiveGridItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLiveStatus,
      @NonNull ImageView ivThumb, @NonNull LinearLayout llGridItemView,
      @NonNull RelativeLayout rlLiveRoot, @NonNull RelativeLayout rlLiveStatus,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTitle) {
    this.rootView = rootView;
    this.ivLiveStatus = ivLiveStatus;
    this.ivThumb = ivThumb;
    this.llGridItemView = llGridItemView;
    this.rlLiveRoot = rlLiveRoot;
    this.rlLiveStatus = rlLiveStatus;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTitle = tvLiveTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGridItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGridItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_grid_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveGridItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      // findChildViewById searches only descendants, so the root cannot be found through it and is
      // cast directly instead. If the root is not a LinearLayout, this cast throws
      // ClassCastException here, before the remaining four lookups run.
      LinearLayout llGridItemView = (LinearLayout) rootView;

      // Lookups resume in field order. For example, with rlLiveStatus absent, id holds
      // R.id.rlLiveStatus when the block is left, and tvLiveStatus and tvLiveTitle go unchecked.
      id = R.id.rlLiveRoot;
      RelativeLayout rlLiveRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveRoot == null) {
        break missingId;
      }

      id = R.id.rlLiveStatus;
      RelativeLayout rlLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed as the private root, and llGridItemView is the same
      // reference, so both fields hold one object.
      return new LiveGridItemViewBinding((LinearLayout) rootView, ivLiveStatus, ivThumb,
          llGridItemView, rlLiveRoot, rlLiveStatus, tvLiveStatus, tvLiveTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
