/*
 * Binds the activity_main layout, whose root is a RelativeLayout, to six typed children: the app's
 * BottomNavigationView, a FrameLayout container, a RelativeLayout guideView, an ImageView and two
 * TextViews. inflate creates the tree and passes its root to bind. bind looks up each child by id
 * and stops at the first one not found, throwing with its name. Otherwise it returns a holder
 * whose fields are all non-null.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.mainpager.BottomNavigationView;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout, unlike the LinearLayout roots of the other bindings here, so
   * getRoot returns that type and bind's cast requires it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final RelativeLayout guideView;

  @NonNull
  public final ImageView siteGuideIv;

  @NonNull
  public final TextView siteGuideNext;

  @NonNull
  public final TextView siteGuideText;

  private ActivityMainBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigationView, @NonNull FrameLayout container,
      @NonNull RelativeLayout guideView, @NonNull ImageView siteGuideIv,
      @NonNull TextView siteGuideNext, @NonNull TextView siteGuideText) {
    this.rootView = rootView;
    this.bottomNavigationView = bottomNavigationView;
    this.container = container;
    this.guideView = guideView;
    this.siteGuideIv = siteGuideIv;
    this.siteGuideNext = siteGuideNext;
    this.siteGuideText = siteGuideText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout parameters; the root is attached by hand so bind always gets
    // the inflated RelativeLayout. Calling with attachToParent true and a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break leaves id naming the missing child. With
    // bottomNavigationView and container both absent, only bottomNavigationView is reported.
    missingId: {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.guideView;
      RelativeLayout guideView = ViewBindings.findChildViewById(rootView, id);
      if (guideView == null) {
        break missingId;
      }

      id = R.id.siteGuideIv;
      ImageView siteGuideIv = ViewBindings.findChildViewById(rootView, id);
      if (siteGuideIv == null) {
        break missingId;
      }

      id = R.id.siteGuideNext;
      TextView siteGuideNext = ViewBindings.findChildViewById(rootView, id);
      if (siteGuideNext == null) {
        break missingId;
      }

      id = R.id.siteGuideText;
      TextView siteGuideText = ViewBindings.findChildViewById(rootView, id);
      if (siteGuideText == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if bind is handed a root that is not a
      // RelativeLayout, such as one from a layout with a different root type.
      return new ActivityMainBinding((RelativeLayout) rootView, bottomNavigationView, container,
          guideView, siteGuideIv, siteGuideNext, siteGuideText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
