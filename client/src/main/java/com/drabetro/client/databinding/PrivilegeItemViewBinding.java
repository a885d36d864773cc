/*
 * Binds the privilege_item_view layout, a LinearLayout root with two ImageViews and two TextViews
 * reached through public final fields. Callers either inflate a fresh tree or hand an existing one
 * to bind. In both cases bind checks the four IDs in order and builds the binding only when every
 * view is found.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class PrivilegeItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivPrivilege;

  @NonNull
  public final TextView tvPrivilegeLevel;

  @NonNull
  public final TextView tvPrivilegeName;

  private PrivilegeItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLock,
      @NonNull ImageView ivPrivilege, @NonNull TextView tvPrivilegeLevel,
      @NonNull TextView tvPrivilegeName) {
    this.rootView = rootView;
    this.ivLock = ivLock;
    this.ivPrivilege = ivPrivilege;
    this.tvPrivilegeLevel = tvPrivilegeLevel;
    this.tvPrivilegeName = tvPrivilegeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form for callers without a container. The result is not attached anywhere, so the
   * caller adds getRoot() itself.
   */
  @NonNull
  public static PrivilegeItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivilegeItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToRoot false, the inflater returns
    // the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.privilege_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivilegeItemViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, which the error path reads to report the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.ivLock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.ivPrivilege;
      ImageView ivPrivilege = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivilege == null) {
        break missingId;
      }

      id = R.id.tvPrivilegeLevel;
      TextView tvPrivilegeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeLevel == null) {
        break missingId;
      }

      id = R.id.tvPrivilegeName;
      TextView tvPrivilegeName = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivilegeName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded. The cast requires the layout's root element
      // to be a LinearLayout.
      return new PrivilegeItemViewBinding((LinearLayout) rootView, ivLock, ivPrivilege,
          tvPrivilegeLevel, tvPrivilegeName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
