/*
 * Wraps the gender_select_dialog layout so callers reach its root LinearLayout and its three
 * TextViews as typed fields instead of repeated lookups. A caller either inflates the layout
 * through one of the inflate overloads or hands an already inflated view to bind. Both paths end
 * in bind, which resolves every view once and builds a holder whose fields are final. A missing
 * required view stops binding with a NullPointerException that names that view's id.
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

public final class GenderSelectDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes the root itself for this field
   * rather than searching for it.
   */
  @NonNull
  public final LinearLayout llGenderDialog;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFemale;

  @NonNull
  public final TextView tvMale;

  private GenderSelectDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llGenderDialog, @NonNull TextView tvCancel, @NonNull TextView tvFemale,
      @NonNull TextView tvMale) {
    this.rootView = rootView;
    this.llGenderDialog = llGenderDialog;
    this.tvCancel = tvCancel;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GenderSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root has no layout params from a container and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GenderSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent while still
    // returning this layout's own root; the attach is done by hand next. If attachToParent is
    // true, parent must not be null, or addView fails.
    View root = inflater.inflate(R.layout.gender_select_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GenderSelectDialogBinding bind(@NonNull View rootView) {
    // Tracks the id of each lookup so a missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast rather than looked up because the child lookups search only below the
      // root; a root that is not a LinearLayout throws ClassCastException here.
      LinearLayout llGenderDialog = (LinearLayout) rootView;

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvFemale;
      TextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      TextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      return new GenderSelectDialogBinding((LinearLayout) rootView, llGenderDialog, tvCancel,
          tvFemale, tvMale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing tvFemale gives "Missing required view with ID:
    // <package>:id/tvFemale".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
