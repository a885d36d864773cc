/*
 * Inflates float_ad_dialog and binds two images, a RelativeLayout and two text views as final
 * fields. Both inflate overloads hand the inflated root to bind, which checks ivAdClose, ivAdImg,
 * rlAdImg, tvAdLabel and tvAdvertiser in that order. It throws NullPointerException naming the
 * first missing one. The root is cast to LinearLayout only after every lookup succeeds.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class FloatAdDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivAdClose;

  @NonNull
  public final ImageView ivAdImg;

  @NonNull
  public final RelativeLayout rlAdImg;

  @NonNull
  public final TextView tvAdLabel;

  @NonNull
  public final TextView tvAdvertiser;

  private FloatAdDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAdClose,
      @NonNull ImageView ivAdImg, @NonNull RelativeLayout rlAdImg, @NonNull TextView tvAdLabel,
      @NonNull TextView tvAdvertiser) {
    this.rootView = rootView;
    this.ivAdClose = ivAdClose;
    this.ivAdImg = ivAdImg;
    this.rlAdImg = rlAdImg;
    this.tvAdLabel = tvAdLabel;
    this.tvAdvertiser = tvAdvertiser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatAdDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatAdDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only, and attaching happens through addView, so bind sees the
    // inflated root. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.float_ad_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatAdDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being searched. With ivAdImg absent, the first lookup passes, the second
    // breaks, and the message names ivAdImg.
    int id;
    missingId: {
      id = R.id.ivAdClose;
      ImageView ivAdClose = ViewBindings.findChildViewById(rootView, id);
      if (ivAdClose == null) {
        break missingId;
      }

      id = R.id.ivAdImg;
      ImageView ivAdImg = ViewBindings.findChildViewById(rootView, id);
      if (ivAdImg == null) {
        break missingId;
      }

      id = R.id.rlAdImg;
      RelativeLayout rlAdImg = ViewBindings.findChildViewById(rootView, id);
      if (rlAdImg == null) {
        break missingId;
      }

      id = R.id.tvAdLabel;
      TextView tvAdLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLabel == null) {
        break missingId;
      }

      id = R.id.tvAdvertiser;
      TextView tvAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (tvAdvertiser == null) {
        break missingId;
      }

      // If all children exist but the root is not a LinearLayout, this cast throws
      // ClassCastException.
      return new FloatAdDialogBinding((LinearLayout) rootView, ivAdClose, ivAdImg, rlAdImg,
          tvAdLabel, tvAdvertiser);
    }
    // The resource name, not the int value, goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
