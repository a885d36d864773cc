/*
 * Binds the live disclaimer dialog layout, whose root is a CoordinatorLayout. inflate builds
 * R.layout.live_dialog_disclaimer, and bind resolves the app's own CustomWebView and
 * MoveFrameLayout together with two ImageViews, a LinearLayout and a TextView. Because two
 * children are app view classes, inflating this layout also constructs those classes, and their
 * construction runs before bind starts its lookups.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.moveframe.MoveFrameLayout;
import com.drabetro.client.webview.CustomWebView;

public final class LiveDialogDisclaimerBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Typed as the app's CustomWebView, so the view under this ID must be that class or a subclass
   * for the assignment in bind to succeed.
   */
  @NonNull
  public final CustomWebView customWebView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivZoom;

  @NonNull
  public final LinearLayout llInfoDialog;

  /**
   * The same rule applies to MoveFrameLayout: a plain FrameLayout under R.id.mflFb would make the
   * assignment in bind throw ClassCastException.
   */
  @NonNull
  public final MoveFrameLayout mflFb;

  @NonNull
  public final TextView tvInfo;

  private LiveDialogDisclaimerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CustomWebView customWebView, @NonNull ImageView ivClose, @NonNull ImageView ivZoom,
      @NonNull LinearLayout llInfoDialog, @NonNull MoveFrameLayout mflFb,
      @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.customWebView = customWebView;
    this.ivClose = ivClose;
    this.ivZoom = ivZoom;
    this.llInfoDialog = llInfoDialog;
    this.mflFb = mflFb;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the CoordinatorLayout itself, which is what bind
    // expects. Attaching to parent happens separately.
    View root = inflater.inflate(R.layout.live_dialog_disclaimer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order with customWebView first, so a layout missing both the web view
    // and tvInfo reports only customWebView.
    missingId: {
      id = R.id.customWebView;
      CustomWebView customWebView = ViewBindings.findChildViewById(rootView, id);
      if (customWebView == null) {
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

      id = R.id.mflFb;
      MoveFrameLayout mflFb = ViewBindings.findChildViewById(rootView, id);
      if (mflFb == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after the six lookups, so a missing child is
      // reported before a wrong root type.
      return new LiveDialogDisclaimerBinding((CoordinatorLayout) rootView, customWebView, ivClose,
          ivZoom, llInfoDialog, mflFb, tvInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
