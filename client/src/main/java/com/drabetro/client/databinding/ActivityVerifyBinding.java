/*
 * Holds typed references to the views of the activity_verify layout: a LinearLayout root, one
 * NumberInputLayout and four TextView children. The inflate overloads create the tree and hand it
 * to bind, while bind alone can wrap a tree that already exists. bind resolves each id in the
 * order written and throws on the first one that is absent, so any instance it returns has every
 * field set.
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
import com.drabetro.client.view.login.NumberInputLayout;

public final class ActivityVerifyBinding implements ViewBinding {
  /**
   * Reached only through getRoot; bind gets it with a cast that runs after the child lookups, so a
   * root of another class fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberInputLayout slNumberInput;

  @NonNull
  public final TextView tvCodeError;

  @NonNull
  public final TextView tvCodeIcon;

  @NonNull
  public final TextView tvCodeSendBtn;

  @NonNull
  public final TextView tvRegisterHint;

  private ActivityVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull NumberInputLayout slNumberInput, @NonNull TextView tvCodeError,
      @NonNull TextView tvCodeIcon, @NonNull TextView tvCodeSendBtn,
      @NonNull TextView tvRegisterHint) {
    this.rootView = rootView;
    this.slNumberInput = slNumberInput;
    this.tvCodeError = tvCodeError;
    this.tvCodeIcon = tvCodeIcon;
    this.tvCodeSendBtn = tvCodeSendBtn;
    this.tvRegisterHint = tvRegisterHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout parameters are not resolved against any container,
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root is the inflated layout itself and bind sees
    // the same tree whichever overload ran; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, after a break, it still holds the id whose view was not
    // found.
    int id;
    missingId: {
      id = R.id.slNumberInput;
      NumberInputLayout slNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (slNumberInput == null) {
        break missingId;
      }

      id = R.id.tvCodeError;
      TextView tvCodeError = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeError == null) {
        break missingId;
      }

      id = R.id.tvCodeIcon;
      TextView tvCodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeIcon == null) {
        break missingId;
      }

      id = R.id.tvCodeSendBtn;
      TextView tvCodeSendBtn = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeSendBtn == null) {
        break missingId;
      }

      id = R.id.tvRegisterHint;
      TextView tvRegisterHint = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterHint == null) {
        break missingId;
      }

      return new ActivityVerifyBinding((LinearLayout) rootView, slNumberInput, tvCodeError,
          tvCodeIcon, tvCodeSendBtn, tvRegisterHint);
    }
    // getResourceName turns that id into text of the form package:id/entry, for example ending in
    // id/tvCodeError; an id these resources do not know would throw Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
