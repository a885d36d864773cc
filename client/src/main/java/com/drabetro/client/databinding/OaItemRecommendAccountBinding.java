/*
 * Binds the oa_item_recommend_account layout: a FrameLayout root with seven required descendants,
 * among them a HorizontalScrollView, a ProviderMoreView, LinearLayouts for the apply area, the
 * horizontal row and slideView, and the apply icon and text. inflate creates the view tree and
 * passes the root to bind; bind looks up each child by id in field order and calls the private
 * constructor only when all are found. The first id not found stops the lookups and is reported
 * through a NullPointerException carrying its resource name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.providermore.ProviderMoreView;

public final class OaItemRecommendAccountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Wraps the horizontal content; its children's ids are found by bind through the root, since the
   * lookup searches the whole tree below it.
   */
  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final LinearLayout llApply;

  @NonNull
  public final LinearLayout llHorizontal;

  /**
   * Same ProviderMoreView type as in the horizontal-slide item; a different class under this id
   * fails with ClassCastException in bind.
   */
  @NonNull
  public final ProviderMoreView providerMore;

  @NonNull
  public final LinearLayout slideView;

  @NonNull
  public final TextView tvApply;

  /**
   * Private, so bind is its only caller and every argument has already been checked non-null;
   * values are stored unchanged.
   */
  private OaItemRecommendAccountBinding(@NonNull FrameLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ImageView ivApply,
      @NonNull LinearLayout llApply, @NonNull LinearLayout llHorizontal,
      @NonNull ProviderMoreView providerMore, @NonNull LinearLayout slideView,
      @NonNull TextView tvApply) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.ivApply = ivApply;
    this.llApply = llApply;
    this.llHorizontal = llHorizontal;
    this.providerMore = providerMore;
    this.slideView = slideView;
    this.tvApply = tvApply;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OaItemRecommendAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OaItemRecommendAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards, so parent only supplies layout params and
    // bind gets the inflated root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.oa_item_recommend_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OaItemRecommendAccountBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id whose lookup failed.
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view and later views
    // are not searched. If horizontalScrollView, ivApply and llApply are found but llHorizontal is
    // not, id is R.id.llHorizontal and the message names it.
    missingId: {
      id = R.id.horizontalScrollView;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.ivApply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.llApply;
      LinearLayout llApply = ViewBindings.findChildViewById(rootView, id);
      if (llApply == null) {
        break missingId;
      }

      id = R.id.llHorizontal;
      LinearLayout llHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (llHorizontal == null) {
        break missingId;
      }

      id = R.id.providerMore;
      ProviderMoreView providerMore = ViewBindings.findChildViewById(rootView, id);
      if (providerMore == null) {
        break missingId;
      }

      id = R.id.slideView;
      LinearLayout slideView = ViewBindings.findChildViewById(rootView, id);
      if (slideView == null) {
        break missingId;
      }

      // Last of the seven lookups; passing it means every required child exists.
      id = R.id.tvApply;
      TextView tvApply = ViewBindings.findChildViewById(rootView, id);
      if (tvApply == null) {
        break missingId;
      }

      // Reached only when no lookup broke out; the root must be a FrameLayout or the cast throws
      // ClassCastException.
      return new OaItemRecommendAccountBinding((FrameLayout) rootView, horizontalScrollView,
          ivApply, llApply, llHorizontal, providerMore, slideView, tvApply);
    }
    // getResourceName gives the package:id/entry form, so the message names the missing view
    // rather than its integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
