/*
 * Binds the news_item_horizontal_slide layout: a FrameLayout root holding a LinearLayout, a
 * ProviderMoreView and a HorizontalSlideView, all required. Either inflate overload inflates the
 * layout and hands the root to bind, which looks up the three children by id in field order and
 * builds the binding only if all are present. The first id not found is reported through a
 * NullPointerException carrying its resource name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.horizontal.HorizontalSlideView;
import com.drabetro.client.view.providermore.ProviderMoreView;

public final class NewsItemHorizontalSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llHorizontal;

  @NonNull
  public final ProviderMoreView providerMore;

  @NonNull
  public final HorizontalSlideView slideView;

  private NewsItemHorizontalSlideBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llHorizontal, @NonNull ProviderMoreView providerMore,
      @NonNull HorizontalSlideView slideView) {
    this.rootView = rootView;
    this.llHorizontal = llHorizontal;
    this.providerMore = providerMore;
    this.slideView = slideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemHorizontalSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemHorizontalSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_horizontal_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemHorizontalSlideBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id whose lookup failed.
    int id;
    // id is set before each lookup, so a break leaves it on the missing view. If llHorizontal and
    // providerMore are found but slideView is not, the message names slideView.
    missingId: {
      id = R.id.llHorizontal;
      LinearLayout llHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal == null) {
        break missingId;
      }

      id = R.id.providerMore;
      // The lookup result is assigned to the declared custom view type; a different view class
      // under this id throws ClassCastException instead of the missing-view error.
      ProviderMoreView providerMore = ViewBindings.findChildViewById(rootView, id);
      if (providerMore == null) {
        break missingId;
      }

      id = R.id.slideView;
      HorizontalSlideView slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a FrameLayout or the cast
      // throws.
      return new NewsItemHorizontalSlideBinding((FrameLayout) rootView, llHorizontal, providerMore,
          slideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
