/*
 * Wraps the learn center's review-item layout. The inflate overloads create the view tree from
 * R.layout.learn_center_item_review and pass its root to bind. bind finds four required children
 * by ID and stores them beside the RelativeLayout root. A missing child stops construction with a
 * NullPointerException naming that ID, so a returned object always has all four fields set.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class LearnCenterItemReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLearned;

  private LearnCenterItemReviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivThumb,
      @NonNull TextView title, @NonNull TextView tvDate, @NonNull TextView tvLearned) {
    this.rootView = rootView;
    this.ivThumb = ivThumb;
    this.title = title;
    this.tvDate = tvDate;
    this.tvLearned = tvLearned;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LearnCenterItemReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout parameters from a container and is not
    // attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LearnCenterItemReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.learn_center_item_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LearnCenterItemReviewBinding bind(@NonNull View rootView) {
    int id;
    // IDs are searched in the order written. id is reassigned before each search, so after a break
    // it names the view that was not found, for example title when ivThumb exists but title does
    // not.
    missingId: {
      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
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

      return new LearnCenterItemReviewBinding((RelativeLayout) rootView, ivThumb, title, tvDate,
          tvLearned);
    }
    // Reached only through a break. getResourceName turns the int ID into the package:type/name
    // form used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
