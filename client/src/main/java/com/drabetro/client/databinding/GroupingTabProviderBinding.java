/*
 * Binds the grouping_tab_provider layout, a FrameLayout root holding one GroupingTabView, to typed
 * fields. Both inflate overloads lead to bind, which looks the GroupingTabView up once. If it is
 * absent, bind throws a NullPointerException naming its id.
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
import com.drabetro.client.view.grouping.GroupingTabView;

public final class GroupingTabProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GroupingTabView groupingTabView;

  private GroupingTabProviderBinding(@NonNull FrameLayout rootView,
      @NonNull GroupingTabView groupingTabView) {
    this.rootView = rootView;
    this.groupingTabView = groupingTabView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupingTabProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupingTabProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params from parent and
    // keeps the layout root as the return value. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.grouping_tab_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupingTabProviderBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.groupingTabView;
      GroupingTabView groupingTabView = ViewBindings.findChildViewById(rootView, id);
      if (groupingTabView == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new GroupingTabProviderBinding((FrameLayout) rootView, groupingTabView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
