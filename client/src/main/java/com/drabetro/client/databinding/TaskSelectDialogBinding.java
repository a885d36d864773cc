/*
 * Binds the task_select_dialog layout to typed fields: a search EditText, a LoadingView, a
 * RecyclerView, a SmartRefreshLayout and three TextViews, under a LinearLayout root. inflate
 * builds the tree and hands it to bind. bind resolves each child by id and fails on the first one
 * missing. The root LinearLayout is exposed twice, as getRoot and as llTaskSelect.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class TaskSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etSearchTask;

  /**
   * The same object as rootView, not a separate child.
   */
  @NonNull
  public final LinearLayout llTaskSelect;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSearchCancel;

  @NonNull
  public final TextView tvTaskTitle;

  /**
   * Only bind calls this, with llTaskSelect and rootView being one instance.
   */
  private TaskSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull EditText etSearchTask,
      @NonNull LinearLayout llTaskSelect, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvCancel, @NonNull TextView tvSearchCancel, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.etSearchTask = etSearchTask;
    this.llTaskSelect = llTaskSelect;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvCancel = tvCancel;
    this.tvSearchCancel = tvSearchCancel;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the dialog root is created free-standing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false here. When attachToParent is true, the root is added below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.task_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException if the root is
   * not a LinearLayout or a child has an unexpected type.
   */
  @NonNull
  public static TaskSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves through this label to the message-building code after the block.
    missingId: {
      id = R.id.etSearchTask;
      EditText etSearchTask = ViewBindings.findChildViewById(rootView, id);
      if (etSearchTask == null) {
        break missingId;
      }

      // No lookup is made, so id is not updated and this field can never trigger the missing-id
      // exit. The cast runs only after etSearchTask was found, so a missing etSearchTask is
      // reported before a wrong root type.
      LinearLayout llTaskSelect = (LinearLayout) rootView;

      id = R.id.loadingView;
      // The result is cast to LoadingView by type inference, so the layout must declare that view
      // type for this id.
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSearchCancel;
      TextView tvSearchCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchCancel == null) {
        break missingId;
      }

      id = R.id.tvTaskTitle;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new TaskSelectDialogBinding((LinearLayout) rootView, etSearchTask, llTaskSelect,
          loadingView, recyclerView, smartRefreshLayout, tvCancel, tvSearchCancel, tvTaskTitle);
    }
    // Reached only via break, with id still holding the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
