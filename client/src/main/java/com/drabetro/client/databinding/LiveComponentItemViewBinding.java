/*
 * Binds the live component item layout, which has eleven required children under a RelativeLayout
 * root. inflate builds R.layout.live_component_item_view, and bind resolves a plain View, three
 * ImageViews, one RelativeLayout and six TextViews. The object does not change after construction.
 * The constructor's argument order must match the order in which bind passes them, because several
 * arguments share a type.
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

public final class LiveComponentItemViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a view of any class carrying this ID satisfies the lookup.
   */
  @NonNull
  public final View divideLineView;

  @NonNull
  public final ImageView ivLiveStatus;

  @NonNull
  public final ImageView ivLiveThumb;

  @NonNull
  public final RelativeLayout rlLiveStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvLiveStatus;

  @NonNull
  public final TextView tvLiveTitle;

  @NonNull
  public final TextView tvReserve;

  /**
   * Typed as ImageView, so the view found under R.id.tvTagIcon must be an ImageView or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView tvTagIcon;

  @NonNull
  public final TextView tvTagText;

  @NonNull
  public final TextView tvViewers;

  /**
   * Several parameters share the TextView or ImageView type, so swapping two in the call from bind
   * would still compile and would bind the wrong views. The parameter order mirrors the field
   * order.
   */
  private LiveComponentItemViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View divideLineView, @NonNull ImageView ivLiveStatus, @NonNull ImageView ivLiveThumb,
      @NonNull RelativeLayout rlLiveStatus, @NonNull TextView tvDate,
      @NonNull TextView tvLiveStatus, @NonNull TextView tvLiveTitle, @NonNull TextView tvReserve,
      @NonNull ImageView tvTagIcon, @NonNull TextView tvTagText, @NonNull TextView tvViewers) {
    this.rootView = rootView;
    this.divideLineView = divideLineView;
    this.ivLiveStatus = ivLiveStatus;
    this.ivLiveThumb = ivLiveThumb;
    this.rlLiveStatus = rlLiveStatus;
    this.tvDate = tvDate;
    this.tvLiveStatus = tvLiveStatus;
    this.tvLiveTitle = tvLiveTitle;
    this.tvReserve = tvReserve;
    this.tvTagIcon = tvTagIcon;
    this.tvTagText = tvTagText;
    this.tvViewers = tvViewers;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveComponentItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveComponentItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_component_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveComponentItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Eleven lookups run in field order, and on the first null id keeps that child's ID. For
    // example, if tvReserve is missing, the seven earlier lookups succeed, tvTagIcon, tvTagText
    // and tvViewers are never searched, and the exception names tvReserve.
    missingId: {
      id = R.id.divideLineView;
      View divideLineView = ViewBindings.findChildViewById(rootView, id);
      if (divideLineView == null) {
        break missingId;
      }

      id = R.id.ivLiveStatus;
      ImageView ivLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveStatus == null) {
        break missingId;
      }

      id = R.id.ivLiveThumb;
      ImageView ivLiveThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivLiveThumb == null) {
        break missingId;
      }

      id = R.id.rlLiveStatus;
      RelativeLayout rlLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (rlLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvLiveStatus;
      TextView tvLiveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveStatus == null) {
        break missingId;
      }

      id = R.id.tvLiveTitle;
      TextView tvLiveTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveTitle == null) {
        break missingId;
      }

      id = R.id.tvReserve;
      TextView tvReserve = ViewBindings.findChildViewById(rootView, id);
      if (tvReserve == null) {
        break missingId;
      }

      id = R.id.tvTagIcon;
      ImageView tvTagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvTagIcon == null) {
        break missingId;
      }

      id = R.id.tvTagText;
      TextView tvTagText = ViewBindings.findChildViewById(rootView, id);
      if (tvTagText == null) {
        break missingId;
      }

      id = R.id.tvViewers;
      TextView tvViewers = ViewBindings.findChildViewById(rootView, id);
      if (tvViewers == null) {
        break missingId;
      }

      return new LiveComponentItemViewBinding((RelativeLayout) rootView, divideLineView,
          ivLiveStatus, ivLiveThumb, rlLiveStatus, tvDate, tvLiveStatus, tvLiveTitle, tvReserve,
          tvTagIcon, tvTagText, tvViewers);
    }
    // Only the first absent ID is reported, so adding one missing view can expose the next missing
    // one on the following run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
