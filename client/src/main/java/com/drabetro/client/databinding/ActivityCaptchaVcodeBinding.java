/*
 * Gives typed access to the LoadingView, RelativeLayout and WebView of the activity_captcha_vcode
 * layout. inflate creates the layout, and bind looks up the three views in order. The binding is
 * built only when all three exist; otherwise bind throws and names the first id it could not find.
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
import com.drabetro.client.view.loading.LoadingView;

public final class ActivityCaptchaVcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  /**
   * The binding stores only references, so whether rlWebview contains webView depends on the
   * layout, not on this class.
   */
  @NonNull
  public final RelativeLayout rlWebview;

  @NonNull
  public final WebView webView;

  private ActivityCaptchaVcodeBinding(@NonNull LinearLayout rootView,
      @NonNull LoadingView loadingView, @NonNull RelativeLayout rlWebview,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.rlWebview = rlWebview;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptchaVcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptchaVcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind must search.
    // Attaching is done explicitly below.
    View root = inflater.inflate(R.layout.activity_captcha_vcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptchaVcodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.rlWebview;
      RelativeLayout rlWebview = ViewBindings.findChildViewById(rootView, id);
      if (rlWebview == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups have succeeded.
      return new ActivityCaptchaVcodeBinding((LinearLayout) rootView, loadingView, rlWebview,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if rlWebview were missing, loadingView would already have been found, and the
    // message would end in id/rlWebview.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
