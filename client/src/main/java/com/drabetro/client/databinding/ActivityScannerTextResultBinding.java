/*
 * Binds the views of activity_scanner_text_result: a LinearLayout root with a TitleView and a
 * TextView found by id. inflate builds the tree and hands its root to bind, which throws with the
 * name of the first missing child and otherwise returns an instance with both fields non-null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.title.TitleView;

public final class ActivityScannerTextResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final TextView tvContent;

  /**
   * Private, so only bind creates instances, after both lookups succeed.
   */
  private ActivityScannerTextResultBinding(@NonNull LinearLayout rootView, @NonNull TitleView titleView, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannerTextResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannerTextResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so bind gets the layout root; a true attachToParent below requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_scanner_text_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannerTextResultBinding bind(@NonNull View rootView) {

    // Tracks the id of the first required child that is missing
    int id;
    missingId: {
      // findChildViewById searches beneath the root's direct children. A view with this id that is
      // not a TitleView throws ClassCastException here.
      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups, so a missing child is reported before a
      // root of the wrong type.
      return new ActivityScannerTextResultBinding((LinearLayout) rootView, titleView, tvContent);
    }
    // Example: if titleView is found but tvContent is not, id holds R.id.tvContent and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
