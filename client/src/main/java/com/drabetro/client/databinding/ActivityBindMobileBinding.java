/*
 * Gives typed access to the EditText and three TextViews of the activity_bind_mobile layout.
 * inflate creates the layout and passes its root to bind, which looks up each view by id and
 * builds the binding only if all four are found. Otherwise it throws and names the first missing
 * id.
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

public final class ActivityBindMobileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etPhoneInput;

  @NonNull
  public final TextView tvClean;

  @NonNull
  public final TextView tvLoginBtn;

  @NonNull
  public final TextView tvPhoneIcon;

  private ActivityBindMobileBinding(@NonNull LinearLayout rootView, @NonNull EditText etPhoneInput,
      @NonNull TextView tvClean, @NonNull TextView tvLoginBtn, @NonNull TextView tvPhoneIcon) {
    this.rootView = rootView;
    this.etPhoneInput = etPhoneInput;
    this.tvClean = tvClean;
    this.tvLoginBtn = tvLoginBtn;
    this.tvPhoneIcon = tvPhoneIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the returned view is the layout root that bind needs. The
    // parent, if given, only supplies layout params and is attached to below when asked.
    View root = inflater.inflate(R.layout.activity_bind_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindMobileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups stop at the first missing view. Example: if tvLoginBtn were absent, id would be
      // R.id.tvLoginBtn at the break, and the message would end in id/tvLoginBtn.
      id = R.id.etPhoneInput;
      EditText etPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etPhoneInput == null) {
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

      // The root is cast to LinearLayout only after all four lookups have succeeded.
      return new ActivityBindMobileBinding((LinearLayout) rootView, etPhoneInput, tvClean,
          tvLoginBtn, tvPhoneIcon);
    }
    // The name comes from the id of the lookup that failed, so the message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
