/*
 * Inflates the comment dialog layout and keeps its CoordinatorLayout root plus eleven required
 * children, among them a RecyclerView, a SmartRefreshLayout from the SmartRefreshLayout library
 * and the project's LoadingView. Both inflate methods inflate detached, optionally add the root to
 * parent, and call bind. bind looks up every child in a fixed order inside one labeled block; the
 * first null result exits the block, and the id it was seeking is turned into a resource name and
 * thrown as NullPointerException.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Instances come only from bind, so each of the eleven view fields is non-null.
 */
public final class CommentDialogLayoutBinding implements ViewBinding {
  /**
   * The dialog's root; bind casts its argument to CoordinatorLayout, so a root of another class
   * fails before this is set.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmojiComment;

  @NonNull
  public final ImageView ivVoiceComment;

  @NonNull
  public final LinearLayout llCommentDialog;

  @NonNull
  public final LinearLayout llCommentInput;

  /**
   * Holds the project's LoadingView; if the id belongs to a view of another class, the lookup
   * throws ClassCastException rather than reporting it missing.
   */
  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The lookup result is cast to SmartRefreshLayout, so the layout must use that class for this
   * id.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentSum;

  @NonNull
  public final TextView tvSendComment;

  /**
   * Stores the root and children in the order bind finds them, without re-checking them.
   */
  private CommentDialogLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivEmojiComment,
      @NonNull ImageView ivVoiceComment, @NonNull LinearLayout llCommentDialog,
      @NonNull LinearLayout llCommentInput, @NonNull LoadingView loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvComment, @NonNull TextView tvCommentSum,
      @NonNull TextView tvSendComment) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivEmojiComment = ivEmojiComment;
    this.ivVoiceComment = ivVoiceComment;
    this.llCommentDialog = llCommentDialog;
    this.llCommentInput = llCommentInput;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvComment = tvComment;
    this.tvCommentSum = tvCommentSum;
    this.tvSendComment = tvSendComment;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root's layout parameters unresolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this layout's CoordinatorLayout rather
    // than parent; parent, if given, only shapes the layout parameters.
    View root = inflater.inflate(R.layout.comment_dialog_layout, parent, false);
    // parent must be non-null when this is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first assigns id, so when the block is left early, id names the view that was
    // not found.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivEmojiComment;
      ImageView ivEmojiComment = ViewBindings.findChildViewById(rootView, id);
      if (ivEmojiComment == null) {
        break missingId;
      }

      id = R.id.ivVoiceComment;
      ImageView ivVoiceComment = ViewBindings.findChildViewById(rootView, id);
      if (ivVoiceComment == null) {
        break missingId;
      }

      id = R.id.llCommentDialog;
      LinearLayout llCommentDialog = ViewBindings.findChildViewById(rootView, id);
      if (llCommentDialog == null) {
        break missingId;
      }

      id = R.id.llCommentInput;
      LinearLayout llCommentInput = ViewBindings.findChildViewById(rootView, id);
      if (llCommentInput == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // If recyclerView and smartRefreshLayout are both absent, the search ends here with id equal
      // to R.id.recyclerView, and only that name is reported.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.smartRefreshLayout;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentSum;
      TextView tvCommentSum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentSum == null) {
        break missingId;
      }

      id = R.id.tvSendComment;
      TextView tvSendComment = ViewBindings.findChildViewById(rootView, id);
      if (tvSendComment == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed; the cast to CoordinatorLayout is the last
      // point at which binding can fail.
      return new CommentDialogLayoutBinding((CoordinatorLayout) rootView, ivClose, ivEmojiComment,
          ivVoiceComment, llCommentDialog, llCommentInput, loadingView, recyclerView,
          smartRefreshLayout, tvComment, tvCommentSum, tvSendComment);
    }
    // getResourceName gives the full package, type and entry name, so the exception text
    // identifies the missing view by its layout id rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
