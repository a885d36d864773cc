/*
 * Binds the top_component_view3_item layout: an indicator ImageView and a MarqueeView from the
 * app's topcomponent package, under a LinearLayout root. inflate creates the layout and passes its
 * root to bind. bind resolves both children by id and returns a binding only when both exist.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.topcomponent.MarqueeView;

public final class TopComponentView3ItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView indicatorView;

  @NonNull
  public final MarqueeView marqueeView;

  private TopComponentView3ItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView indicatorView, @NonNull MarqueeView marqueeView) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.marqueeView = marqueeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopComponentView3ItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopComponentView3ItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result for bind. If attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.top_component_view3_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopComponentView3ItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.indicatorView;
      ImageView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.marqueeView;
      // The found view is assigned directly to MarqueeView, so the layout element with this id
      // must be of that class, or the assignment throws ClassCastException.
      MarqueeView marqueeView = ViewBindings.findChildViewById(rootView, id);
      if (marqueeView == null) {
        break missingId;
      }

      return new TopComponentView3ItemBinding((LinearLayout) rootView, indicatorView, marqueeView);
    }
    // id still holds the id that caused the break, so the message names that view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
