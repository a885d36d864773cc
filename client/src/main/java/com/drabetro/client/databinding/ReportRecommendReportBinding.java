/*
 * Binds the report_recommend_report layout, exposing an ImageView, a RelativeLayout, a nested
 * LinearLayout and a TextView beside the LinearLayout root. The inflate overloads build the tree
 * and pass it to bind. bind resolves the four IDs in order and either returns a binding with every
 * field set or throws NullPointerException naming the first absent ID.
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

public final class ReportRecommendReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivComponentIcon;

  @NonNull
  public final RelativeLayout rlMore;

  /**
   * slideView and rootView share the LinearLayout type but are filled differently: slideView by an
   * ID lookup, rootView by casting the view bind received.
   */
  @NonNull
  public final LinearLayout slideView;

  @NonNull
  public final TextView tvTitle;

  private ReportRecommendReportBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivComponentIcon, @NonNull RelativeLayout rlMore,
      @NonNull LinearLayout slideView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivComponentIcon = ivComponentIcon;
    this.rlMore = rlMore;
    this.slideView = slideView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportRecommendReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportRecommendReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching keeps the parent's layout params on root
    // while still returning root itself, which bind needs.
    View root = inflater.inflate(R.layout.report_recommend_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReportRecommendReportBinding bind(@NonNull View rootView) {
    int id;
    // After a break, id still holds the ID that failed. For a missing rlMore it is R.id.rlMore,
    // and ivComponentIcon has already been found.
    missingId: {
      id = R.id.ivComponentIcon;
      ImageView ivComponentIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivComponentIcon == null) {
        break missingId;
      }

      id = R.id.rlMore;
      RelativeLayout rlMore = ViewBindings.findChildViewById(rootView, id);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.slideView;
      LinearLayout slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ReportRecommendReportBinding((LinearLayout) rootView, ivComponentIcon, rlMore,
          slideView, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
