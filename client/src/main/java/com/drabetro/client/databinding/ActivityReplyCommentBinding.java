/*
 * Binds the views of activity_reply_comment: a LinearLayout root and three required children found
 * by id. inflate builds the tree and bind checks each child in order, throwing on the first one
 * that is absent. Only a complete set reaches the private constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityReplyCommentBinding implements ViewBinding {
  /**
   * Cast to LinearLayout only at construction, which happens after all three lookups.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCommentContent;

  @NonNull
  public final LinearLayout llCommentReply;

  @NonNull
  public final TextView tvSend;

  private ActivityReplyCommentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCommentContent, @NonNull LinearLayout llCommentReply,
      @NonNull TextView tvSend) {
    this.rootView = rootView;
    this.etCommentContent = etCommentContent;
    this.llCommentReply = llCommentReply;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the LayoutParams type, but attach stays false so that bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.activity_reply_comment, parent, false);
    // A true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReplyCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.etCommentContent;
      // findChildViewById searches beneath the root's direct children, so the root itself is never
      // matched.
      EditText etCommentContent = ViewBindings.findChildViewById(rootView, id);
      if (etCommentContent == null) {
        break missingId;
      }

      // llCommentReply is looked up as a child, so it is a different view from the root even
      // though both are LinearLayouts.
      id = R.id.llCommentReply;
      LinearLayout llCommentReply = ViewBindings.findChildViewById(rootView, id);
      if (llCommentReply == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      return new ActivityReplyCommentBinding((LinearLayout) rootView, etCommentContent,
          llCommentReply, tvSend);
    }
    // Example: if etCommentContent and llCommentReply are found but tvSend is not, id holds
    // R.id.tvSend and the message names it in package:id/tvSend form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
