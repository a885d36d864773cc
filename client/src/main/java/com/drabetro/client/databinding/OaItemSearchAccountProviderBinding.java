/*
 * Holds typed references to the views of the oa_item_search_account_provider layout. Both inflate
 * overloads end in bind, and callers may also pass an already inflated view straight to bind. bind
 * resolves the single required child, rvSearchOA, and throws if it is absent, so any binding it
 * returns has every field set.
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
import com.drabetro.client.ui.oa.LoadMoreHorizontalRecyclerView;

public final class OaItemSearchAccountProviderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout pullMoreLayout;

  @NonNull
  public final LoadMoreHorizontalRecyclerView rvSearchOA;

  private OaItemSearchAccountProviderBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout pullMoreLayout, @NonNull LoadMoreHorizontalRecyclerView rvSearchOA) {
    this.rootView = rootView;
    this.pullMoreLayout = pullMoreLayout;
    this.rvSearchOA = rvSearchOA;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OaItemSearchAccountProviderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OaItemSearchAccountProviderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the root take its layout params from
    // parent while still returning the inflated view rather than parent. Attaching happens next
    // through addView only when asked, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.oa_item_search_account_provider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OaItemSearchAccountProviderBinding bind(@NonNull View rootView) {
    // The root is cast rather than looked up, so pullMoreLayout and rootView are the same
    // FrameLayout object. A root of any other type fails here with ClassCastException.
    FrameLayout pullMoreLayout = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.rvSearchOA;
      LoadMoreHorizontalRecyclerView rvSearchOA = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchOA == null) {
        break missingId;
      }

      return new OaItemSearchAccountProviderBinding((FrameLayout) rootView, pullMoreLayout,
          rvSearchOA);
    }
    // id still holds the id whose lookup failed, so the message names rvSearchOA by its
    // package:type/entry resource name instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
