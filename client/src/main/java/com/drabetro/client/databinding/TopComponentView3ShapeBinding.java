/*
 * Wraps the top_component_view3_shape layout. Its binding exposes only the LinearLayout root,
 * because no child view is looked up. inflate creates the layout, and bind wraps whatever view it
 * is given.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.R;

public final class TopComponentView3ShapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private TopComponentView3ShapeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopComponentView3ShapeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopComponentView3ShapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.top_component_view3_shape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopComponentView3ShapeBinding bind(@NonNull View rootView) {
    // This is the only check bind makes. A null rootView throws NullPointerException naming the
    // argument. A non-null view that is not a LinearLayout fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TopComponentView3ShapeBinding((LinearLayout) rootView);
  }
}
