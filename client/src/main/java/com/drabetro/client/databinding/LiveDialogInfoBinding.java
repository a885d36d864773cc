/*
 * Binds the live info dialog layout under a CoordinatorLayout root. inflate builds
 * R.layout.live_dialog_info, and bind finds nine children: the app's MoveFrameLayout, two
 * LinearLayouts, two ImageViews and four TextViews. It shares the ivClose, ivZoom, llInfoDialog,
 * mflFb and tvInfo field names with the disclaimer dialog binding, so code handling those views
 * can read the same names from either class. The content, subTitle, title and llDisclaimer fields
 * exist only here.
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

public final class LiveDialogInfoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivZoom;

  /**
   * llDisclaimer is a LinearLayout separate from llInfoDialog, and both must exist. Each lookup
   * searches only descendants of the root, so neither can be the root itself.
   */
  @NonNull
  public final LinearLayout llDisclaimer;

  @NonNull
  public final LinearLayout llInfoDialog;

  @NonNull
  public final MoveFrameLayout mflFb;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvInfo;

  /**
   * The constructor takes ten parameters of repeated types. Their order must match the call at the
   * end of bind, since mixing up two TextViews such as title and subTitle would still compile.
   */
  private LiveDialogInfoBinding(@NonNull CoordinatorLayout rootView, @NonNull TextView content,
      @NonNull ImageView ivClose, @NonNull ImageView ivZoom, @NonNull LinearLayout llDisclaimer,
      @NonNull LinearLayout llInfoDialog, @NonNull MoveFrameLayout mflFb,
      @NonNull TextView subTitle, @NonNull TextView title, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.content = content;
    this.ivClose = ivClose;
    this.ivZoom = ivZoom;
    this.llDisclaimer = llDisclaimer;
    this.llInfoDialog = llInfoDialog;
    this.mflFb = mflFb;
    this.subTitle = subTitle;
    this.title = title;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveDialogInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveDialogInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_dialog_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveDialogInfoBinding bind(@NonNull View rootView) {
    int id;
    // The nine lookups stop at the first null. With ivZoom absent, only content and ivClose have
    // been resolved, and the exception names ivZoom.
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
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

      id = R.id.llDisclaimer;
      LinearLayout llDisclaimer = ViewBindings.findChildViewById(rootView, id);
      if (llDisclaimer == null) {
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

      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      return new LiveDialogInfoBinding((CoordinatorLayout) rootView, content, ivClose, ivZoom,
          llDisclaimer, llInfoDialog, mflFb, subTitle, title, tvInfo);
    }
    // getResourceName gives the full resource name of the missing ID for the message. It reads the
    // name through the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
