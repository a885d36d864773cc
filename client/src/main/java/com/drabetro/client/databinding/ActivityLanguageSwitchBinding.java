/*
 * Wraps the activity_language_switch layout: three RelativeLayouts (languageEn, languageUg and
 * languageZh), each with an ImageView whose name adds Mark, plus a TitleView under a LinearLayout
 * root. inflate produces the view tree and passes the root to bind. bind searches the seven
 * children in declaration order and fails with NullPointerException naming the first one not
 * found. The private constructor only stores views that bind has already checked, so every public
 * field is non-null once an instance exists.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class ActivityLanguageSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout languageEn;

  @NonNull
  public final ImageView languageEnMark;

  @NonNull
  public final RelativeLayout languageUg;

  @NonNull
  public final ImageView languageUgMark;

  @NonNull
  public final RelativeLayout languageZh;

  @NonNull
  public final ImageView languageZhMark;

  @NonNull
  public final TitleView titleView;

  /**
   * Parameters alternate between RelativeLayout and ImageView, and bind passes them in the same
   * alternating order. Swapping two of one type would still compile but bind the wrong view.
   */
  private ActivityLanguageSwitchBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout languageEn, @NonNull ImageView languageEnMark,
      @NonNull RelativeLayout languageUg, @NonNull ImageView languageUgMark,
      @NonNull RelativeLayout languageZh, @NonNull ImageView languageZhMark,
      @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.languageEn = languageEn;
    this.languageEnMark = languageEnMark;
    this.languageUg = languageUg;
    this.languageUgMark = languageUgMark;
    this.languageZh = languageZh;
    this.languageZhMark = languageZhMark;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching; use the three-argument form when the root
    // should get layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSwitchBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so the failure path knows which one returned null. For example,
    // a layout lacking languageUgMark passes the first three checks and reports languageUgMark,
    // leaving the last three unchecked.
    int id;
    missingId: {
      id = R.id.languageEn;
      RelativeLayout languageEn = ViewBindings.findChildViewById(rootView, id);
      if (languageEn == null) {
        break missingId;
      }

      id = R.id.languageEnMark;
      ImageView languageEnMark = ViewBindings.findChildViewById(rootView, id);
      if (languageEnMark == null) {
        break missingId;
      }

      id = R.id.languageUg;
      RelativeLayout languageUg = ViewBindings.findChildViewById(rootView, id);
      if (languageUg == null) {
        break missingId;
      }

      id = R.id.languageUgMark;
      ImageView languageUgMark = ViewBindings.findChildViewById(rootView, id);
      if (languageUgMark == null) {
        break missingId;
      }

      id = R.id.languageZh;
      RelativeLayout languageZh = ViewBindings.findChildViewById(rootView, id);
      if (languageZh == null) {
        break missingId;
      }

      id = R.id.languageZhMark;
      ImageView languageZhMark = ViewBindings.findChildViewById(rootView, id);
      if (languageZhMark == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ActivityLanguageSwitchBinding((LinearLayout) rootView, languageEn, languageEnMark,
          languageUg, languageUgMark, languageZh, languageZhMark, titleView);
    }
    // Resolves the id to its resource name so the message names the view rather than a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
