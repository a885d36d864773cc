/*
 * Wraps the toast_vip_view layout: inflate builds the layout from resources and hands its root to
 * bind, which finds the title and button TextViews under it and stores them, with the LinearLayout
 * root, in final fields. bind can also be called on its own with a view that is already inflated.
 * It throws a NullPointerException naming the first required view it cannot find, so a returned
 * binding always has both TextViews set.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ToastVipViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView toastVipBtn;

  private ToastVipViewBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull TextView toastVipBtn) {
    this.rootView = rootView;
    this.title = title;
    this.toastVipBtn = toastVipBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastVipViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastVipViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes inflate return the layout's own root rather than
    // parent, and bind needs that root. Parent still supplies the layout params. If attachToParent
    // is true, parent must not be null.
    View root = inflater.inflate(R.layout.toast_vip_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastVipViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toastVipBtn;
      TextView toastVipBtn = ViewBindings.findChildViewById(rootView, id);
      if (toastVipBtn == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ToastVipViewBinding((LinearLayout) rootView, title, toastVipBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
