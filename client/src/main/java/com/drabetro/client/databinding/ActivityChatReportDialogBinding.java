/*
 * Binds the activity_chat_report_dialog layout, whose root is a LinearLayout, to four typed
 * fields: two LinearLayouts and two TextViews. inflate turns the layout into views and hands the
 * root to bind. bind checks llReport, tvCancel and tvReport in that order and throws
 * NullPointerException with the resource name of the first one absent.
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

public final class ActivityChatReportDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llReport;

  /**
   * Refers to the same object as rootView, because bind takes it from the root rather than from a
   * lookup.
   */
  @NonNull
  public final LinearLayout llReportRoot;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvReport;

  private ActivityChatReportDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llReport, @NonNull LinearLayout llReportRoot,
      @NonNull TextView tvCancel, @NonNull TextView tvReport) {
    this.rootView = rootView;
    this.llReport = llReport;
    this.llReportRoot = llReportRoot;
    this.tvCancel = tvCancel;
    this.tvReport = tvReport;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChatReportDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatReportDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_report_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatReportDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed. For example, a
    // missing tvCancel leaves R.id.tvCancel here, and tvReport is never searched.
    int id;
    missingId: {
      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView, so the root itself is cast instead of
      // searched for. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llReportRoot = (LinearLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      return new ActivityChatReportDialogBinding((LinearLayout) rootView, llReport, llReportRoot,
          tvCancel, tvReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
