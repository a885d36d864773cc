/*
 * Maps the header_view_layout tree to nine typed fields: a search row with hint and icon text, an
 * AutoRollSearchHotView, four image views and an inner LinearLayout. Either inflate overload
 * produces the tree and hands its root to bind. bind performs the lookups in a fixed order and
 * constructs the holder only when all nine succeed. The first lookup that returns null ends
 * binding with a NullPointerException naming that id, and later views are not checked. Once the
 * constructor runs, every field is final and non-null.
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
import com.drabetro.client.view.searchhot.AutoRollSearchHotView;

public final class HeaderViewLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoRollSearchHotView autoRollView;

  @NonNull
  public final ImageView ivAI;

  @NonNull
  public final ImageView ivCustom;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivScan;

  /**
   * Found by id below the root, so this is a different object from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView searchHint;

  @NonNull
  public final TextView tvSearchIcon;

  private HeaderViewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AutoRollSearchHotView autoRollView, @NonNull ImageView ivAI,
      @NonNull ImageView ivCustom, @NonNull ImageView ivLogo, @NonNull ImageView ivScan,
      @NonNull LinearLayout llHeader, @NonNull RelativeLayout rlSearch,
      @NonNull TextView searchHint, @NonNull TextView tvSearchIcon) {
    this.rootView = rootView;
    this.autoRollView = autoRollView;
    this.ivAI = ivAI;
    this.ivCustom = ivCustom;
    this.ivLogo = ivLogo;
    this.ivScan = ivScan;
    this.llHeader = llHeader;
    this.rlSearch = rlSearch;
    this.searchHint = searchHint;
    this.tvSearchIcon = tvSearchIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. The addView step handles attaching, so bind
    // receives and returns around this layout's root rather than parent.
    View root = inflater.inflate(R.layout.header_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderViewLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    // Lookup order decides only which id the error names. If both ivLogo and searchHint were
    // missing, the exception would name ivLogo because it is checked first.
    missingId: {
      id = R.id.autoRollView;
      AutoRollSearchHotView autoRollView = ViewBindings.findChildViewById(rootView, id);
      if (autoRollView == null) {
        break missingId;
      }

      id = R.id.ivAI;
      ImageView ivAI = ViewBindings.findChildViewById(rootView, id);
      if (ivAI == null) {
        break missingId;
      }

      id = R.id.ivCustom;
      ImageView ivCustom = ViewBindings.findChildViewById(rootView, id);
      if (ivCustom == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivScan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.llHeader;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.searchHint;
      TextView searchHint = ViewBindings.findChildViewById(rootView, id);
      if (searchHint == null) {
        break missingId;
      }

      id = R.id.tvSearchIcon;
      TextView tvSearchIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchIcon == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, so a different root type throws
      // ClassCastException after all nine lookups have passed.
      return new HeaderViewLayoutBinding((LinearLayout) rootView, autoRollView, ivAI, ivCustom,
          ivLogo, ivScan, llHeader, rlSearch, searchHint, tvSearchIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout that has the first six views but lacks rlSearch gives "Missing
    // required view with ID: <package>:id/rlSearch".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
