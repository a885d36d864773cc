/*
 * Binds the title_view layout to typed fields. inflate turns the layout resource into a view tree
 * and hands it to bind, which looks up each required child by id and builds an immutable holder.
 * The root is the FrameLayout returned by getRoot and also stored as flTitleView, so both fields
 * refer to one object. Binding fails at once with a NullPointerException that names the first
 * child it cannot find, rather than returning a partly filled object.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class TitleViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flTitleView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCloseWeb;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private TitleViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTitleView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCloseWeb, @NonNull ImageView ivMore,
      @NonNull ImageView ivNext, @NonNull ImageView ivSearch, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitleView = flTitleView;
    this.ivBack = ivBack;
    this.ivCloseWeb = ivCloseWeb;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivSearch = ivSearch;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied until the caller adds the view
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and adds the root itself afterwards, so root is
    // the layout's own root rather than the parent. parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.title_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleViewBinding bind(@NonNull View rootView) {
    // The cast assumes the layout root is a FrameLayout. Any other root type throws
    // ClassCastException before any child is looked up.
    FrameLayout flTitleView = (FrameLayout) rootView;

    // Tracks the id of the first required child that is missing
    int id;
    // Each lookup sets id first, so after a break id still holds the id that failed. The order
    // ivBack through tvTitle decides which view is reported when several are missing.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCloseWeb;
      ImageView ivCloseWeb = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseWeb == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleViewBinding((FrameLayout) rootView, flTitleView, ivBack, ivCloseWeb, ivMore,
          ivNext, ivSearch, tvRight, tvTitle);
    }
    // Turns the numeric id into its resource name, in the form package:id/name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
