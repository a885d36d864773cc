/*
 * Binds the news_item_special_column_list layout: a FrameLayout root with one required
 * LinearLayout child, llSpecialColumn. Both inflate overloads end in bind, which throws a
 * NullPointerException naming the id if that child is missing and otherwise returns a binding
 * holding the root and child.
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

public final class NewsItemSpecialColumnListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llSpecialColumn;

  private NewsItemSpecialColumnListBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llSpecialColumn) {
    this.rootView = rootView;
    this.llSpecialColumn = llSpecialColumn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsItemSpecialColumnListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsItemSpecialColumnListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so parent only supplies layout params;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.news_item_special_column_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsItemSpecialColumnListBinding bind(@NonNull View rootView) {
    LinearLayout llSpecialColumn = ViewBindings.findChildViewById(rootView, R.id.llSpecialColumn);
    if (llSpecialColumn == null) {
      // Resolves the id to its package:id/entry name so the error points at the missing view by
      // name.
      String missingId = rootView.getResources().getResourceName(R.id.llSpecialColumn);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a FrameLayout; any other class throws ClassCastException here.
    return new NewsItemSpecialColumnListBinding((FrameLayout) rootView, llSpecialColumn);
  }
}
