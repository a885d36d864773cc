/*
 * Binds the news_flash_provider layout: a FrameLayout root with one required FrameLayout child,
 * newsFlashViewParent. Both inflate overloads end in bind, which throws a NullPointerException
 * naming the id when that child is absent and otherwise wraps the root and child.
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

public final class NewsFlashProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout newsFlashViewParent;

  private NewsFlashProviderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout newsFlashViewParent) {
    this.rootView = rootView;
    this.newsFlashViewParent = newsFlashViewParent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFlashProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFlashProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_flash_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFlashProviderBinding bind(@NonNull View rootView) {
    // With a single child, the id is used directly instead of being tracked in a variable as in
    // multi-view bindings.
    FrameLayout newsFlashViewParent = ViewBindings.findChildViewById(rootView,
        R.id.newsFlashViewParent);
    if (newsFlashViewParent == null) {
      String missingId = rootView.getResources().getResourceName(R.id.newsFlashViewParent);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new NewsFlashProviderBinding((FrameLayout) rootView, newsFlashViewParent);
  }
}
