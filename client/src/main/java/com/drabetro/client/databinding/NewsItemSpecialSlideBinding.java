/*
 * Binds the news_item_special_slide layout: a FrameLayout root, also exposed as llHorizontal,
 * holding one required LinearLayout child, slideView. Both inflate overloads end in bind, which
 * casts the root, looks up slideView by id and throws a NullPointerException with that id's
 * resource name if it is absent.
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

public final class NewsItemSpecialSlideBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView: bind fills it by casting the root, and despite the prefix it is a
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout llHorizontal;

  @NonNull
  public final LinearLayout slideView;

  private NewsItemSpecialSlideBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout llHorizontal, @NonNull LinearLayout slideView) {
    this.rootView = rootView;
    this.llHorizontal = llHorizontal;
    this.slideView = slideView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemSpecialSlideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemSpecialSlideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_special_slide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemSpecialSlideBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id whose lookup failed.
    int id;
    missingId: {
      // The root cast comes before any lookup, so a non-FrameLayout root throws ClassCastException
      // before slideView is searched.
      FrameLayout llHorizontal = (FrameLayout) rootView;

      // slideView is the only lookup, so id can hold nothing else when the block is left by break.
      id = R.id.slideView;
      LinearLayout slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      return new NewsItemSpecialSlideBinding((FrameLayout) rootView, llHorizontal, slideView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
