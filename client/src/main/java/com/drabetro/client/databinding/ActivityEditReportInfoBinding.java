/*
 * Gives typed access to the views of the activity_edit_report_info layout: two EditTexts, a
 * LinearLayout, a TitleView and three TextViews under a LinearLayout root. inflate builds the view
 * tree and passes its root to bind. bind looks up the seven children in a fixed order and passes
 * them to the private constructor, whose parameter order must match the call at the end of bind.
 * The first child not found stops the search and becomes a NullPointerException naming that id.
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

public final class ActivityEditReportInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etAutographInput;

  @NonNull
  public final EditText etContactPhoneInput;

  @NonNull
  public final LinearLayout llReportType;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvReportType;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvWordSum;

  /**
   * Each argument is stored once in a final field. The three TextView parameters share a type, so
   * their order here and in bind decides which view each field points to.
   */
  private ActivityEditReportInfoBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etAutographInput, @NonNull EditText etContactPhoneInput,
      @NonNull LinearLayout llReportType, @NonNull TitleView titleView,
      @NonNull TextView tvReportType, @NonNull TextView tvSave, @NonNull TextView tvWordSum) {
    this.rootView = rootView;
    this.etAutographInput = etAutographInput;
    this.etContactPhoneInput = etContactPhoneInput;
    this.llReportType = llReportType;
    this.titleView = titleView;
    this.tvReportType = tvReportType;
    this.tvSave = tvSave;
    this.tvWordSum = tvWordSum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditReportInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditReportInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_edit_report_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditReportInfoBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, and a break leaves the failing one in it. For example, when
    // only tvSave is missing, the five checks before it pass, the message names tvSave, and
    // tvWordSum is never searched.
    int id;
    missingId: {
      id = R.id.etAutographInput;
      EditText etAutographInput = ViewBindings.findChildViewById(rootView, id);
      if (etAutographInput == null) {
        break missingId;
      }

      id = R.id.etContactPhoneInput;
      EditText etContactPhoneInput = ViewBindings.findChildViewById(rootView, id);
      if (etContactPhoneInput == null) {
        break missingId;
      }

      id = R.id.llReportType;
      LinearLayout llReportType = ViewBindings.findChildViewById(rootView, id);
      if (llReportType == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvReportType;
      TextView tvReportType = ViewBindings.findChildViewById(rootView, id);
      if (tvReportType == null) {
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

      // Reached only when all seven lookups returned non-null views; the cast requires the root to
      // be a LinearLayout.
      return new ActivityEditReportInfoBinding((LinearLayout) rootView, etAutographInput,
          etContactPhoneInput, llReportType, titleView, tvReportType, tvSave, tvWordSum);
    }
    // getResourceName turns the int id into a readable package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
