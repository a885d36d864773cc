/*
 * Wraps a layout whose root is a single TextView; with no child views to find, bind only checks
 * for null and casts.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.R;

/**
 * Only rootView is held, so getRoot is the single access point to the view.
 */
public final class ChangeLoginViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ChangeLoginViewBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeLoginViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChangeLoginViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached as in the other holders; the optional add requires a non-null parent.
    View root = inflater.inflate(R.layout.change_login_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeLoginViewBinding bind(@NonNull View rootView) {
    // With no children there is no id to report, so this check throws with the parameter name
    // instead of a resource name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any class other than TextView throws ClassCastException here.
    return new ChangeLoginViewBinding((TextView) rootView);
  }
}
