/*
 * Inflates or wraps the personal_home_page_fragment resource and binds eight descendant views to
 * public final fields: a LoadingView2, a RecyclerView, a LinearLayout, a SmartRefreshLayout and
 * four TextViews. bind looks up each ID under the given root and returns a binding only when all
 * eight are present. Otherwise it throws, naming the first missing ID. The inflate overloads only
 * create the view tree and delegate to bind.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView2;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PersonalHomePageFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView2 loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout secTab;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  /**
   * The four TextView fields and their constructor parameters run in alphabetical order (tvFour,
   * tvOne, tvThree, tvTwo), not numeric order. bind passes them by position in that same order, so
   * any reordering must change both places.
   */
  @NonNull
  public final TextView tvFour;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * Private, so instances come only from bind, after each argument has been checked for null.
   */
  private PersonalHomePageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView2 loadingView, @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout secTab, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvFour, @NonNull TextView tvOne, @NonNull TextView tvThree,
      @NonNull TextView tvTwo) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.secTab = secTab;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvFour = tvFour;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalHomePageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_home_page_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view that carries all eight IDs beneath it, not only one made by inflate. The
   * root must be a LinearLayout for the cast at the end to succeed.
   */
  @NonNull
  public static PersonalHomePageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: if smartRefreshLayout is absent, the first three lookups succeed and id holds
      // R.id.smartRefreshLayout at the break. The four TextViews are never searched for, and the
      // message ends in id/smartRefreshLayout.
      id = R.id.loadingView;
      LoadingView2 loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.secTab;
      LinearLayout secTab = ViewBindings.findChildViewById(rootView, id);
      if (secTab == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvFour;
      TextView tvFour = ViewBindings.findChildViewById(rootView, id);
      if (tvFour == null) {
        break missingId;
      }

      id = R.id.tvOne;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tvThree;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tvTwo;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      return new PersonalHomePageFragmentBinding((LinearLayout) rootView, loadingView, recyclerView,
          secTab, smartRefreshLayout, tvFour, tvOne, tvThree, tvTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
