/*
 * Holds the grouping_tab_shape_provider layout's FrameLayout root and its GroupingTabShadeView
 * child as final fields. Callers get an instance from inflate, which builds the views and passes
 * the root to bind. They can also call bind directly on a tree they already have. bind does one
 * lookup and throws a NullPointerException with the id's resource name when the child is missing.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.grouping.GroupingTabShadeView;

public final class GroupingTabShapeProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GroupingTabShadeView groupingTabShadeView;

  private GroupingTabShapeProviderBinding(@NonNull FrameLayout rootView,
      @NonNull GroupingTabShadeView groupingTabShadeView) {
    this.rootView = rootView;
    this.groupingTabShadeView = groupingTabShadeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupingTabShapeProviderBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupingTabShapeProviderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and the addView below does the attaching. So parent may
    // be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.grouping_tab_shape_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupingTabShapeProviderBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.groupingTabShadeView;
      // The result is assigned to a GroupingTabShadeView, so a view with this id but of another
      // class fails with ClassCastException.
      GroupingTabShadeView groupingTabShadeView = ViewBindings.findChildViewById(rootView, id);
      if (groupingTabShadeView == null) {
        break missingId;
      }

      return new GroupingTabShapeProviderBinding((FrameLayout) rootView, groupingTabShadeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
