/*
 * Binds R.layout.fragment_link, a LinearLayout root with six required descendants:
 * floatDialogView, the two plain Views fragBgView and headerBgView, loadingView, rlLayout and
 * webView. Both inflate overloads end in bind, which looks the children up one by one, recording
 * each id before its search. The binding is built only if all six are found. Otherwise the
 * recorded id is converted to its resource name and thrown in a NullPointerException.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.advertisement.FloatDialogView;
import com.drabetro.client.view.loading.LoadingView;

public final class FragmentLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatDialogView floatDialogView;

  /**
   * This field is typed as plain View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View fragBgView;

  @NonNull
  public final View headerBgView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RelativeLayout rlLayout;

  @NonNull
  public final WebView webView;

  private FragmentLinkBinding(@NonNull LinearLayout rootView,
      @NonNull FloatDialogView floatDialogView, @NonNull View fragBgView,
      @NonNull View headerBgView, @NonNull LoadingView loadingView,
      @NonNull RelativeLayout rlLayout, @NonNull WebView webView) {
    this.rootView = rootView;
    this.floatDialogView = floatDialogView;
    this.fragBgView = fragBgView;
    this.headerBgView = headerBgView;
    this.loadingView = loadingView;
    this.rlLayout = rlLayout;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params, but attachToRoot is false. Adding happens separately
    // below, and calling with attachToParent true and a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.floatDialogView;
      FloatDialogView floatDialogView = ViewBindings.findChildViewById(rootView, id);
      if (floatDialogView == null) {
        break missingId;
      }

      id = R.id.fragBgView;
      // Unlike the typed lookups, this assignment cannot fail on type, since every view is a View;
      // only absence breaks out.
      View fragBgView = ViewBindings.findChildViewById(rootView, id);
      if (fragBgView == null) {
        break missingId;
      }

      id = R.id.headerBgView;
      View headerBgView = ViewBindings.findChildViewById(rootView, id);
      if (headerBgView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlLayout;
      RelativeLayout rlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlLayout == null) {
        break missingId;
      }

      id = R.id.webView;
      // This is the last lookup: reaching the return below means all six ids resolved. If only
      // webView is absent, the error names webView after five successful searches.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new FragmentLinkBinding((LinearLayout) rootView, floatDialogView, fragBgView,
          headerBgView, loadingView, rlLayout, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
