/*
 * Inflates the blog release task row layout and exposes its LinearLayout root with two required
 * text views. bind checks tvTaskName and then tvTaskSymbol, and throws NullPointerException with
 * the resource name of the first one missing.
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

/**
 * Instances come only from bind, so both text fields are non-null.
 */
public final class BlogReleaseTaskItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTaskName;

  @NonNull
  public final TextView tvTaskSymbol;

  private BlogReleaseTaskItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTaskName,
      @NonNull TextView tvTaskSymbol) {
    this.rootView = rootView;
    this.tvTaskName = tvTaskName;
    this.tvTaskSymbol = tvTaskSymbol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogReleaseTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogReleaseTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so root is this layout's LinearLayout; the optional add needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.blog_release_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogReleaseTaskItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the lookup in progress, so a break leaves it on the first missing view:
    // R.id.tvTaskName if both are absent.
    missingId: {
      id = R.id.tvTaskName;
      TextView tvTaskName = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskName == null) {
        break missingId;
      }

      id = R.id.tvTaskSymbol;
      TextView tvTaskSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskSymbol == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new BlogReleaseTaskItemBinding((LinearLayout) rootView, tvTaskName, tvTaskSymbol);
    }
    // The int id is turned into its full resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
