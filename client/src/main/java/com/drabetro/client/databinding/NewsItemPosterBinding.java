/*
 * Binds the news_item_poster layout: a FrameLayout root with one required FrameLayout child,
 * flPoster. Both inflate overloads end in bind, which throws a NullPointerException naming the id
 * when flPoster is absent and otherwise wraps the root and child.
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

public final class NewsItemPosterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flPoster;

  private NewsItemPosterBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flPoster) {
    this.rootView = rootView;
    this.flPoster = flPoster;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemPosterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemPosterBinding bind(@NonNull View rootView) {
    FrameLayout flPoster = ViewBindings.findChildViewById(rootView, R.id.flPoster);
    if (flPoster == null) {
      // getResourceName gives the package:id/entry name, so the message shows the view name rather
      // than an integer.
      String missingId = rootView.getResources().getResourceName(R.id.flPoster);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new NewsItemPosterBinding((FrameLayout) rootView, flPoster);
  }
}
