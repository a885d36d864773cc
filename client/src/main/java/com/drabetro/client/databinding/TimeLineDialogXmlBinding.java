/*
 * Binds the time_line_dialog_xml layout: a close ImageView, four LinearLayouts (llBackMonth,
 * llBackYear, lltoMonth, lltoYear) and two TextViews, under a LinearLayout root that is also
 * exposed as rootLayout. inflate creates the tree and passes it to bind. bind resolves the six
 * children by id, takes rootLayout by casting the root, and throws naming the first missing id.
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

public final class TimeLineDialogXmlBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llBackMonth;

  @NonNull
  public final LinearLayout llBackYear;

  @NonNull
  public final LinearLayout lltoMonth;

  @NonNull
  public final LinearLayout lltoYear;

  /**
   * The same object as rootView; no separate view is looked up for it.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind constructs this, passing rootView twice, as rootView and as rootLayout.
   */
  private TimeLineDialogXmlBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull LinearLayout llBackMonth, @NonNull LinearLayout llBackYear,
      @NonNull LinearLayout lltoMonth, @NonNull LinearLayout lltoYear,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvComment, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBackMonth = llBackMonth;
    this.llBackYear = llBackYear;
    this.lltoMonth = lltoMonth;
    this.lltoYear = lltoYear;
    this.rootLayout = rootLayout;
    this.tvComment = tvComment;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimeLineDialogXmlBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attachment give a free-standing root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeLineDialogXmlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. When attachToParent is true,
    // parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.time_line_dialog_xml, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout and all six child ids must exist with the declared types.
   */
  @NonNull
  public static TimeLineDialogXmlBinding bind(@NonNull View rootView) {
    // Set before each lookup so the error path can report the id that failed.
    int id;
    // Any failed lookup exits this block without constructing the binding.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llBackMonth;
      LinearLayout llBackMonth = ViewBindings.findChildViewById(rootView, id);
      if (llBackMonth == null) {
        break missingId;
      }

      id = R.id.llBackYear;
      LinearLayout llBackYear = ViewBindings.findChildViewById(rootView, id);
      if (llBackYear == null) {
        break missingId;
      }

      id = R.id.lltoMonth;
      LinearLayout lltoMonth = ViewBindings.findChildViewById(rootView, id);
      if (lltoMonth == null) {
        break missingId;
      }

      id = R.id.lltoYear;
      LinearLayout lltoYear = ViewBindings.findChildViewById(rootView, id);
      if (lltoYear == null) {
        break missingId;
      }

      // No lookup, so id keeps the lltoYear value. The cast happens only after the five earlier
      // lookups succeeded.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The second cast of rootView yields the same instance as rootLayout.
      return new TimeLineDialogXmlBinding((LinearLayout) rootView, ivClose, llBackMonth, llBackYear,
          lltoMonth, lltoYear, rootLayout, tvComment, tvTime);
    }
    // Reached only by break, never by falling through, since the block ends in a return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
