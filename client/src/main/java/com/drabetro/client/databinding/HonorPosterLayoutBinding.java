/*
 * Binds the honor_poster_layout tree, a RelativeLayout root with two ImageViews and a title
 * TextView, to final fields. The inflate overloads create the tree and pass its root to bind. bind
 * finds ivHonor, ivQrcode and tvHonorTitle in that order and throws a NullPointerException naming
 * the first absent id.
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

public final class HonorPosterLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivHonor;

  @NonNull
  public final ImageView ivQrcode;

  @NonNull
  public final TextView tvHonorTitle;

  private HonorPosterLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivHonor,
      @NonNull ImageView ivQrcode, @NonNull TextView tvHonorTitle) {
    this.rootView = rootView;
    this.ivHonor = ivHonor;
    this.ivQrcode = ivQrcode;
    this.tvHonorTitle = tvHonorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HonorPosterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HonorPosterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The root is added to parent afterwards,
    // which requires a non-null parent in that case.
    View root = inflater.inflate(R.layout.honor_poster_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HonorPosterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If ivHonor resolves but ivQrcode does not, id holds R.id.ivQrcode at the break and the
    // message below names that resource. tvHonorTitle is then never searched.
    missingId: {
      id = R.id.ivHonor;
      ImageView ivHonor = ViewBindings.findChildViewById(rootView, id);
      if (ivHonor == null) {
        break missingId;
      }

      id = R.id.ivQrcode;
      ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrcode == null) {
        break missingId;
      }

      id = R.id.tvHonorTitle;
      TextView tvHonorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHonorTitle == null) {
        break missingId;
      }

      return new HonorPosterLayoutBinding((RelativeLayout) rootView, ivHonor, ivQrcode,
          tvHonorTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception text
    // identifies the missing layout element rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
