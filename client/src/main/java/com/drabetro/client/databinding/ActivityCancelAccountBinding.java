/*
 * Gives typed access to the two EditTexts and seven TextViews of the activity_cancel_account
 * layout. Callers get a binding through inflate, which inflates without attaching and then
 * optionally adds the root to the parent, or through bind on an existing root. bind looks up each
 * view under the root in a fixed order. Only if all are present does it call the private
 * constructor, so no field of a returned binding is null. The binding sets no text, listeners or
 * input types; all of that belongs to the code that uses it.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityCancelAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both EditTexts are found by their own ids, so etCodeInput and etPasswordInput always refer to
   * different views in a binding.
   */
  @NonNull
  public final EditText etCodeInput;

  @NonNull
  public final EditText etPasswordInput;

  @NonNull
  public final TextView tvCancelAccountBtn;

  @NonNull
  public final TextView tvCancelAccountHint;

  @NonNull
  public final TextView tvCodeClean;

  @NonNull
  public final TextView tvCodeSendBtn;

  @NonNull
  public final TextView tvPasswordClean;

  @NonNull
  public final TextView tvPasswordIcon;

  @NonNull
  public final TextView tvSMSCodeIcon;

  /**
   * Seven parameters share the TextView type and are matched by position only. If the argument
   * list in bind is out of step with this order, the code still compiles but the fields hold the
   * wrong views.
   */
  private ActivityCancelAccountBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCodeInput, @NonNull EditText etPasswordInput,
      @NonNull TextView tvCancelAccountBtn, @NonNull TextView tvCancelAccountHint,
      @NonNull TextView tvCodeClean, @NonNull TextView tvCodeSendBtn,
      @NonNull TextView tvPasswordClean, @NonNull TextView tvPasswordIcon,
      @NonNull TextView tvSMSCodeIcon) {
    this.rootView = rootView;
    this.etCodeInput = etCodeInput;
    this.etPasswordInput = etPasswordInput;
    this.tvCancelAccountBtn = tvCancelAccountBtn;
    this.tvCancelAccountHint = tvCancelAccountHint;
    this.tvCodeClean = tvCodeClean;
    this.tvCodeSendBtn = tvCodeSendBtn;
    this.tvPasswordClean = tvPasswordClean;
    this.tvPasswordIcon = tvPasswordIcon;
    this.tvSMSCodeIcon = tvSMSCodeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_cancel_account, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id in id before searching. Example: if etCodeInput is found but
      // etPasswordInput is not, the break happens with id equal to R.id.etPasswordInput, and the
      // later lookups never run.
      id = R.id.etCodeInput;
      EditText etCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (etCodeInput == null) {
        break missingId;
      }

      id = R.id.etPasswordInput;
      EditText etPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordInput == null) {
        break missingId;
      }

      id = R.id.tvCancelAccountBtn;
      TextView tvCancelAccountBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccountBtn == null) {
        break missingId;
      }

      id = R.id.tvCancelAccountHint;
      TextView tvCancelAccountHint = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccountHint == null) {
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

      id = R.id.tvSMSCodeIcon;
      TextView tvSMSCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvSMSCodeIcon == null) {
        break missingId;
      }

      // The cast to LinearLayout runs after every lookup has succeeded. A root of another class
      // fails here with ClassCastException.
      return new ActivityCancelAccountBinding((LinearLayout) rootView, etCodeInput, etPasswordInput,
          tvCancelAccountBtn, tvCancelAccountHint, tvCodeClean, tvCodeSendBtn, tvPasswordClean,
          tvPasswordIcon, tvSMSCodeIcon);
    }
    // getResourceName turns the failing int id into its package:id/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
