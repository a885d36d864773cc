/*
 * Wraps the report_rank_sort_top layout in a binding that exposes only its LinearLayout root and
 * no child views.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.R;

public final class ReportRankSortTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ReportRankSortTopBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportRankSortTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReportRankSortTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.report_rank_sort_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no child IDs to look up, bind has no missing-view path. Its only checks are the null test
   * and the cast.
   */
  @NonNull
  public static ReportRankSortTopBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java. Without this test, a null argument would produce a binding
    // whose getRoot() returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ReportRankSortTopBinding((LinearLayout) rootView);
  }
}
