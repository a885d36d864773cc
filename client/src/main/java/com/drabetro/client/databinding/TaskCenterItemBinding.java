/*
 * Holds typed references to the views of the task_center_item layout, whose root is a
 * LinearLayout. Callers get an instance from inflate, which builds the view tree and passes its
 * root to bind, or from bind directly on a tree that is already inflated. bind looks up the eleven
 * required children by id in a fixed order and either builds the binding or throws on the first id
 * it cannot find. Once constructed, the root and every child field are final and set.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class TaskCenterItemBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is the same LinearLayout that bind received.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View gapLine;

  @NonNull
  public final ImageView ivTaskThumb;

  @NonNull
  public final LinearLayout llPerTaskProgress;

  @NonNull
  public final ProgressBar pbTask;

  @NonNull
  public final TextView tvBlogValue;

  @NonNull
  public final TextView tvGrowthValue;

  @NonNull
  public final TextView tvIntegralValue;

  @NonNull
  public final TextView tvPerTaskTimes;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskState;

  @NonNull
  public final TextView tvTaskTimes;

  /**
   * Private, so bind is the only caller, and it passes an argument only after that view's lookup
   * returned non-null.
   */
  private TaskCenterItemBinding(@NonNull LinearLayout rootView, @NonNull View gapLine,
      @NonNull ImageView ivTaskThumb, @NonNull LinearLayout llPerTaskProgress,
      @NonNull ProgressBar pbTask, @NonNull TextView tvBlogValue, @NonNull TextView tvGrowthValue,
      @NonNull TextView tvIntegralValue, @NonNull TextView tvPerTaskTimes,
      @NonNull TextView tvTaskName, @NonNull TextView tvTaskState, @NonNull TextView tvTaskTimes) {
    this.rootView = rootView;
    this.gapLine = gapLine;
    this.ivTaskThumb = ivTaskThumb;
    this.llPerTaskProgress = llPerTaskProgress;
    this.pbTask = pbTask;
    this.tvBlogValue = tvBlogValue;
    this.tvGrowthValue = tvGrowthValue;
    this.tvIntegralValue = tvIntegralValue;
    this.tvPerTaskTimes = tvPerTaskTimes;
    this.tvTaskName = tvTaskName;
    this.tvTaskState = tvTaskState;
    this.tvTaskTimes = tvTaskTimes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_* attributes get no container to resolve
   * against; use the three-argument overload when a parent's layout params matter.
   */
  @NonNull
  public static TaskCenterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent must be non-null when attachToParent is true, because the root is then added with
   * parent.addView.
   */
  @NonNull
  public static TaskCenterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, since false is passed here. A given parent still
    // supplies layout params for the root, and attaching is left to the check below.
    View root = inflater.inflate(R.layout.task_center_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout holding every id below. A view of the wrong type for an id
   * fails with ClassCastException at its assignment, and a missing id fails with
   * NullPointerException.
   */
  @NonNull
  public static TaskCenterItemBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it names the view that was absent.
    int id;
    // Any null lookup breaks out of this labeled block to the error path. Falling off its end is
    // impossible, because the last statement returns.
    missingId: {
      // Checks run in this order, so if both gapLine and pbTask are missing, the error names
      // gapLine.
      id = R.id.gapLine;
      View gapLine = ViewBindings.findChildViewById(rootView, id);
      if (gapLine == null) {
        break missingId;
      }

      id = R.id.ivTaskThumb;
      ImageView ivTaskThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskThumb == null) {
        break missingId;
      }

      id = R.id.llPerTaskProgress;
      LinearLayout llPerTaskProgress = ViewBindings.findChildViewById(rootView, id);
      if (llPerTaskProgress == null) {
        break missingId;
      }

      id = R.id.pbTask;
      ProgressBar pbTask = ViewBindings.findChildViewById(rootView, id);
      if (pbTask == null) {
        break missingId;
      }

      id = R.id.tvBlogValue;
      TextView tvBlogValue = ViewBindings.findChildViewById(rootView, id);
      if (tvBlogValue == null) {
        break missingId;
      }

      id = R.id.tvGrowthValue;
      TextView tvGrowthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthValue == null) {
        break missingId;
      }

      id = R.id.tvIntegralValue;
      TextView tvIntegralValue = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralValue == null) {
        break missingId;
      }

      id = R.id.tvPerTaskTimes;
      TextView tvPerTaskTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvPerTaskTimes == null) {
        break missingId;
      }

      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskState;
      TextView tvTaskState = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskState == null) {
        break missingId;
      }

      id = R.id.tvTaskTimes;
      TextView tvTaskTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTimes == null) {
        break missingId;
      }

      return new TaskCenterItemBinding((LinearLayout) rootView, gapLine, ivTaskThumb,
          llPerTaskProgress, pbTask, tvBlogValue, tvGrowthValue, tvIntegralValue, tvPerTaskTimes,
          tvTaskName, tvTaskState, tvTaskTimes);
    }
    // getResourceName turns the numeric id into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
