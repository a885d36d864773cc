/*
 * Inflates the blog edit dialog layout and holds its LinearLayout root, which doubles as
 * llBlogEditDialog, together with three required children. The inflate methods always inflate
 * detached and call bind; bind checks llDeleteContent, llModifyContent and tvCancel in that order
 * and throws NullPointerException naming the first one missing.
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

/**
 * Created only by bind, so every exposed view is non-null.
 */
public final class BlogEditDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView and getRoot, assigned from the root rather than looked up.
   */
  @NonNull
  public final LinearLayout llBlogEditDialog;

  @NonNull
  public final LinearLayout llDeleteContent;

  @NonNull
  public final LinearLayout llModifyContent;

  @NonNull
  public final TextView tvCancel;

  private BlogEditDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBlogEditDialog, @NonNull LinearLayout llDeleteContent,
      @NonNull LinearLayout llModifyContent, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llBlogEditDialog = llBlogEditDialog;
    this.llDeleteContent = llDeleteContent;
    this.llModifyContent = llModifyContent;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlogEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root attributes are ignored until a container
    // supplies parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlogEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the dialog's LinearLayout; an add to parent follows only
    // when requested, and then parent must be non-null.
    View root = inflater.inflate(R.layout.blog_edit_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlogEditDialogBinding bind(@NonNull View rootView) {
    int id;
    // Any break from this block skips the constructor and reaches the shared error path below.
    missingId: {
      // The root cannot be found by findChildViewById, which looks only at descendants, so it is
      // cast directly; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llBlogEditDialog = (LinearLayout) rootView;

      id = R.id.llDeleteContent;
      LinearLayout llDeleteContent = ViewBindings.findChildViewById(rootView, id);
      if (llDeleteContent == null) {
        break missingId;
      }

      id = R.id.llModifyContent;
      LinearLayout llModifyContent = ViewBindings.findChildViewById(rootView, id);
      if (llModifyContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all three children were found.
      return new BlogEditDialogBinding((LinearLayout) rootView, llBlogEditDialog, llDeleteContent,
          llModifyContent, tvCancel);
    }
    // If llModifyContent and tvCancel are both missing, id still equals R.id.llModifyContent, so
    // only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
