/*
 * Gives typed access to sixteen required child views of the signed_in_week_view layout under a
 * LinearLayout root: image views, a SignGridView, LinearLayout and RelativeLayout containers, and
 * text views. The two inflate overloads create the hierarchy and call bind. bind searches the
 * children in the order the fields are declared and builds the binding only when all sixteen are
 * found. Any absent id stops the search and raises a NullPointerException naming it, so holders of
 * a binding can use every field without null checks.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.user.SignGridView;

public final class SignedInWeekViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnNextMonth;

  @NonNull
  public final ImageView btnPreviousMonth;

  @NonNull
  public final ImageView calendarSwitch;

  @NonNull
  public final SignGridView gvCalendar;

  @NonNull
  public final ImageView ivSignRulesIcon;

  @NonNull
  public final LinearLayout lCalendarTab;

  @NonNull
  public final LinearLayout llGrowthReward;

  @NonNull
  public final LinearLayout llIntegralReward;

  @NonNull
  public final LinearLayout llSignContent;

  @NonNull
  public final RelativeLayout rlSignCalendar;

  @NonNull
  public final TextView tvContinuousReward;

  @NonNull
  public final TextView tvContinuousSignIn;

  @NonNull
  public final TextView tvGrowthReward;

  @NonNull
  public final TextView tvIntegralReward;

  @NonNull
  public final TextView tvMonthYear;

  @NonNull
  public final TextView tvSignRules;

  /**
   * Parameter order must match the argument order in bind exactly. Four parameters are ImageView,
   * four are LinearLayout and six are TextView, so swapping two of the same type, such as
   * tvGrowthReward and tvIntegralReward, would still compile but store the wrong view in each
   * field.
   */
  private SignedInWeekViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnNextMonth, @NonNull ImageView btnPreviousMonth,
      @NonNull ImageView calendarSwitch, @NonNull SignGridView gvCalendar,
      @NonNull ImageView ivSignRulesIcon, @NonNull LinearLayout lCalendarTab,
      @NonNull LinearLayout llGrowthReward, @NonNull LinearLayout llIntegralReward,
      @NonNull LinearLayout llSignContent, @NonNull RelativeLayout rlSignCalendar,
      @NonNull TextView tvContinuousReward, @NonNull TextView tvContinuousSignIn,
      @NonNull TextView tvGrowthReward, @NonNull TextView tvIntegralReward,
      @NonNull TextView tvMonthYear, @NonNull TextView tvSignRules) {
    this.rootView = rootView;
    this.btnNextMonth = btnNextMonth;
    this.btnPreviousMonth = btnPreviousMonth;
    this.calendarSwitch = calendarSwitch;
    this.gvCalendar = gvCalendar;
    this.ivSignRulesIcon = ivSignRulesIcon;
    this.lCalendarTab = lCalendarTab;
    this.llGrowthReward = llGrowthReward;
    this.llIntegralReward = llIntegralReward;
    this.llSignContent = llSignContent;
    this.rlSignCalendar = rlSignCalendar;
    this.tvContinuousReward = tvContinuousReward;
    this.tvContinuousSignIn = tvContinuousSignIn;
    this.tvGrowthReward = tvGrowthReward;
    this.tvIntegralReward = tvIntegralReward;
    this.tvMonthYear = tvMonthYear;
    this.tvSignRules = tvSignRules;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignedInWeekViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignedInWeekViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false applies parent's layout params while returning the inflated
    // root. Attachment happens only through the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.signed_in_week_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignedInWeekViewBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in declaration order, each breaking to the throw on null, and id always
    // holds the id being searched. If btnNextMonth through gvCalendar succeed and ivSignRulesIcon
    // fails, the message names ivSignRulesIcon and the remaining eleven are never searched.
    missingId: {
      id = R.id.btnNextMonth;
      ImageView btnNextMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnNextMonth == null) {
        break missingId;
      }

      id = R.id.btnPreviousMonth;
      ImageView btnPreviousMonth = ViewBindings.findChildViewById(rootView, id);
      if (btnPreviousMonth == null) {
        break missingId;
      }

      id = R.id.calendarSwitch;
      ImageView calendarSwitch = ViewBindings.findChildViewById(rootView, id);
      if (calendarSwitch == null) {
        break missingId;
      }

      id = R.id.gvCalendar;
      // The generic lookup's result is cast to SignGridView by this assignment. A view of another
      // class carrying this id would throw ClassCastException here rather than the missing-view
      // exception.
      SignGridView gvCalendar = ViewBindings.findChildViewById(rootView, id);
      if (gvCalendar == null) {
        break missingId;
      }

      id = R.id.ivSignRulesIcon;
      ImageView ivSignRulesIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivSignRulesIcon == null) {
        break missingId;
      }

      id = R.id.lCalendarTab;
      LinearLayout lCalendarTab = ViewBindings.findChildViewById(rootView, id);
      if (lCalendarTab == null) {
        break missingId;
      }

      id = R.id.llGrowthReward;
      LinearLayout llGrowthReward = ViewBindings.findChildViewById(rootView, id);
      if (llGrowthReward == null) {
        break missingId;
      }

      id = R.id.llIntegralReward;
      LinearLayout llIntegralReward = ViewBindings.findChildViewById(rootView, id);
      if (llIntegralReward == null) {
        break missingId;
      }

      id = R.id.llSignContent;
      LinearLayout llSignContent = ViewBindings.findChildViewById(rootView, id);
      if (llSignContent == null) {
        break missingId;
      }

      id = R.id.rlSignCalendar;
      // rlSignCalendar is the only RelativeLayout field, so the view carrying this id must be a
      // RelativeLayout or a subclass for the inferred cast to succeed.
      RelativeLayout rlSignCalendar = ViewBindings.findChildViewById(rootView, id);
      if (rlSignCalendar == null) {
        break missingId;
      }

      id = R.id.tvContinuousReward;
      TextView tvContinuousReward = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousReward == null) {
        break missingId;
      }

      id = R.id.tvContinuousSignIn;
      TextView tvContinuousSignIn = ViewBindings.findChildViewById(rootView, id);
      if (tvContinuousSignIn == null) {
        break missingId;
      }

      id = R.id.tvGrowthReward;
      TextView tvGrowthReward = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthReward == null) {
        break missingId;
      }

      id = R.id.tvIntegralReward;
      TextView tvIntegralReward = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegralReward == null) {
        break missingId;
      }

      id = R.id.tvMonthYear;
      TextView tvMonthYear = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthYear == null) {
        break missingId;
      }

      id = R.id.tvSignRules;
      TextView tvSignRules = ViewBindings.findChildViewById(rootView, id);
      if (tvSignRules == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null. The root cast happens here, last,
      // so a root that is not a LinearLayout is reported as ClassCastException only after every
      // child was found.
      return new SignedInWeekViewBinding((LinearLayout) rootView, btnNextMonth, btnPreviousMonth,
          calendarSwitch, gvCalendar, ivSignRulesIcon, lCalendarTab, llGrowthReward, llIntegralReward,
          llSignContent, rlSignCalendar, tvContinuousReward, tvContinuousSignIn, tvGrowthReward,
          tvIntegralReward, tvMonthYear, tvSignRules);
    }
    // Runs only on the failure path. The name comes back in package:type/entry form, so a missing
    // tvMonthYear is reported by its full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
