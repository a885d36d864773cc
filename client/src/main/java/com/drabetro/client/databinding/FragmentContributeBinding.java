/*
 * Binds four child views of a FrameLayout-rooted layout to typed fields, including a custom
 * TabMagicIndicator. inflate creates the layout and calls bind, which looks up each child by id.
 * bind then either constructs the binding or, at the first missing id, throws a
 * NullPointerException carrying that id's resource name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.magicindicator.TabMagicIndicator;

public final class FragmentContributeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flMagicIndicator;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TabMagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout newsContainer;

  /**
   * Two FrameLayout parameters follow the FrameLayout root. Swapping flMagicIndicator and
   * newsContainer in the call from bind would still compile but bind the wrong views.
   */
  private FragmentContributeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flMagicIndicator, @NonNull ImageView ivSearch,
      @NonNull TabMagicIndicator magicIndicator, @NonNull FrameLayout newsContainer) {
    this.rootView = rootView;
    this.flMagicIndicator = flMagicIndicator;
    this.ivSearch = ivSearch;
    this.magicIndicator = magicIndicator;
    this.newsContainer = newsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is involved, so the caller must attach getRoot somewhere before it is shown.
   */
  @NonNull
  public static FragmentContributeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it
   * after inflation.
   */
  @NonNull
  public static FragmentContributeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contribute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContributeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    // Lookup order is flMagicIndicator, ivSearch, magicIndicator, newsContainer; if ivSearch and
    // newsContainer are both missing, ivSearch is reported.
    missingId: {
      id = R.id.flMagicIndicator;
      FrameLayout flMagicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (flMagicIndicator == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      TabMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.newsContainer;
      FrameLayout newsContainer = ViewBindings.findChildViewById(rootView, id);
      if (newsContainer == null) {
        break missingId;
      }

      // The cast happens only after all four lookups succeed, so a root of another type throws
      // ClassCastException here rather than the missing-view error.
      return new FragmentContributeBinding((FrameLayout) rootView, flMagicIndicator, ivSearch,
          magicIndicator, newsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
