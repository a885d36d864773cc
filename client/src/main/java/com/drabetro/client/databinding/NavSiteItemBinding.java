/*
 * Binds the nav_site_item layout: a LinearLayout root with a text view for the site name and an
 * image view as its mark. Both inflate overloads end in bind, which requires both children and
 * throws if either is absent. The root is cast to LinearLayout, so the layout's outermost element
 * must be one.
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

public final class NavSiteItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final ImageView siteNameMark;

  private NavSiteItemBinding(@NonNull LinearLayout rootView, @NonNull TextView siteName,
      @NonNull ImageView siteNameMark) {
    this.rootView = rootView;
    this.siteName = siteName;
    this.siteNameMark = siteNameMark;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavSiteItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavSiteItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view; the addView below does, and only when attachToParent
    // is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.nav_site_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavSiteItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup; if siteName is missing, siteNameMark is never searched for and
    // the error names siteName.
    int id;
    missingId: {
      id = R.id.siteName;
      TextView siteName = ViewBindings.findChildViewById(rootView, id);
      if (siteName == null) {
        break missingId;
      }

      id = R.id.siteNameMark;
      ImageView siteNameMark = ViewBindings.findChildViewById(rootView, id);
      if (siteNameMark == null) {
        break missingId;
      }

      // This line is reached only when both views were found; a root of another type fails this
      // cast with ClassCastException.
      return new NavSiteItemBinding((LinearLayout) rootView, siteName, siteNameMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
