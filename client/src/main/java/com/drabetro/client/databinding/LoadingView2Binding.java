/*
 * Holds typed references to the views of the loading_view2 layout, so callers can reach them
 * without doing their own lookups. Either inflate overload builds the view tree and passes it to
 * bind. bind looks up six required children by ID and throws at the first one that is absent. The
 * root must be a FrameLayout, because bind casts it before calling the private constructor, which
 * only stores the views it receives.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class LoadingView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivLoading;

  @NonNull
  public final ImageView ivOccupy;

  @NonNull
  public final LinearLayout llOccupy;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvHint;

  private LoadingView2Binding(@NonNull FrameLayout rootView, @NonNull ImageView ivLoading,
      @NonNull ImageView ivOccupy, @NonNull LinearLayout llOccupy, @NonNull TitleView titleView,
      @NonNull TextView tvBtn, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivLoading = ivLoading;
    this.ivOccupy = ivOccupy;
    this.llOccupy = llOccupy;
    this.titleView = titleView;
    this.tvBtn = tvBtn;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingView2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_* attributes are not resolved against any
    // container and the root stays detached, so the caller must add getRoot() to a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are resolved against it. Passing
    // false keeps the inflater from attaching the view; the addView below does that instead, so
    // attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingView2Binding bind(@NonNull View rootView) {
    // id is assigned just before each lookup, so when the block is left by break it holds the
    // first required ID that was not found. The lookups run in a fixed order, so when several
    // views are absent only the earliest is reported.
    int id;
    missingId: {
      id = R.id.ivLoading;
      ImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivOccupy;
      ImageView ivOccupy = ViewBindings.findChildViewById(rootView, id);
      if (ivOccupy == null) {
        break missingId;
      }

      id = R.id.llOccupy;
      LinearLayout llOccupy = ViewBindings.findChildViewById(rootView, id);
      if (llOccupy == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // This line is reached only after all six lookups succeed. The cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      return new LoadingView2Binding((FrameLayout) rootView, ivLoading, ivOccupy, llOccupy,
          titleView, tvBtn, tvHint);
    }
    // getResourceName returns the package:type/name form, so the exception message names the
    // layout ID instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
