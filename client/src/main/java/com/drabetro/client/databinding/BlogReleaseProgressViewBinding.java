/*
 * Inflates the blog release progress layout and keeps its RelativeLayout root plus an image, the
 * project's RoundProgressBar and a text view as public final fields. Inflation always happens
 * detached, and bind then looks up ivCover, roundProgressBar and tvProgress in order, throwing
 * NullPointerException with the name of the first id it cannot find.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.RoundProgressBar;

/**
 * Only bind can create an instance, so all three view fields are filled.
 */
public final class BlogReleaseProgressViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Holds the project's RoundProgressBar; the lookup casts whatever view has this id, so a view of
   * another class fails with ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final RoundProgressBar roundProgressBar;

  @NonNull
  public final TextView tvProgress;

  private BlogReleaseProgressViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivCover, @NonNull RoundProgressBar roundProgressBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.roundProgressBar = roundProgressBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogReleaseProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters are built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogReleaseProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps root as this layout's RelativeLayout; if attachToParent is true, parent
    // must be non-null before addView.
    View root = inflater.inflate(R.layout.blog_release_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogReleaseProgressViewBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so after a break it names the absent view.
    missingId: {
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.roundProgressBar;
      RoundProgressBar roundProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (roundProgressBar == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all children are found.
      return new BlogReleaseProgressViewBinding((RelativeLayout) rootView, ivCover,
          roundProgressBar, tvProgress);
    }
    // For example, a missing tvProgress ends the search there and the message carries its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
