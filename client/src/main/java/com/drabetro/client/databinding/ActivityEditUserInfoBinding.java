/*
 * Holds typed references to the views of the activity_edit_user_info layout, whose root is a
 * LinearLayout: two EditTexts, a TitleView and two TextViews. Either inflate overload inflates the
 * layout without attaching it, optionally adds it to the parent, then calls bind. bind finds each
 * child below the root in turn, then either builds the holder or throws NullPointerException with
 * the name of the first missing id.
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
import com.drabetro.client.view.title.TitleView;

public final class ActivityEditUserInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAutographInput;

  @NonNull
  public final EditText etNicknameInput;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWordSum;

  /**
   * Private, so instances come only from bind after every child has been found. The two EditText
   * and two TextView parameters are positional and must line up with the call in bind.
   */
  private ActivityEditUserInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAutographInput, @NonNull EditText etNicknameInput,
      @NonNull TitleView titleView, @NonNull TextView tvSave, @NonNull TextView tvWordSum) {
    this.rootView = rootView;
    this.etAutographInput = etAutographInput;
    this.etNicknameInput = etNicknameInput;
    this.titleView = titleView;
    this.tvSave = tvSave;
    this.tvWordSum = tvWordSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): there is no parent, so the root's layout params from
    // the XML are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInfoBinding bind(@NonNull View rootView) {
    // Updated before each findChildViewById call so that, when one returns null, the failure path
    // below reports that id. With etNicknameInput missing, the message names etNicknameInput.
    int id;
    missingId: {
      id = R.id.etAutographInput;
      EditText etAutographInput = ViewBindings.findChildViewById(rootView, id);
      if (etAutographInput == null) {
        break missingId;
      }

      id = R.id.etNicknameInput;
      EditText etNicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (etNicknameInput == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvWordSum;
      TextView tvWordSum = ViewBindings.findChildViewById(rootView, id);
      if (tvWordSum == null) {
        break missingId;
      }

      return new ActivityEditUserInfoBinding((LinearLayout) rootView, etAutographInput,
          etNicknameInput, titleView, tvSave, tvWordSum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
