/*
 * Binds the views of activity_phone_login: a ConstraintLayout root, exposed both through getRoot
 * and as clPhoneLogin, plus five children found by id. inflate builds the tree and hands its root
 * to bind. bind throws with the name of the first missing child and otherwise constructs the
 * instance, so every field is non-null.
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
import com.drabetro.client.view.login.ThirdLoginAndPrivacyView;

public final class ActivityPhoneLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout clPhoneLogin;

  @NonNull
  public final EditText etPhoneInput;

  @NonNull
  public final ThirdLoginAndPrivacyView thirdLoginAndPrivacyView;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvPhoneIcon;

  /**
   * Private, and reached only from bind once each child lookup has succeeded.
   */
  private ActivityPhoneLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPhoneLogin, @NonNull EditText etPhoneInput,
      @NonNull ThirdLoginAndPrivacyView thirdLoginAndPrivacyView, @NonNull TextView tvClean,
      @NonNull TextView tvLoginBtn, @NonNull TextView tvPhoneIcon) {
    this.rootView = rootView;
    this.clPhoneLogin = clPhoneLogin;
    this.etPhoneInput = etPhoneInput;
    this.thirdLoginAndPrivacyView = thirdLoginAndPrivacyView;
    this.tvClean = tvClean;
    this.tvLoginBtn = tvLoginBtn;
    this.tvPhoneIcon = tvPhoneIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root; parent only supplies the
    // LayoutParams type.
    View root = inflater.inflate(R.layout.activity_phone_login, parent, false);
    // Requires a non-null parent when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneLoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes first, so a root of another type throws ClassCastException before any
      // child is looked up.
      ConstraintLayout clPhoneLogin = (ConstraintLayout) rootView;

      // Lookups run in this order, and the first one that returns null decides which id is
      // reported.
      id = R.id.etPhoneInput;
      EditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.thirdLoginAndPrivacyView;
      // A view with this id that is not a ThirdLoginAndPrivacyView throws ClassCastException at
      // this assignment.
      ThirdLoginAndPrivacyView thirdLoginAndPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginAndPrivacyView == null) {
        break missingId;
      }

      id = R.id.tvClean;
      TextView tvClean = ViewBindings.findChildViewById(rootView, id);
      if (tvClean == null) {
        break missingId;
      }

      id = R.id.tvLoginBtn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvPhoneIcon;
      TextView tvPhoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneIcon == null) {
        break missingId;
      }

      return new ActivityPhoneLoginBinding((ConstraintLayout) rootView, clPhoneLogin, etPhoneInput,
          thirdLoginAndPrivacyView, tvClean, tvLoginBtn, tvPhoneIcon);
    }
    // Example: if etPhoneInput and thirdLoginAndPrivacyView are found but tvClean is not, id is
    // left at R.id.tvClean and the message ends with its package:id/tvClean name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
