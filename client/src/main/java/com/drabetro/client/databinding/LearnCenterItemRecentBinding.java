/*
 * Binds the recent-item layout of the learn center to typed view references. inflate builds the
 * view tree from R.layout.learn_center_item_recent and passes its root to bind. bind looks up five
 * children by ID and stores them, together with the root, in one object. Callers then read the
 * public view fields; nothing is looked up again, so each field refers to the view that existed
 * when bind ran.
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

public final class LearnCenterItemRecentBinding implements ViewBinding {
  /**
   * The root is held privately and returned by getRoot. bind casts the given view to LinearLayout,
   * so the layout's root must be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final RelativeLayout rlBg;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLearned;

  private LearnCenterItemRecentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivThumb,
      @NonNull RelativeLayout rlBg, @NonNull TextView title, @NonNull TextView tvDate,
      @NonNull TextView tvLearned) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.rlBg = rlBg;
    this.title = title;
    this.tvDate = tvDate;
    this.tvLearned = tvLearned;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnCenterItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnCenterItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater apply the parent's layout parameters without
    // adding the view; adding happens in the next step. If attachToParent is true and parent is
    // null, parent.addView throws NullPointerException.
    View root = inflater.inflate(R.layout.learn_center_item_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnCenterItemRecentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects each child in turn. The first lookup that returns null breaks out
    // with id still holding that child's ID. For example, with tvDate absent the lookups stop
    // there and tvLearned is never searched.
    missingId: {
      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.rlBg;
      RelativeLayout rlBg = ViewBindings.findChildViewById(rootView, id);
      if (rlBg == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLearned;
      TextView tvLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvLearned == null) {
        break missingId;
      }

      return new LearnCenterItemRecentBinding((LinearLayout) rootView, ivThumb, rlBg, title, tvDate,
          tvLearned);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
