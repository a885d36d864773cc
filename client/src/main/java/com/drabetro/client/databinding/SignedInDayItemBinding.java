/*
 * Binds signed_in_day_item, a LinearLayout root holding a state icon, an inner LinearLayout and
 * four text views. A binding is made either through inflate or directly through bind. bind
 * resolves the six children in field order and, when all exist, passes them with the cast root to
 * the private constructor, so no field of a returned binding is null.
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

public final class SignedInDayItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSignState;

  @NonNull
  public final LinearLayout llSignView;

  @NonNull
  public final TextView tvGrowth;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvSignDate;

  @NonNull
  public final TextView tvSignState;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the NonNull fields depend on that.
   */
  private SignedInDayItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSignState,
      @NonNull LinearLayout llSignView, @NonNull TextView tvGrowth, @NonNull TextView tvIntegral,
      @NonNull TextView tvSignDate, @NonNull TextView tvSignState) {
    this.rootView = rootView;
    this.ivSignState = ivSignState;
    this.llSignView = llSignView;
    this.tvGrowth = tvGrowth;
    this.tvIntegral = tvIntegral;
    this.tvSignDate = tvSignDate;
    this.tvSignState = tvSignState;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignedInDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignedInDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the returned root carries parent's layout
    // params. The addView below runs only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.signed_in_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignedInDayItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is ivSignState, llSignView, tvGrowth, tvIntegral, tvSignDate, tvSignState. The
    // exception names the first absent view: with tvGrowth and tvSignDate both missing, only
    // tvGrowth is reported, and tvIntegral onward are never searched.
    missingId: {
      id = R.id.ivSignState;
      ImageView ivSignState = ViewBindings.findChildViewById(rootView, id);
      if (ivSignState == null) {
        break missingId;
      }

      id = R.id.llSignView;
      // llSignView is found as a descendant, so it is a separate view from the LinearLayout
      // returned by getRoot. The lookup's result type is inferred from this assignment, so a view
      // of another class carrying this id would throw ClassCastException here.
      LinearLayout llSignView = ViewBindings.findChildViewById(rootView, id);
      if (llSignView == null) {
        break missingId;
      }

      id = R.id.tvGrowth;
      TextView tvGrowth = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowth == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvSignDate;
      TextView tvSignDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDate == null) {
        break missingId;
      }

      id = R.id.tvSignState;
      TextView tvSignState = ViewBindings.findChildViewById(rootView, id);
      if (tvSignState == null) {
        break missingId;
      }

      return new SignedInDayItemBinding((LinearLayout) rootView, ivSignState, llSignView, tvGrowth,
          tvIntegral, tvSignDate, tvSignState);
    }
    // id holds the lookup that failed; its package:type/entry resource name is appended to the
    // message so the missing view is identifiable by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
