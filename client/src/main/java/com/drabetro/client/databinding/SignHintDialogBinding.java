/*
 * Binds the sign_hint_dialog layout: a LinearLayout root with three TextViews, tvConfirm, tvDay
 * and tvIntegral. Callers get an instance from inflate, which builds the tree and calls bind, or
 * from bind on a tree they already have; either way getRoot returns that same root view. bind
 * checks each child in turn and refuses to build a holder with any one missing.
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

public final class SignHintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvIntegral;

  private SignHintDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvConfirm,
      @NonNull TextView tvDay, @NonNull TextView tvIntegral) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
    this.tvDay = tvDay;
    this.tvIntegral = tvIntegral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.sign_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignHintDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run tvConfirm, tvDay, tvIntegral; if both tvDay and tvIntegral are absent, the first
    // break fires at tvDay, so only that name reaches the message.
    missingId: {
      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      return new SignHintDialogBinding((LinearLayout) rootView, tvConfirm, tvDay, tvIntegral);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, in line with the @NonNull
    // return type of bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
