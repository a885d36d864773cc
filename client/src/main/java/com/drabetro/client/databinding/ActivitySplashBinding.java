/*
 * Binds the activity_splash layout to typed fields. inflate turns the resource into a view tree,
 * and bind looks up its twelve required children in a fixed order. The private constructor stores
 * those children with the RelativeLayout root. The fields are final and set once. A missing child
 * makes bind throw rather than return a binding with gaps.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.drabetro.client.R;
import com.drabetro.client.view.PointerView;
import com.drabetro.client.view.advertisement.StartAdView;

public final class ActivitySplashBinding implements ViewBinding {
  /**
   * Root exposed through getRoot; bind fills it by casting the given view to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as TextView, so any TextView subclass under this id satisfies bind; a view of an
   * unrelated class fails the assignment with ClassCastException.
   */
  @NonNull
  public final TextView btnRefreshNetWork;

  @NonNull
  public final FrameLayout flSlideView;

  @NonNull
  public final LinearLayout llNoNetWork;

  @NonNull
  public final LinearLayout llNoNetWorkSwitch;

  @NonNull
  public final LinearLayout llSkip;

  @NonNull
  public final PointerView pointerView;

  @NonNull
  public final RelativeLayout rlSplashLogo;

  /**
   * bind only finds these views; no video source, adapter or listener is set here, so callers must
   * configure the VideoView, ViewPager and the other children themselves.
   */
  @NonNull
  public final VideoView splashVideo;

  @NonNull
  public final StartAdView startAdView;

  @NonNull
  public final TextView tvExperience;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final ViewPager vpStartslide;

  /**
   * Reached only from bind, after every argument has been checked for null.
   */
  private ActivitySplashBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView btnRefreshNetWork, @NonNull FrameLayout flSlideView,
      @NonNull LinearLayout llNoNetWork, @NonNull LinearLayout llNoNetWorkSwitch,
      @NonNull LinearLayout llSkip, @NonNull PointerView pointerView,
      @NonNull RelativeLayout rlSplashLogo, @NonNull VideoView splashVideo,
      @NonNull StartAdView startAdView, @NonNull TextView tvExperience, @NonNull TextView tvTime,
      @NonNull ViewPager vpStartslide) {
    this.rootView = rootView;
    this.btnRefreshNetWork = btnRefreshNetWork;
    this.flSlideView = flSlideView;
    this.llNoNetWork = llNoNetWork;
    this.llNoNetWorkSwitch = llNoNetWorkSwitch;
    this.llSkip = llSkip;
    this.pointerView = pointerView;
    this.rlSplashLogo = rlSplashLogo;
    this.splashVideo = splashVideo;
    this.startAdView = startAdView;
    this.tvExperience = tvExperience;
    this.tvTime = tvTime;
    this.vpStartslide = vpStartslide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching turned off.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned view is the layout root; parent only
    // shapes its layout parameters.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    // attachToParent true needs a non-null parent; the root is added before bind runs, so a bind
    // failure leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress so the error after the block can name it.
    int id;
    missingId: {
      // Lookups follow the field order, and the first missing child ends the search. For example,
      // with btnRefreshNetWork present and flSlideView absent, the message names flSlideView and
      // nothing from llNoNetWork onward is looked up.
      id = R.id.btnRefreshNetWork;
      TextView btnRefreshNetWork = ViewBindings.findChildViewById(rootView, id);
      if (btnRefreshNetWork == null) {
        break missingId;
      }

      id = R.id.flSlideView;
      FrameLayout flSlideView = ViewBindings.findChildViewById(rootView, id);
      if (flSlideView == null) {
        break missingId;
      }

      id = R.id.llNoNetWork;
      LinearLayout llNoNetWork = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetWork == null) {
        break missingId;
      }

      id = R.id.llNoNetWorkSwitch;
      LinearLayout llNoNetWorkSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llNoNetWorkSwitch == null) {
        break missingId;
      }

      id = R.id.llSkip;
      LinearLayout llSkip = ViewBindings.findChildViewById(rootView, id);
      if (llSkip == null) {
        break missingId;
      }

      id = R.id.pointerView;
      PointerView pointerView = ViewBindings.findChildViewById(rootView, id);
      if (pointerView == null) {
        break missingId;
      }

      id = R.id.rlSplashLogo;
      RelativeLayout rlSplashLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlSplashLogo == null) {
        break missingId;
      }

      id = R.id.splashVideo;
      VideoView splashVideo = ViewBindings.findChildViewById(rootView, id);
      if (splashVideo == null) {
        break missingId;
      }

      id = R.id.startAdView;
      StartAdView startAdView = ViewBindings.findChildViewById(rootView, id);
      if (startAdView == null) {
        break missingId;
      }

      id = R.id.tvExperience;
      TextView tvExperience = ViewBindings.findChildViewById(rootView, id);
      if (tvExperience == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vpStartslide;
      ViewPager vpStartslide = ViewBindings.findChildViewById(rootView, id);
      if (vpStartslide == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, or it throws ClassCastException
      // after all twelve lookups have passed.
      return new ActivitySplashBinding((RelativeLayout) rootView, btnRefreshNetWork, flSlideView,
          llNoNetWork, llNoNetWorkSwitch, llSkip, pointerView, rlSplashLogo, splashVideo,
          startAdView, tvExperience, tvTime, vpStartslide);
    }
    // Converts the failing id to its package:type/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
