/*
 * Binds the news_flash_view2 layout: a LinearLayout holding an AutoRollView and two image views.
 * inflate builds the tree and hands it to bind, which requires each of the three children in turn
 * and stops with a NullPointerException at the first one missing. The binding itself holds nothing
 * but the stored views.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.newsflash.AutoRollView;

public final class NewsFlashView2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoRollView autoRollView;

  @NonNull
  public final ImageView ivNewsFlash;

  @NonNull
  public final ImageView ivSeeMore;

  private NewsFlashView2Binding(@NonNull LinearLayout rootView, @NonNull AutoRollView autoRollView,
      @NonNull ImageView ivNewsFlash, @NonNull ImageView ivSeeMore) {
    this.rootView = rootView;
    this.autoRollView = autoRollView;
    this.ivNewsFlash = ivNewsFlash;
    this.ivSeeMore = ivSeeMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsFlashView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsFlashView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the root's layout attributes resolve, while false defers attaching
    // to the addView below. A true attachToParent therefore requires a non-null parent.
    View root = inflater.inflate(R.layout.news_flash_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsFlashView2Binding bind(@NonNull View rootView) {
    // Each assignment records the lookup in progress, so after a break id is the first of
    // autoRollView, ivNewsFlash, ivSeeMore that is absent.
    int id;
    missingId: {
      id = R.id.autoRollView;
      AutoRollView autoRollView = ViewBindings.findChildViewById(rootView, id);
      if (autoRollView == null) {
        break missingId;
      }

      id = R.id.ivNewsFlash;
      ImageView ivNewsFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivNewsFlash == null) {
        break missingId;
      }

      id = R.id.ivSeeMore;
      ImageView ivSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (ivSeeMore == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException here
      // rather than the missing-view error.
      return new NewsFlashView2Binding((LinearLayout) rootView, autoRollView, ivNewsFlash,
          ivSeeMore);
    }
    // The integer ID becomes a package:type/name string so the exception message shows which view
    // the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
