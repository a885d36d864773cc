/*
 * Inflates dialog_comment_reply, a LinearLayout holding four text actions, and binds them as final
 * fields. bind treats the root itself as llCommentOperate, then finds tvCancel, tvCopyComment,
 * tvReplyComment and tvReportComment in that order. The first missing one ends the labeled block
 * and is reported by resource name in a NullPointerException. A returned binding therefore has
 * every field set.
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

public final class DialogCommentReplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llCommentOperate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCopyComment;

  @NonNull
  public final TextView tvReplyComment;

  @NonNull
  public final TextView tvReportComment;

  private DialogCommentReplyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCommentOperate, @NonNull TextView tvCancel,
      @NonNull TextView tvCopyComment, @NonNull TextView tvReplyComment,
      @NonNull TextView tvReportComment) {
    this.rootView = rootView;
    this.llCommentOperate = llCommentOperate;
    this.tvCancel = tvCancel;
    this.tvCopyComment = tvCopyComment;
    this.tvReplyComment = tvReplyComment;
    this.tvReportComment = tvReportComment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommentReplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommentReplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind gets the inflated root. addView runs separately, and
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_comment_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommentReplyBinding bind(@NonNull View rootView) {
    // Records the current id so that the error after a break names exactly the view that was not
    // found.
    int id;
    missingId: {
      // The cast comes before any id check, so a root of another type throws ClassCastException
      // even if all four children exist.
      LinearLayout llCommentOperate = (LinearLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCopyComment;
      TextView tvCopyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyComment == null) {
        break missingId;
      }

      id = R.id.tvReplyComment;
      TextView tvReplyComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyComment == null) {
        break missingId;
      }

      id = R.id.tvReportComment;
      TextView tvReportComment = ViewBindings.findChildViewById(rootView, id);
      if (tvReportComment == null) {
        break missingId;
      }

      // rootView and llCommentOperate are the same object cast twice, so getRoot() and
      // llCommentOperate return one view.
      return new DialogCommentReplyBinding((LinearLayout) rootView, llCommentOperate, tvCancel,
          tvCopyComment, tvReplyComment, tvReportComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
