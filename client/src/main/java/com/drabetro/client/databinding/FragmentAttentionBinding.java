/*
 * Binds the views of a RelativeLayout-rooted layout to typed fields. Either inflate overload
 * inflates the layout and passes its root to bind. bind takes the root as backgroundLayout, looks
 * up fifteen child views by id in a fixed order, and gives them with the root to the private
 * constructor. An absent id stops the lookups at once and becomes a NullPointerException naming
 * that id, so a constructed binding never holds a null field.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Holds only view references fixed at construction; views swapped into the hierarchy later are not
 * reflected in these fields.
 */
public final class FragmentAttentionBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot; it is the same object as backgroundLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Assigned from the root itself in bind rather than found by id, so it always equals the result
   * of getRoot.
   */
  @NonNull
  public final RelativeLayout backgroundLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final RecyclerView leftRecyclerView;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView rightRecyclerView;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final FrameLayout searchFrameLayout;

  @NonNull
  public final LoadingView searchLoadingView;

  @NonNull
  public final RecyclerView searchRecyclerView;

  @NonNull
  public final SmartRefreshLayout searchSmartRefreshLayout;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final ImageView tvSearchClean;

  @NonNull
  public final ImageView tvSearchIcon;

  @NonNull
  public final TextView tvTitle;

  /**
   * Arguments are positional and several share a type: three RecyclerViews, two LoadingViews, two
   * SmartRefreshLayouts and three RelativeLayouts. The call in bind must list them in this same
   * order, or fields receive the wrong view with no compile error.
   */
  private FragmentAttentionBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout backgroundLayout, @NonNull EditText etSearch,
      @NonNull RecyclerView leftRecyclerView, @NonNull LinearLayout llSearchBar,
      @NonNull LoadingView loadingView, @NonNull RecyclerView rightRecyclerView,
      @NonNull RelativeLayout rlSearch, @NonNull FrameLayout searchFrameLayout,
      @NonNull LoadingView searchLoadingView, @NonNull RecyclerView searchRecyclerView,
      @NonNull SmartRefreshLayout searchSmartRefreshLayout,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull TextView tvBack,
      @NonNull ImageView tvSearchClean, @NonNull ImageView tvSearchIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.etSearch = etSearch;
    this.leftRecyclerView = leftRecyclerView;
    this.llSearchBar = llSearchBar;
    this.loadingView = loadingView;
    this.rightRecyclerView = rightRecyclerView;
    this.rlSearch = rlSearch;
    this.searchFrameLayout = searchFrameLayout;
    this.searchLoadingView = searchLoadingView;
    this.searchRecyclerView = searchRecyclerView;
    this.searchSmartRefreshLayout = searchSmartRefreshLayout;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvBack = tvBack;
    this.tvSearchClean = tvSearchClean;
    this.tvSearchIcon = tvSearchIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the caller must attach getRoot to a container itself.
   */
  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is then called on it.
   */
  @NonNull
  public static FragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters for parent
    // while still returning the layout's own root for bind.
    View root = inflater.inflate(R.layout.fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The cast comes first here, so a root that is not a RelativeLayout throws ClassCastException
   * before any id is checked. After that, every child must be present.
   */
  @NonNull
  public static FragmentAttentionBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Taking the root needs no null check, so it sits before the first id assignment; a failing
      // cast never goes through the missing-id path.
      RelativeLayout backgroundLayout = (RelativeLayout) rootView;

      // Order decides which id is reported when several are missing: with etSearch and tvTitle
      // both absent, etSearch is named.
      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.leftRecyclerView;
      RecyclerView leftRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (leftRecyclerView == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rightRecyclerView;
      RecyclerView rightRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rightRecyclerView == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.searchFrameLayout;
      FrameLayout searchFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchFrameLayout == null) {
        break missingId;
      }

      id = R.id.searchLoadingView;
      LoadingView searchLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (searchLoadingView == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      RecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchSmartRefreshLayout;
      SmartRefreshLayout searchSmartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchSmartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvSearchClean;
      ImageView tvSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchClean == null) {
        break missingId;
      }

      id = R.id.tvSearchIcon;
      ImageView tvSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root is passed twice, once as rootView
      // and once as backgroundLayout.
      return new FragmentAttentionBinding((RelativeLayout) rootView, backgroundLayout, etSearch,
          leftRecyclerView, llSearchBar, loadingView, rightRecyclerView, rlSearch,
          searchFrameLayout, searchLoadingView, searchRecyclerView, searchSmartRefreshLayout,
          smartRefreshLayout, tvBack, tvSearchClean, tvSearchIcon, tvTitle);
    }
    // id still holds the id of the lookup that broke out, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
