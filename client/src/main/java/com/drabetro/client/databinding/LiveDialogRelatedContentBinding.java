/*
 * Binds the related-content dialog layout. inflate builds R.layout.live_dialog_related_content,
 * and bind resolves a FrameLayout, two ImageViews, a LinearLayout and a TextView under a
 * CoordinatorLayout root. Unlike the disclaimer and info dialog bindings, it has no
 * MoveFrameLayout field. The FrameLayout is a framework class, so any FrameLayout or subclass
 * under R.id.frameLayout satisfies the lookup.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class LiveDialogRelatedContentBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final LinearLayout llInfoDialog;

  @NonNull
  public final TextView tvInfo;

  private LiveDialogRelatedContentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivClose, @NonNull ImageView ivZoom,
      @NonNull LinearLayout llInfoDialog, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivClose = ivClose;
    this.ivZoom = ivZoom;
    this.llInfoDialog = llInfoDialog;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogRelatedContentBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false. The returned root is therefore
    // detached and has no container layout parameters until someone adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogRelatedContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated CoordinatorLayout root rather than parent because attachToRoot is
    // false. The addView below attaches it only when asked.
    View root = inflater.inflate(R.layout.live_dialog_related_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogRelatedContentBinding bind(@NonNull View rootView) {
    int id;
    // Each of the five lookups sets id first, so when the block is left by break, the reported ID
    // is the one whose search failed. Reaching the return means all five were found.
    missingId: {
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivZoom;
      ImageView ivZoom = ViewBindings.findChildViewById(rootView, id);
      if (ivZoom == null) {
        break missingId;
      }

      id = R.id.llInfoDialog;
      LinearLayout llInfoDialog = ViewBindings.findChildViewById(rootView, id);
      if (llInfoDialog == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new LiveDialogRelatedContentBinding((CoordinatorLayout) rootView, frameLayout, ivClose,
          ivZoom, llInfoDialog, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
