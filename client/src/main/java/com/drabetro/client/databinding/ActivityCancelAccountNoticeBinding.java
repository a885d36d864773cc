/*
 * Gives typed access to the TitleView, TextView and WebView of the activity_cancel_account_notice
 * layout. inflate produces the root, and bind checks that all three ids are present under it
 * before building the binding. If any is missing, bind throws and names the first one.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class ActivityCancelAccountNoticeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as TitleView, a separate class from the TitleView2 used in ActivityAudioDetailBinding.
   * The layout must declare TitleView or a subclass for this id.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvHasReadNotice;

  @NonNull
  public final WebView webView;

  private ActivityCancelAccountNoticeBinding(@NonNull LinearLayout rootView,
      @NonNull TitleView titleView, @NonNull TextView tvHasReadNotice, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvHasReadNotice = tvHasReadNotice;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCancelAccountNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCancelAccountNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so bind receives the layout root even when a parent is
    // given.
    View root = inflater.inflate(R.layout.activity_cancel_account_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCancelAccountNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvHasReadNotice;
      TextView tvHasReadNotice = ViewBindings.findChildViewById(rootView, id);
      if (tvHasReadNotice == null) {
        break missingId;
      }

      // Found by the same R.id.webView as in other layouts. The search is limited to this root, so
      // only this layout's WebView can match.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityCancelAccountNoticeBinding((LinearLayout) rootView, titleView,
          tvHasReadNotice, webView);
    }
    // Reached only through a break, with id holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
