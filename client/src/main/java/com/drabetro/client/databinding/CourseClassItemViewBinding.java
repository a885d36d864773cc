/*
 * Inflates course_class_item_view and holds its parts as final fields: a ConstraintLayout header
 * with a title and an arrow, plus a LinearLayout container. Inflation goes through bind, which
 * resolves the four ids in order and throws NullPointerException naming the first missing one, so
 * an instance never carries a null view.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class CourseClassItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleView;

  @NonNull
  public final ImageView ivTitleArrow;

  /**
   * Looked up by its own id among the root's descendants, unlike bindings whose container field is
   * the root itself.
   */
  @NonNull
  public final LinearLayout llClassItemContainer;

  @NonNull
  public final TextView tvTitle;

  private CourseClassItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitleView, @NonNull ImageView ivTitleArrow,
      @NonNull LinearLayout llClassItemContainer, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleView = clTitleView;
    this.ivTitleArrow = ivTitleArrow;
    this.llClassItemContainer = llClassItemContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CourseClassItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CourseClassItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the inflated root rather than the parent,
    // and bind receives that root. addView then performs the attachment only when asked.
    View root = inflater.inflate(R.layout.course_class_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CourseClassItemViewBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress. If clTitleView is found but ivTitleArrow is not, the break
    // leaves id at ivTitleArrow and the message names it.
    int id;
    missingId: {
      id = R.id.clTitleView;
      ConstraintLayout clTitleView = ViewBindings.findChildViewById(rootView, id);
      if (clTitleView == null) {
        break missingId;
      }

      id = R.id.ivTitleArrow;
      ImageView ivTitleArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleArrow == null) {
        break missingId;
      }

      id = R.id.llClassItemContainer;
      LinearLayout llClassItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llClassItemContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The root must be a LinearLayout or this cast
      // throws.
      return new CourseClassItemViewBinding((LinearLayout) rootView, clTitleView, ivTitleArrow,
          llClassItemContainer, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
