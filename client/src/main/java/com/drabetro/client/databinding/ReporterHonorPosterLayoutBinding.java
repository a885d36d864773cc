/*
 * Binds the reporter_honor_poster_layout resource, a RelativeLayout root with two ImageViews and
 * four TextViews, to public final fields. Callers get a binding from an inflate overload or by
 * calling bind on an existing tree. Either way, bind checks the six IDs in a fixed order and
 * builds the instance only when all are found, so no field is ever null on a returned binding.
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

public final class ReporterHonorPosterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHonor;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvHonorTitle;

  @NonNull
  public final TextView tvReporter;

  @NonNull
  public final TextView tvSchool;

  @NonNull
  public final TextView tvTeacher;

  private ReporterHonorPosterLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivHonor, @NonNull ImageView ivQrcode, @NonNull TextView tvHonorTitle,
      @NonNull TextView tvReporter, @NonNull TextView tvSchool, @NonNull TextView tvTeacher) {
    this.rootView = rootView;
    this.ivHonor = ivHonor;
    this.ivQrcode = ivQrcode;
    this.tvHonorTitle = tvHonorTitle;
    this.tvReporter = tvReporter;
    this.tvSchool = tvSchool;
    this.tvTeacher = tvTeacher;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so there is no container to turn the root element's layout_ attributes
   * into layout params, and they are not applied.
   */
  @NonNull
  public static ReporterHonorPosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReporterHonorPosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.reporter_honor_poster_layout, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent. root is added as
      // the parent's last child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReporterHonorPosterLayoutBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so on a break it holds the failing ID. For example, it
    // is R.id.tvSchool when tvSchool is missing after four successful lookups.
    int id;
    missingId: {
      id = R.id.ivHonor;
      ImageView ivHonor = ViewBindings.findChildViewById(rootView, id);
      if (ivHonor == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tvHonorTitle;
      TextView tvHonorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorTitle == null) {
        break missingId;
      }

      id = R.id.tvReporter;
      TextView tvReporter = ViewBindings.findChildViewById(rootView, id);
      if (tvReporter == null) {
        break missingId;
      }

      id = R.id.tvSchool;
      TextView tvSchool = ViewBindings.findChildViewById(rootView, id);
      if (tvSchool == null) {
        break missingId;
      }

      id = R.id.tvTeacher;
      TextView tvTeacher = ViewBindings.findChildViewById(rootView, id);
      if (tvTeacher == null) {
        break missingId;
      }

      return new ReporterHonorPosterLayoutBinding((RelativeLayout) rootView, ivHonor, ivQrcode,
          tvHonorTitle, tvReporter, tvSchool, tvTeacher);
    }
    // getResourceName turns the numeric ID back into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
