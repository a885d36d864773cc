/*
 * Binds the more_channel_item_view layout, whose root is a ConstraintLayout. bind exposes that
 * root a second time as clRoot and looks up two further views by ID. Inflation and binding follow
 * the usual path: inflate, then optionally attach, then bind, then construct. A missing child
 * raises a NullPointerException that carries the child's resource name.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class MoreChannelItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final LinearLayout llMenuName;

  @NonNull
  public final TextView tvMenuName;

  private MoreChannelItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull LinearLayout llMenuName,
      @NonNull TextView tvMenuName) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.llMenuName = llMenuName;
    this.tvMenuName = tvMenuName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreChannelItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreChannelItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching to the parent is left to the addView below, so a true attachToParent with a null
    // parent fails there.
    View root = inflater.inflate(R.layout.more_channel_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreChannelItemViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // clRoot is the root itself, not a child found by ID, so it can never be reported as missing
      // and is the same object that getRoot returns. If the root is not a ConstraintLayout, this
      // cast throws ClassCastException before any lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.llMenuName;
      // The search covers the root's descendants only, so these IDs must be on views inside the
      // root, not on the root itself.
      LinearLayout llMenuName = ViewBindings.findChildViewById(rootView, id);
      if (llMenuName == null) {
        break missingId;
      }

      id = R.id.tvMenuName;
      TextView tvMenuName = ViewBindings.findChildViewById(rootView, id);
      if (tvMenuName == null) {
        break missingId;
      }

      return new MoreChannelItemViewBinding((ConstraintLayout) rootView, clRoot, llMenuName,
          tvMenuName);
    }
    // id holds llMenuName or tvMenuName, whichever lookup failed first, and is turned into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
