/*
 * Inflates the billboard ad layout and keeps its FrameLayout root and five required children in
 * public final fields. Inflation always happens detached, with an optional add to parent
 * afterwards, and bind then finds ivAdImg, tvAdLabel, tvAdTitle, tvAdvertiser and tvClose in that
 * order, throwing a NullPointerException that names the first id it cannot find.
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

/**
 * Created only through bind, so every public view field is set and non-null.
 */
public final class BigBillboardViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivAdImg;

  @NonNull
  public final TextView tvAdLabel;

  @NonNull
  public final TextView tvAdTitle;

  @NonNull
  public final TextView tvAdvertiser;

  @NonNull
  public final TextView tvClose;

  private BigBillboardViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAdImg,
      @NonNull TextView tvAdLabel, @NonNull TextView tvAdTitle, @NonNull TextView tvAdvertiser,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.ivAdImg = ivAdImg;
    this.tvAdLabel = tvAdLabel;
    this.tvAdTitle = tvAdTitle;
    this.tvAdvertiser = tvAdvertiser;
    this.tvClose = tvClose;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BigBillboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout file's attributes on the root are not resolved; the caller must
    // supply layout parameters when adding it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BigBillboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when the caller asks to attach, so the inflater returns this
    // layout's root and not parent.
    View root = inflater.inflate(R.layout.big_billboard_view, parent, false);
    // Requires parent to be non-null whenever attachToParent is true, since addView is called on
    // it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BigBillboardViewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for every failed lookup; id always holds the value being
    // searched at the moment of the break.
    missingId: {
      id = R.id.ivAdImg;
      ImageView ivAdImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImg == null) {
        break missingId;
      }

      id = R.id.tvAdLabel;
      TextView tvAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel == null) {
        break missingId;
      }

      id = R.id.tvAdTitle;
      TextView tvAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAdTitle == null) {
        break missingId;
      }

      id = R.id.tvAdvertiser;
      TextView tvAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertiser == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      // The cast to FrameLayout throws ClassCastException if the layout's root is of another
      // class.
      return new BigBillboardViewBinding((FrameLayout) rootView, ivAdImg, tvAdLabel, tvAdTitle,
          tvAdvertiser, tvClose);
    }
    // For example, if tvAdTitle is absent, lookups stop there and the message carries tvAdTitle's
    // full resource name, even if tvAdvertiser or tvClose are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
