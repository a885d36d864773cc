/*
 * Holds typed references to the views of the activity_password_login layout, so callers can reach
 * them without their own lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind finds each required child by id and stops at the first one that is absent. Only
 * when all are found does it call the private constructor, so every instance holds a full set of
 * non-null views. The root must be a ConstraintLayout, and clPasswordLogin is that same root
 * object, not a separate child.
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

public final class ActivityPasswordLoginBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind guarantees it is a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind assigns this from the root view itself, so it is the same object getRoot returns, not a
   * nested layout.
   */
  @NonNull
  public final ConstraintLayout clPasswordLogin;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final EditText etPhoneInput;

  @NonNull
  public final ThirdLoginAndPrivacyView thirdLoginAndPrivacyView;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvPasswordClean;

  @NonNull
  public final TextView tvPhoneClean;

  @NonNull
  public final TextView tvRetrievePassword;

  /**
   * Private, so bind is the only way to build one, and it calls this only after every reference
   * has been found non-null.
   */
  private ActivityPasswordLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPasswordLogin, @NonNull EditText etPasswordInput,
      @NonNull EditText etPhoneInput, @NonNull ThirdLoginAndPrivacyView thirdLoginAndPrivacyView,
      @NonNull TextView tvLoginBtn, @NonNull TextView tvPasswordClean,
      @NonNull TextView tvPhoneClean, @NonNull TextView tvRetrievePassword) {
    this.rootView = rootView;
    this.clPasswordLogin = clPasswordLogin;
    this.etPasswordInput = etPasswordInput;
    this.etPhoneInput = etPhoneInput;
    this.thirdLoginAndPrivacyView = thirdLoginAndPrivacyView;
    this.tvLoginBtn = tvLoginBtn;
    this.tvPasswordClean = tvPasswordClean;
    this.tvPhoneClean = tvPhoneClean;
    this.tvRetrievePassword = tvRetrievePassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout_ attributes have no parent type to become
    // LayoutParams for, so they are not applied to the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, because inflating with attach set to true would return the
    // parent instead of the layout root. Passing parent still lets the root's layout_ attributes
    // become LayoutParams for that parent type.
    View root = inflater.inflate(R.layout.activity_password_login, parent, false);
    // Attaching is done by hand after inflation, so bind still receives the layout root; a true
    // flag requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordLoginBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after a break it still names the child that was missing.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any missing child can be reported.
      ConstraintLayout clPasswordLogin = (ConstraintLayout) rootView;

      id = R.id.etPasswordInput;
      // findChildViewById searches the subtrees under the root's direct children and returns null
      // on no match. A view with this id but of another class throws ClassCastException at this
      // assignment rather than being reported as missing.
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.etPhoneInput;
      EditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
        break missingId;
      }

      id = R.id.thirdLoginAndPrivacyView;
      ThirdLoginAndPrivacyView thirdLoginAndPrivacyView = ViewBindings.findChildViewById(rootView, id);
      if (thirdLoginAndPrivacyView == null) {
        break missingId;
      }

      id = R.id.tvLoginBtn;
      TextView tvLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginBtn == null) {
        break missingId;
      }

      id = R.id.tvPasswordClean;
      TextView tvPasswordClean = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordClean == null) {
        break missingId;
      }

      id = R.id.tvPhoneClean;
      TextView tvPhoneClean = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneClean == null) {
        break missingId;
      }

      id = R.id.tvRetrievePassword;
      TextView tvRetrievePassword = ViewBindings.findChildViewById(rootView, id);
      if (tvRetrievePassword == null) {
        break missingId;
      }

      return new ActivityPasswordLoginBinding((ConstraintLayout) rootView, clPasswordLogin,
          etPasswordInput, etPhoneInput, thirdLoginAndPrivacyView, tvLoginBtn, tvPasswordClean,
          tvPhoneClean, tvRetrievePassword);
    }
    // Example: if tvLoginBtn is absent, the lookups for etPasswordInput, etPhoneInput and
    // thirdLoginAndPrivacyView succeed, the break leaves id at R.id.tvLoginBtn, and
    // getResourceName turns it into a name of the form package:id/tvLoginBtn. Only the first
    // missing id is ever reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
