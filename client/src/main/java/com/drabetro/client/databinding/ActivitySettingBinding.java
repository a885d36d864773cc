/*
 * Binds the activity_setting layout to typed view references. inflate turns the layout resource
 * into a view tree, and bind looks up fifteen required children by id in a fixed order. The
 * private constructor then stores those children together with the root. Callers reach the tree
 * through getRoot and the public final fields, none of which change after construction. If any
 * required child is absent, bind stops at the first one and throws instead of returning a partial
 * binding.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, exposed only through getRoot; bind fills it by casting the
   * given view to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below holds a child found by bind and is assigned once in the constructor,
   * so a binding always points at the same view objects for its whole life.
   */
  @NonNull
  public final LinearLayout llCancellation;

  @NonNull
  public final SwitchCompat pushSwitchView;

  @NonNull
  public final RelativeLayout rlBindMobile;

  @NonNull
  public final RelativeLayout rlFontSetting;

  @NonNull
  public final RelativeLayout rlLanguageSetting;

  @NonNull
  public final RelativeLayout rlModifyPassword;

  @NonNull
  public final RelativeLayout rlNetPlaySetting;

  @NonNull
  public final RelativeLayout rlPermissionSetting;

  @NonNull
  public final RelativeLayout rlPrivacyPolicy;

  @NonNull
  public final RelativeLayout rlThirdInformation;

  @NonNull
  public final RelativeLayout rlUserAgreement;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvLoginOut;

  @NonNull
  public final TextView tvMobileNum;

  @NonNull
  public final TextView tvPrivacyPolicyGap;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llCancellation, @NonNull SwitchCompat pushSwitchView,
      @NonNull RelativeLayout rlBindMobile, @NonNull RelativeLayout rlFontSetting,
      @NonNull RelativeLayout rlLanguageSetting, @NonNull RelativeLayout rlModifyPassword,
      @NonNull RelativeLayout rlNetPlaySetting, @NonNull RelativeLayout rlPermissionSetting,
      @NonNull RelativeLayout rlPrivacyPolicy, @NonNull RelativeLayout rlThirdInformation,
      @NonNull RelativeLayout rlUserAgreement, @NonNull TitleView titleView,
      @NonNull TextView tvLoginOut, @NonNull TextView tvMobileNum,
      @NonNull TextView tvPrivacyPolicyGap) {
    this.rootView = rootView;
    this.llCancellation = llCancellation;
    this.pushSwitchView = pushSwitchView;
    this.rlBindMobile = rlBindMobile;
    this.rlFontSetting = rlFontSetting;
    this.rlLanguageSetting = rlLanguageSetting;
    this.rlModifyPassword = rlModifyPassword;
    this.rlNetPlaySetting = rlNetPlaySetting;
    this.rlPermissionSetting = rlPermissionSetting;
    this.rlPrivacyPolicy = rlPrivacyPolicy;
    this.rlThirdInformation = rlThirdInformation;
    this.rlUserAgreement = rlUserAgreement;
    this.titleView = titleView;
    this.tvLoginOut = tvLoginOut;
    this.tvMobileNum = tvMobileNum;
    this.tvPrivacyPolicyGap = tvPrivacyPolicyGap;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call.
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so layout parameters declared on the root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root itself and not
    // parent; parent is still passed so the inflater can build layout parameters that match it.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added, so a missing child throws while the root is already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the first missing child for
    // the error below.
    int id;
    // Labeled block: any failed lookup breaks out to the throw after it, and only a complete set
    // of children reaches the return inside.
    missingId: {
      // Lookups run in field order; findChildViewById searches the descendants of rootView, so the
      // root's own id never matches.
      id = R.id.llCancellation;
      LinearLayout llCancellation = ViewBindings.findChildViewById(rootView, id);
      if (llCancellation == null) {
        break missingId;
      }

      // Example: with llCancellation found and this lookup returning null, id stays
      // R.id.pushSwitchView, the message ends with its resource name in the form
      // package:id/pushSwitchView, and no later id is searched.
      id = R.id.pushSwitchView;
      SwitchCompat pushSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (pushSwitchView == null) {
        break missingId;
      }

      id = R.id.rlBindMobile;
      RelativeLayout rlBindMobile = ViewBindings.findChildViewById(rootView, id);
      if (rlBindMobile == null) {
        break missingId;
      }

      id = R.id.rlFontSetting;
      RelativeLayout rlFontSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlFontSetting == null) {
        break missingId;
      }

      id = R.id.rlLanguageSetting;
      RelativeLayout rlLanguageSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlLanguageSetting == null) {
        break missingId;
      }

      id = R.id.rlModifyPassword;
      RelativeLayout rlModifyPassword = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyPassword == null) {
        break missingId;
      }

      id = R.id.rlNetPlaySetting;
      RelativeLayout rlNetPlaySetting = ViewBindings.findChildViewById(rootView, id);
      if (rlNetPlaySetting == null) {
        break missingId;
      }

      id = R.id.rlPermissionSetting;
      RelativeLayout rlPermissionSetting = ViewBindings.findChildViewById(rootView, id);
      if (rlPermissionSetting == null) {
        break missingId;
      }

      id = R.id.rlPrivacyPolicy;
      RelativeLayout rlPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (rlPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.rlThirdInformation;
      RelativeLayout rlThirdInformation = ViewBindings.findChildViewById(rootView, id);
      if (rlThirdInformation == null) {
        break missingId;
      }

      id = R.id.rlUserAgreement;
      RelativeLayout rlUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (rlUserAgreement == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvLoginOut;
      TextView tvLoginOut = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOut == null) {
        break missingId;
      }

      id = R.id.tvMobileNum;
      TextView tvMobileNum = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileNum == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicyGap;
      TextView tvPrivacyPolicyGap = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicyGap == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with ClassCastException, after every lookup has already succeeded.
      return new ActivitySettingBinding((LinearLayout) rootView, llCancellation, pushSwitchView,
          rlBindMobile, rlFontSetting, rlLanguageSetting, rlModifyPassword, rlNetPlaySetting,
          rlPermissionSetting, rlPrivacyPolicy, rlThirdInformation, rlUserAgreement, titleView,
          tvLoginOut, tvMobileNum, tvPrivacyPolicyGap);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message names the
    // view instead of giving a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException, the same failure a caller would hit by using a required
    // view the layout does not contain.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
