/*
 * Inflates course_class_item_class_view and exposes its divider, its icon and five text views as
 * final fields. Both inflate overloads end in bind, which walks seven child ids in declaration
 * order and returns only when every one is found. The first absent id aborts with a
 * NullPointerException whose message carries that id's resource name. The root is cast to
 * LinearLayout only when the result is constructed.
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

public final class CourseClassItemClassViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under this id satisfies the lookup without a narrower
   * cast.
   */
  @NonNull
  public final View ivGapLine;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvRecentStudy;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private CourseClassItemClassViewBinding(@NonNull LinearLayout rootView, @NonNull View ivGapLine,
      @NonNull ImageView ivIcon, @NonNull TextView tvDuration, @NonNull TextView tvRecentStudy,
      @NonNull TextView tvState, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivGapLine = ivGapLine;
    this.ivIcon = ivIcon;
    this.tvDuration = tvDuration;
    this.tvRecentStudy = tvRecentStudy;
    this.tvState = tvState;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseClassItemClassViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseClassItemClassViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.course_class_item_class_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseClassItemClassViewBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after a break. With seven checks, a layout lacking only
    // tvTime reports tvTime after the first five succeed.
    int id;
    missingId: {
      id = R.id.ivGapLine;
      View ivGapLine = ViewBindings.findChildViewById(rootView, id);
      if (ivGapLine == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvRecentStudy;
      TextView tvRecentStudy = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentStudy == null) {
        break missingId;
      }

      id = R.id.tvState;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast comes last, so a non-LinearLayout root whose children are all present fails
      // here with ClassCastException instead of a missing-id message.
      return new CourseClassItemClassViewBinding((LinearLayout) rootView, ivGapLine, ivIcon,
          tvDuration, tvRecentStudy, tvState, tvTime, tvTitle);
    }
    // Converts the int id into its package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
