/*
 * Gives typed access to the activity_privacy layout, whose root is a LinearLayout. The tree holds
 * an ImageView, a RelativeLayout, two TextViews and a WebView. inflate builds the tree and passes
 * its root to bind, which looks up the child views by id and builds the binding only if all are
 * found. Otherwise it throws, naming the missing id. The llView field is not looked up at all: it
 * is the root itself, so llView and getRoot return the same object.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;

public final class ActivityPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final RelativeLayout titleView;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webView;

  private ActivityPrivacyBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull LinearLayout llView, @NonNull RelativeLayout titleView, @NonNull TextView tvRight,
      @NonNull TextView tvTitle, @NonNull WebView webView) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llView = llView;
    this.titleView = titleView;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root, not parent, is returned and bound;
    // attaching happens only below.
    View root = inflater.inflate(R.layout.activity_privacy, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw, with id left at the view that was
    // not found; later views are then not searched.
    missingId: {
      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // llView is the root itself rather than a looked-up child, so this cast is the first point
      // where a root that is not a LinearLayout fails, with ClassCastException, before titleView
      // or later views are searched.
      LinearLayout llView = (LinearLayout) rootView;

      id = R.id.titleView;
      // Here titleView is a plain RelativeLayout, unlike the TitleView type used under the same
      // field name in other bindings, so a layout using TitleView for this id must still be a
      // RelativeLayout for the assignment to succeed.
      RelativeLayout titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; the constructor receives
      // the same object twice, as rootView and as llView.
      return new ActivityPrivacyBinding((LinearLayout) rootView, ivBack, llView, titleView, tvRight,
          tvTitle, webView);
    }
    // Converts the failing id into its package:id/entry resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
