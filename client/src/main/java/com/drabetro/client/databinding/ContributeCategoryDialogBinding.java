/*
 * Inflates contribute_category_dialog and binds its list, its wheel and two text buttons into
 * final fields. inflate feeds the new root to bind, which casts the root first, then looks up each
 * child by id. It aborts at the first missing one with a NullPointerException naming that id.
 * llContributeCategory is the root itself, so it and getRoot() return the same LinearLayout.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.WheelView;

public final class ContributeCategoryDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContributeCategory;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final WheelView wheelView;

  private ContributeCategoryDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContributeCategory, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvCancel, @NonNull TextView tvSure, @NonNull WheelView wheelView) {
    this.rootView = rootView;
    this.llContributeCategory = llContributeCategory;
    this.recyclerView = recyclerView;
    this.tvCancel = tvCancel;
    this.tvSure = tvSure;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContributeCategoryDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContributeCategoryDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater. The view is added to the parent only after
    // inflation, and otherwise the parent argument only informs layout params.
    View root = inflater.inflate(R.layout.contribute_category_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContributeCategoryDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-id error.
      LinearLayout llContributeCategory = (LinearLayout) rootView;

      // Lookups run recyclerView, tvCancel, tvSure, then wheelView, and id ends as the failing
      // one. If both tvSure and wheelView are absent, the message names tvSure.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.wheelView;
      WheelView wheelView = ViewBindings.findChildViewById(rootView, id);
      if (wheelView == null) {
        break missingId;
      }

      return new ContributeCategoryDialogBinding((LinearLayout) rootView, llContributeCategory,
          recyclerView, tvCancel, tvSure, wheelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
