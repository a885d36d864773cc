/*
 * Binds the activity_font_setting layout to typed fields under a LinearLayout root. Four
 * RelativeLayouts and four ImageViews pair up by name (extra large, large, small and standard),
 * plus one TitleView. inflate inflates the layout, attaches it to the parent only on request and
 * hands the root to bind. bind looks up the nine children in a fixed order, stops at the first
 * absent one and throws NullPointerException naming it. Otherwise it passes all nine to the
 * private constructor in that same order.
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

public final class ActivityFontSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlExtraLargeFont;

  @NonNull
  public final RelativeLayout rlLargeFont;

  @NonNull
  public final RelativeLayout rlSmallFont;

  @NonNull
  public final RelativeLayout rlStandardFont;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ImageView tvExtraLargeFontMark;

  @NonNull
  public final ImageView tvLargeFontMark;

  @NonNull
  public final ImageView tvSmallFontMark;

  @NonNull
  public final ImageView tvStandardFontMark;

  /**
   * Nine views of only three types are passed by position, so the four RelativeLayout and four
   * ImageView arguments could be swapped without a compile error. The order must match the call at
   * the end of bind.
   */
  private ActivityFontSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlExtraLargeFont, @NonNull RelativeLayout rlLargeFont,
      @NonNull RelativeLayout rlSmallFont, @NonNull RelativeLayout rlStandardFont,
      @NonNull TitleView titleView, @NonNull ImageView tvExtraLargeFontMark,
      @NonNull ImageView tvLargeFontMark, @NonNull ImageView tvSmallFontMark,
      @NonNull ImageView tvStandardFontMark) {
    this.rootView = rootView;
    this.rlExtraLargeFont = rlExtraLargeFont;
    this.rlLargeFont = rlLargeFont;
    this.rlSmallFont = rlSmallFont;
    this.rlStandardFont = rlStandardFont;
    this.titleView = titleView;
    this.tvExtraLargeFontMark = tvExtraLargeFontMark;
    this.tvLargeFontMark = tvLargeFontMark;
    this.tvSmallFontMark = tvSmallFontMark;
    this.tvStandardFontMark = tvStandardFontMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFontSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return parent instead of the layout's root, so
    // attaching is done separately below. A true attachToParent requires a non-null parent, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_font_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFontSettingBinding bind(@NonNull View rootView) {
    // Holds the id being searched, and on a break it is the first missing one. For example, if
    // rlSmallFont is absent, the two row checks before it pass, the message names rlSmallFont, and
    // the six later views are never looked up.
    int id;
    missingId: {
      id = R.id.rlExtraLargeFont;
      RelativeLayout rlExtraLargeFont = ViewBindings.findChildViewById(rootView, id);
      if (rlExtraLargeFont == null) {
        break missingId;
      }

      id = R.id.rlLargeFont;
      RelativeLayout rlLargeFont = ViewBindings.findChildViewById(rootView, id);
      if (rlLargeFont == null) {
        break missingId;
      }

      id = R.id.rlSmallFont;
      RelativeLayout rlSmallFont = ViewBindings.findChildViewById(rootView, id);
      if (rlSmallFont == null) {
        break missingId;
      }

      id = R.id.rlStandardFont;
      RelativeLayout rlStandardFont = ViewBindings.findChildViewById(rootView, id);
      if (rlStandardFont == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvExtraLargeFontMark;
      ImageView tvExtraLargeFontMark = ViewBindings.findChildViewById(rootView, id);
      if (tvExtraLargeFontMark == null) {
        break missingId;
      }

      id = R.id.tvLargeFontMark;
      ImageView tvLargeFontMark = ViewBindings.findChildViewById(rootView, id);
      if (tvLargeFontMark == null) {
        break missingId;
      }

      id = R.id.tvSmallFontMark;
      ImageView tvSmallFontMark = ViewBindings.findChildViewById(rootView, id);
      if (tvSmallFontMark == null) {
        break missingId;
      }

      id = R.id.tvStandardFontMark;
      ImageView tvStandardFontMark = ViewBindings.findChildViewById(rootView, id);
      if (tvStandardFontMark == null) {
        break missingId;
      }

      return new ActivityFontSettingBinding((LinearLayout) rootView, rlExtraLargeFont, rlLargeFont,
          rlSmallFont, rlStandardFont, titleView, tvExtraLargeFontMark, tvLargeFontMark,
          tvSmallFontMark, tvStandardFontMark);
    }
    // The name comes from the app's resources, such as an entry ending in id/rlSmallFont, and is
    // appended to a fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
