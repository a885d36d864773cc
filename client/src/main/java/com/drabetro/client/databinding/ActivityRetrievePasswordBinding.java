/*
 * Binds the views of activity_retrieve_password to eleven public fields. clRetrievePassword is the
 * ConstraintLayout root itself, and the other ten are children found by id. inflate builds the
 * tree and passes its root to bind. bind looks up each child in a fixed order, throws with the
 * name of the first one that is absent, and otherwise builds the instance, so every field is
 * non-null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityRetrievePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView and getRoot(); bind assigns it by casting the root.
   */
  @NonNull
  public final ConstraintLayout clRetrievePassword;

  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final TextView tvCodeClean;

  @NonNull
  public final TextView tvCodeSendBtn;

  @NonNull
  public final TextView tvFinishBtn;

  @NonNull
  public final TextView tvPasswordClean;

  @NonNull
  public final TextView tvPasswordIcon;

  @NonNull
  public final TextView tvPhoneNumLogin;

  @NonNull
  public final TextView tvRetrievePasswordHint;

  @NonNull
  public final TextView tvSMSCodeIcon;

  private ActivityRetrievePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRetrievePassword, @NonNull EditText etCodeInput,
      @NonNull EditText etPasswordInput, @NonNull TextView tvCodeClean,
      @NonNull TextView tvCodeSendBtn, @NonNull TextView tvFinishBtn,
      @NonNull TextView tvPasswordClean, @NonNull TextView tvPasswordIcon,
      @NonNull TextView tvPhoneNumLogin, @NonNull TextView tvRetrievePasswordHint,
      @NonNull TextView tvSMSCodeIcon) {
    this.rootView = rootView;
    this.clRetrievePassword = clRetrievePassword;
    this.etCodeInput = etCodeInput;
    this.etPasswordInput = etPasswordInput;
    this.tvCodeClean = tvCodeClean;
    this.tvCodeSendBtn = tvCodeSendBtn;
    this.tvFinishBtn = tvFinishBtn;
    this.tvPasswordClean = tvPasswordClean;
    this.tvPasswordIcon = tvPasswordIcon;
    this.tvPhoneNumLogin = tvPhoneNumLogin;
    this.tvRetrievePasswordHint = tvRetrievePasswordHint;
    this.tvSMSCodeIcon = tvSMSCodeIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Every public field other than clRetrievePassword is a descendant of this view.
    return rootView;
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root has no parent, so the layout_ attributes on the root element produce no
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than parent, which is
    // what bind needs.
    View root = inflater.inflate(R.layout.activity_retrieve_password, parent, false);
    // Attaching is done here by hand; a true flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRetrievePasswordBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the missing child.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any missing child can be reported.
      ConstraintLayout clRetrievePassword = (ConstraintLayout) rootView;

      id = R.id.etCodeInput;
      // findChildViewById searches beneath the root's direct children and returns null on no
      // match. A view with this id but not an EditText throws ClassCastException at this
      // assignment.
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.etPasswordInput;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.tvCodeClean;
      TextView tvCodeClean = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeClean == null) {
        break missingId;
      }

      id = R.id.tvCodeSendBtn;
      TextView tvCodeSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSendBtn == null) {
        break missingId;
      }

      id = R.id.tvFinishBtn;
      TextView tvFinishBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvFinishBtn == null) {
        break missingId;
      }

      id = R.id.tvPasswordClean;
      TextView tvPasswordClean = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordClean == null) {
        break missingId;
      }

      id = R.id.tvPasswordIcon;
      TextView tvPasswordIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordIcon == null) {
        break missingId;
      }

      id = R.id.tvPhoneNumLogin;
      TextView tvPhoneNumLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumLogin == null) {
        break missingId;
      }

      id = R.id.tvRetrievePasswordHint;
      TextView tvRetrievePasswordHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePasswordHint == null) {
        break missingId;
      }

      // The last id checked, so its absence is reported only when the nine earlier lookups all
      // succeeded.
      id = R.id.tvSMSCodeIcon;
      TextView tvSMSCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSCodeIcon == null) {
        break missingId;
      }

      return new ActivityRetrievePasswordBinding((ConstraintLayout) rootView, clRetrievePassword,
          etCodeInput, etPasswordInput, tvCodeClean, tvCodeSendBtn, tvFinishBtn, tvPasswordClean,
          tvPasswordIcon, tvPhoneNumLogin, tvRetrievePasswordHint, tvSMSCodeIcon);
    }
    // Example: if tvCodeSendBtn is absent, etCodeInput, etPasswordInput and tvCodeClean are found,
    // the break leaves id at R.id.tvCodeSendBtn, and the message ends with a name of the form
    // package:id/tvCodeSendBtn.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never hold a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
