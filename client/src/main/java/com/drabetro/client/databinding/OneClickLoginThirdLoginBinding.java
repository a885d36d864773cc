/*
 * Gives typed access to the four image views of the one_click_login_third_login layout, which sit
 * under a LinearLayout root. The inflate overloads create the hierarchy and hand it to bind. bind
 * requires all four children, so a hierarchy missing any of them produces a NullPointerException
 * rather than a partly filled binding.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class OneClickLoginThirdLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeiBo;

  @NonNull
  public final ImageView ivZWW;

  private OneClickLoginThirdLoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivQQ,
      @NonNull ImageView ivWeChat, @NonNull ImageView ivWeiBo, @NonNull ImageView ivZWW) {
    this.rootView = rootView;
    this.ivQQ = ivQQ;
    this.ivWeChat = ivWeChat;
    this.ivWeiBo = ivWeiBo;
    this.ivZWW = ivZWW;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OneClickLoginThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OneClickLoginThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching keeps parent's layout params on the returned
    // root. The optional addView that follows needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.one_click_login_third_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OneClickLoginThirdLoginBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the order ivQQ, ivWeChat, ivWeiBo, ivZWW, and each null breaks out at
    // once. So when several are absent, the exception reports the earliest one in that order; with
    // ivWeChat and ivZWW both missing, only ivWeChat is named.
    missingId: {
      id = R.id.ivQQ;
      ImageView ivQQ = ViewBindings.findChildViewById(rootView, id);
      if (ivQQ == null) {
        break missingId;
      }

      id = R.id.ivWeChat;
      ImageView ivWeChat = ViewBindings.findChildViewById(rootView, id);
      if (ivWeChat == null) {
        break missingId;
      }

      id = R.id.ivWeiBo;
      ImageView ivWeiBo = ViewBindings.findChildViewById(rootView, id);
      if (ivWeiBo == null) {
        break missingId;
      }

      id = R.id.ivZWW;
      ImageView ivZWW = ViewBindings.findChildViewById(rootView, id);
      if (ivZWW == null) {
        break missingId;
      }

      // The root cast is reached only after all four children were found, so a root of the wrong
      // type surfaces as ClassCastException rather than as the missing-view message.
      return new OneClickLoginThirdLoginBinding((LinearLayout) rootView, ivQQ, ivWeChat, ivWeiBo,
          ivZWW);
    }
    // Runs only on the failure path and turns the numeric id back into its package:type/entry
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
