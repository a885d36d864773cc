/*
 * Binds the activity_task_center layout to typed fields. inflate turns the resource into a view
 * tree, and bind searches for nine required children in field order. The private constructor
 * stores those children with the LinearLayout root. The first missing child stops the search and
 * makes bind throw, so a returned binding always has every field set.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.task.TaskCenterView;
import com.drabetro.client.view.title.TitleView;
import com.drabetro.client.view.user.SignedInWeekView;

public final class ActivityTaskCenterBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; bind fills it by casting to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * dailyTask and newUserTask share the TaskCenterView type, so only their ids decide which view
   * lands in which field; swapped ids in the layout would still bind without error.
   */
  @NonNull
  public final TaskCenterView dailyTask;

  @NonNull
  public final ImageView ivIntegral;

  @NonNull
  public final ImageView ivTaskCenterBg;

  @NonNull
  public final ImageView ivUserAvatar;

  @NonNull
  public final TaskCenterView newUserTask;

  /**
   * bind only locates the scroll container and the other children; it sets no content, listeners
   * or scroll position.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SignedInWeekView signedInView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvIntegral;

  /**
   * Private constructor, reached only from bind after all nine lookups have returned non-null
   * views.
   */
  private ActivityTaskCenterBinding(@NonNull LinearLayout rootView,
      @NonNull TaskCenterView dailyTask, @NonNull ImageView ivIntegral,
      @NonNull ImageView ivTaskCenterBg, @NonNull ImageView ivUserAvatar,
      @NonNull TaskCenterView newUserTask, @NonNull NestedScrollView scrollView,
      @NonNull SignedInWeekView signedInView, @NonNull TitleView titleView,
      @NonNull TextView tvIntegral) {
    this.rootView = rootView;
    this.dailyTask = dailyTask;
    this.ivIntegral = ivIntegral;
    this.ivTaskCenterBg = ivTaskCenterBg;
    this.ivUserAvatar = ivUserAvatar;
    this.newUserTask = newUserTask;
    this.scrollView = scrollView;
    this.signedInView = signedInView;
    this.titleView = titleView;
    this.tvIntegral = tvIntegral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so root layout parameters are left unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root while parent
    // only shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_task_center, parent, false);
    // attachToParent true needs a non-null parent, and the root is added before bind, so a bind
    // failure leaves it in parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskCenterBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      // Lookups stop at the first null. For example, if dailyTask, ivIntegral and ivTaskCenterBg
      // are found but ivUserAvatar is not, the message names ivUserAvatar and the remaining five
      // are never searched.
      id = R.id.dailyTask;
      TaskCenterView dailyTask = ViewBindings.findChildViewById(rootView, id);
      if (dailyTask == null) {
        break missingId;
      }

      id = R.id.ivIntegral;
      ImageView ivIntegral = ViewBindings.findChildViewById(rootView, id);
      if (ivIntegral == null) {
        break missingId;
      }

      id = R.id.ivTaskCenterBg;
      ImageView ivTaskCenterBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskCenterBg == null) {
        break missingId;
      }

      id = R.id.ivUserAvatar;
      ImageView ivUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAvatar == null) {
        break missingId;
      }

      id = R.id.newUserTask;
      TaskCenterView newUserTask = ViewBindings.findChildViewById(rootView, id);
      if (newUserTask == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.signedInView;
      SignedInWeekView signedInView = ViewBindings.findChildViewById(rootView, id);
      if (signedInView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and throws ClassCastException otherwise.
      return new ActivityTaskCenterBinding((LinearLayout) rootView, dailyTask, ivIntegral,
          ivTaskCenterBg, ivUserAvatar, newUserTask, scrollView, signedInView, titleView,
          tvIntegral);
    }
    // Turns the failing id into a package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
