/*
 * Binds the horizontal_item_load_more layout: a LinearLayout root, exposed through two fields, and
 * a tvHint TextView. inflate builds the tree and passes it to bind. bind reuses the root for
 * container, looks up tvHint, and throws a NullPointerException naming tvHint's id if it is
 * absent.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class HorizontalItemLoadMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, because bind assigns the root to it directly instead of searching.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvHint;

  private HorizontalItemLoadMoreBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.container = container;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalItemLoadMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching gives the root parent-style layout params and keeps it as
    // the inflate result. If attachToParent is true and parent is null, addView fails.
    View root = inflater.inflate(R.layout.horizontal_item_load_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalItemLoadMoreBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when tvHint exists.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      return new HorizontalItemLoadMoreBinding((LinearLayout) rootView, container, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
