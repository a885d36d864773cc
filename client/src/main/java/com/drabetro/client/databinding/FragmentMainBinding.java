/*
 * Binds R.layout.fragment_main, whose FrameLayout root must contain six children: appBarLayout,
 * floatDialogView, headerView, ivTopBg, magicIndicator and viewPagerFrame. inflate creates the
 * tree, attaches it only when asked, and calls bind. bind searches for each child in that order,
 * keeping the current id so a failed search can report it. All six must be found before the
 * constructor runs. Failure raises a NullPointerException with the missing id's resource name, and
 * no binding is returned.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.advertisement.FloatDialogView;
import com.drabetro.client.view.magicindicator.HomeMagicIndicator;
import com.drabetro.client.view.mainpager.HeaderView;
import com.google.android.material.appbar.AppBarLayout;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatDialogView floatDialogView;

  @NonNull
  public final HeaderView headerView;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final HomeMagicIndicator magicIndicator;

  @NonNull
  public final FrameLayout viewPagerFrame;

  /**
   * Parameters are taken by position, in the order bind passes them. bind calls this only after
   * every lookup succeeded, so no argument is null.
   */
  private FragmentMainBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout, @NonNull FloatDialogView floatDialogView, @NonNull HeaderView headerView, @NonNull ImageView ivTopBg, @NonNull HomeMagicIndicator magicIndicator, @NonNull FrameLayout viewPagerFrame) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.floatDialogView = floatDialogView;
    this.headerView = headerView;
    this.ivTopBg = ivTopBg;
    this.magicIndicator = magicIndicator;
    this.viewPagerFrame = viewPagerFrame;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root gets parent's layout params, and the addView below is
    // the only place the root is attached.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {

    // Tracks the id of the first required child that is missing
    int id;
    missingId: {
      id = R.id.appBarLayout;
      // The generic lookup result is cast on assignment, so a view with this id that is not an
      // AppBarLayout throws ClassCastException instead of breaking out.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.floatDialogView;
      FloatDialogView floatDialogView = ViewBindings.findChildViewById(rootView, id);
      if (floatDialogView == null) {
        break missingId;
      }

      id = R.id.headerView;
      HeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.ivTopBg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      HomeMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.viewPagerFrame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      // Trace: suppose appBarLayout through headerView resolve but ivTopBg does not. Then id holds
      // R.id.ivTopBg at the break, magicIndicator and viewPagerFrame are never searched, and this
      // line is skipped.
      return new FragmentMainBinding((FrameLayout) rootView, appBarLayout, floatDialogView, headerView, ivTopBg, magicIndicator, viewPagerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
