/*
 * Binds the third_login_and_privacy_layout views to final fields: five ImageViews (imRadio, ivQQ,
 * ivWeChat, ivWeiBo, ivZWW), the llAgreementAndPrivacy LinearLayout and four TextViews, all
 * beneath a LinearLayout root. inflate creates the tree and delegates to bind. bind resolves all
 * ten children in declaration order and builds the binding only when every one exists. Otherwise
 * it throws with the resource name of the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ThirdLoginAndPrivacyLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; every other field is a descendant found by id.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imRadio;

  @NonNull
  public final ImageView ivQQ;

  @NonNull
  public final ImageView ivWeChat;

  @NonNull
  public final ImageView ivWeiBo;

  @NonNull
  public final ImageView ivZWW;

  /**
   * Found by id as a child, unlike the root, so the layout must give this nested LinearLayout the
   * llAgreementAndPrivacy id.
   */
  @NonNull
  public final LinearLayout llAgreementAndPrivacy;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvSure;

  @NonNull
  public final TextView tvSureUg;

  /**
   * Private, so fields can only be populated from bind's non-null lookups.
   */
  private ThirdLoginAndPrivacyLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imRadio, @NonNull ImageView ivQQ, @NonNull ImageView ivWeChat,
      @NonNull ImageView ivWeiBo, @NonNull ImageView ivZWW,
      @NonNull LinearLayout llAgreementAndPrivacy, @NonNull TextView tvAgreement,
      @NonNull TextView tvPrivacy, @NonNull TextView tvSure, @NonNull TextView tvSureUg) {
    this.rootView = rootView;
    this.imRadio = imRadio;
    this.ivQQ = ivQQ;
    this.ivWeChat = ivWeChat;
    this.ivWeiBo = ivWeiBo;
    this.ivZWW = ivZWW;
    this.llAgreementAndPrivacy = llAgreementAndPrivacy;
    this.tvAgreement = tvAgreement;
    this.tvPrivacy = tvPrivacy;
    this.tvSure = tvSure;
    this.tvSureUg = tvSureUg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThirdLoginAndPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThirdLoginAndPrivacyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only supplies layout params until the
    // explicit addView below.
    View root = inflater.inflate(R.layout.third_login_and_privacy_layout, parent, false);
    // Requires parent to be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a LinearLayout. All ten ids are required; there is no optional view, so any
   * one absent stops the whole bind.
   */
  @NonNull
  public static ThirdLoginAndPrivacyLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the error path can name it.
    int id;
    missingId: {
      // The order of the ten lookups decides which id is reported when several are missing, for
      // example imRadio before tvSure.
      id = R.id.imRadio;
      ImageView imRadio = ViewBindings.findChildViewById(rootView, id);
      if (imRadio == null) {
        break missingId;
      }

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

      id = R.id.llAgreementAndPrivacy;
      LinearLayout llAgreementAndPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (llAgreementAndPrivacy == null) {
        break missingId;
      }

      id = R.id.tvAgreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tvPrivacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tvSure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      id = R.id.tvSureUg;
      TextView tvSureUg = ViewBindings.findChildViewById(rootView, id);
      if (tvSureUg == null) {
        break missingId;
      }

      // The (LinearLayout) cast happens only after all lookups succeed, so missing ids are
      // reported before a wrong root type.
      return new ThirdLoginAndPrivacyLayoutBinding((LinearLayout) rootView, imRadio, ivQQ, ivWeChat,
          ivWeiBo, ivZWW, llAgreementAndPrivacy, tvAgreement, tvPrivacy, tvSure, tvSureUg);
    }
    // Builds the message from the full resource name, in package:type/entry form, of the id that
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
