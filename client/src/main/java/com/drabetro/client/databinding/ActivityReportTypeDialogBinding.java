/*
 * Binds the views of activity_report_type_dialog. Its LinearLayout root is also exposed as
 * llShareRoot, alongside four children found by id. inflate builds the tree and calls bind, which
 * stops at the first child that is absent and throws with its name; otherwise every field is
 * non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityReportTypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout llReport;

  /**
   * Same object as rootView and getRoot(), assigned by a cast in bind rather than a lookup.
   */
  @NonNull
  public final LinearLayout llShareRoot;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvConfirm;

  /**
   * Private, and bind calls it only after all four lookups have returned non-null.
   */
  private ActivityReportTypeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivCancel, @NonNull LinearLayout llReport,
      @NonNull LinearLayout llShareRoot, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvConfirm) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.llReport = llReport;
    this.llShareRoot = llShareRoot;
    this.recyclerView = recyclerView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind receives the layout root; parent only supplies the LayoutParams
    // type.
    View root = inflater.inflate(R.layout.activity_report_type_dialog, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportTypeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      // llReport is a child looked up by id and is distinct from the root.
      id = R.id.llReport;
      LinearLayout llReport = ViewBindings.findChildViewById(rootView, id);
      if (llReport == null) {
        break missingId;
      }

      // There is no lookup here, so this line can never break to the throw. A root of another type
      // throws ClassCastException at this point, after ivCancel and llReport have already been
      // found.
      LinearLayout llShareRoot = (LinearLayout) rootView;

      id = R.id.recyclerView;
      // Only finds the RecyclerView; bind sets no adapter or layout manager on it.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      return new ActivityReportTypeDialogBinding((LinearLayout) rootView, ivCancel, llReport,
          llShareRoot, recyclerView, tvConfirm);
    }
    // Example: with recyclerView absent, id still holds R.id.recyclerView after the break, and the
    // message names it even though ivCancel and llReport were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
