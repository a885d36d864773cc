/*
 * Wraps the nav_header_item layout, a LinearLayout root with one nested LinearLayout siteLL, as
 * final typed fields. Either inflate overload creates the tree and calls bind. bind finds siteLL
 * once or throws a NullPointerException naming its id.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class NavHeaderItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A different object from rootView, because bind finds it among the root's descendants.
   */
  @NonNull
  public final LinearLayout siteLL;

  private NavHeaderItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout siteLL) {
    this.rootView = rootView;
    this.siteLL = siteLL;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only and addView does the attaching, so parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_header_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderItemBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.siteLL;
      LinearLayout siteLL = ViewBindings.findChildViewById(rootView, id);
      if (siteLL == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new NavHeaderItemBinding((LinearLayout) rootView, siteLL);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
