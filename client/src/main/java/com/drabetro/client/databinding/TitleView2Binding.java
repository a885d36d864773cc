/*
 * Binds the title_view2 layout, whose root is a FrameLayout exposed both through getRoot and as
 * flTitleView, along with four ImageViews and one TextView. inflate builds the tree and calls
 * bind. bind casts the root first, then looks up each child, throwing with the resource name of
 * the first missing id.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class TitleView2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root FrameLayout itself, the same object getRoot returns.
   */
  @NonNull
  public final FrameLayout flTitleView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivNext;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvTitle;

  private TitleView2Binding(@NonNull FrameLayout rootView, @NonNull FrameLayout flTitleView,
      @NonNull ImageView ivBack, @NonNull ImageView ivMore, @NonNull ImageView ivNext,
      @NonNull ImageView ivVoice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.flTitleView = flTitleView;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivNext = ivNext;
    this.ivVoice = ivVoice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleView2Binding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true attachToParent requires a non-null parent for addView
    // below.
    View root = inflater.inflate(R.layout.title_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a FrameLayout; unlike the LinearLayout bindings, this one casts to
   * FrameLayout.
   */
  @NonNull
  public static TitleView2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any lookup, so a non-FrameLayout root fails with ClassCastException before any
      // id is checked. Because id is still unassigned here, this step must stay outside the
      // missing-id path.
      FrameLayout flTitleView = (FrameLayout) rootView;

      // From this point, each missing id breaks to the error path with id naming it.
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivNext;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.ivVoice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new TitleView2Binding((FrameLayout) rootView, flTitleView, ivBack, ivMore, ivNext,
          ivVoice, tvTitle);
    }
    // Resolves the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
