/*
 * Gives typed access to the grouping_tab_recycler_provider layout: a FrameLayout root and a nested
 * FrameLayout with id groupingFrame. inflate creates the view tree and hands it to bind. bind
 * finds groupingFrame below the root and either returns the holder or throws a
 * NullPointerException naming the missing id.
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

public final class GroupingTabRecyclerProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout groupingFrame;

  private GroupingTabRecyclerProviderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout groupingFrame) {
    this.rootView = rootView;
    this.groupingFrame = groupingFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupingTabRecyclerProviderBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent the root is not attached and carries no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupingTabRecyclerProviderBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grouping_tab_recycler_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupingTabRecyclerProviderBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.groupingFrame;
      // Only the root's descendants are searched, so a root that itself has id groupingFrame does
      // not satisfy this lookup.
      FrameLayout groupingFrame = ViewBindings.findChildViewById(rootView, id);
      if (groupingFrame == null) {
        break missingId;
      }

      return new GroupingTabRecyclerProviderBinding((FrameLayout) rootView, groupingFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
