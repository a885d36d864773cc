/*
 * Binds the kongo_view_style_10 layout, a FrameLayout root wrapping one XBanner, to a final field.
 * inflate builds the tree and calls bind. bind requires xBannerView and throws a
 * NullPointerException naming it when it is absent.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.stx.xhb.androidx.XBanner;

public final class KongoViewStyle10Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final XBanner xBannerView;

  private KongoViewStyle10Binding(@NonNull FrameLayout rootView, @NonNull XBanner xBannerView) {
    this.rootView = rootView;
    this.xBannerView = xBannerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KongoViewStyle10Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KongoViewStyle10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching goes through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.kongo_view_style_10, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KongoViewStyle10Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.xBannerView;
      XBanner xBannerView = ViewBindings.findChildViewById(rootView, id);
      if (xBannerView == null) {
        break missingId;
      }

      // With only one child to find, reaching this line means xBannerView exists. The FrameLayout
      // cast can still throw a ClassCastException for a different root.
      return new KongoViewStyle10Binding((FrameLayout) rootView, xBannerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
