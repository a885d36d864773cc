/*
 * Binds the hot_search_view layout to final typed fields. Its LinearLayout root holds a delete
 * icon, a history container, two MultipleTextView lists and their two title TextViews. inflate
 * creates the tree and delegates to bind, which resolves six ids one after another and stops at
 * the first one that is absent. On success the constructor stores every reference once, so callers
 * read the fields directly without further lookups.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.MultipleTextView;

public final class HotSearchViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  /**
   * rlHistorySearch and searchHistory are bound as separate views and both are required, so a
   * layout variant that drops either one fails in bind.
   */
  @NonNull
  public final RelativeLayout rlHistorySearch;

  @NonNull
  public final MultipleTextView rvHotSearch;

  @NonNull
  public final MultipleTextView searchHistory;

  @NonNull
  public final TextView tvHotSearchTitle;

  @NonNull
  public final TextView tvSearchHistoryTitle;

  private HotSearchViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout rlHistorySearch, @NonNull MultipleTextView rvHotSearch,
      @NonNull MultipleTextView searchHistory, @NonNull TextView tvHotSearchTitle,
      @NonNull TextView tvSearchHistoryTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rlHistorySearch = rlHistorySearch;
    this.rvHotSearch = rvHotSearch;
    this.searchHistory = searchHistory;
    this.tvHotSearchTitle = tvHotSearchTitle;
    this.tvSearchHistoryTitle = tvSearchHistoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HotSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given for layout params only. Attachment happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.hot_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HotSearchViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the same order as the constructor's parameters. If both rvHotSearch and
    // searchHistory are missing, id is R.id.rvHotSearch at the break, because the later lookup
    // never runs.
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rlHistorySearch;
      RelativeLayout rlHistorySearch = ViewBindings.findChildViewById(rootView, id);
      if (rlHistorySearch == null) {
        break missingId;
      }

      id = R.id.rvHotSearch;
      MultipleTextView rvHotSearch = ViewBindings.findChildViewById(rootView, id);
      if (rvHotSearch == null) {
        break missingId;
      }

      id = R.id.searchHistory;
      MultipleTextView searchHistory = ViewBindings.findChildViewById(rootView, id);
      if (searchHistory == null) {
        break missingId;
      }

      id = R.id.tvHotSearchTitle;
      TextView tvHotSearchTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSearchTitle == null) {
        break missingId;
      }

      id = R.id.tvSearchHistoryTitle;
      TextView tvSearchHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout happens last, so a wrong root type is reported as a
      // ClassCastException only once all six children exist.
      return new HotSearchViewBinding((LinearLayout) rootView, ivDelete, rlHistorySearch,
          rvHotSearch, searchHistory, tvHotSearchTitle, tvSearchHistoryTitle);
    }
    // This line is reached only through a break, so id names the first missing child and the
    // thrown NullPointerException carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
