/*
 * Binds the view_progressdialog layout: a LinearLayout root with one required TextView,
 * progressdialogMessage. inflate builds the layout and hands the root to bind. bind finds the
 * TextView by id, or throws NullPointerException naming that id, so a returned binding always has
 * the message view.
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

public final class ViewProgressdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView progressdialogMessage;

  private ViewProgressdialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView progressdialogMessage) {
    this.rootView = rootView;
    this.progressdialogMessage = progressdialogMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProgressdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProgressdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root for bind. If attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.view_progressdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProgressdialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.progressdialogMessage;
      TextView progressdialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (progressdialogMessage == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ViewProgressdialogBinding((LinearLayout) rootView, progressdialogMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
