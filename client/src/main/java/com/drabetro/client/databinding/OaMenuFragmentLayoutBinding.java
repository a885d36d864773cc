/*
 * Inflates or wraps the oa_menu_fragment_layout resource and exposes six of its descendant views
 * as typed final fields next to a LinearLayout root. Both inflate overloads end in bind, which is
 * the only caller of the private constructor, so every instance passes the same checks. bind
 * either returns a binding whose fields are all non-null or throws, so callers can read any field
 * without testing it.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.magicindicator.HomeOaMagicIndicator;
import com.drabetro.client.view.title.TitleView;
import com.google.android.material.appbar.AppBarLayout;

public final class OaMenuFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout foldAppBarLayout;

  @NonNull
  public final View fragBgView;

  @NonNull
  public final HomeOaMagicIndicator magicIndicator;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RecyclerView topRecyclerView;

  @NonNull
  public final FrameLayout viewPagerFrame;

  private OaMenuFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout foldAppBarLayout, @NonNull View fragBgView,
      @NonNull HomeOaMagicIndicator magicIndicator, @NonNull TitleView titleView,
      @NonNull RecyclerView topRecyclerView, @NonNull FrameLayout viewPagerFrame) {
    this.rootView = rootView;
    this.foldAppBarLayout = foldAppBarLayout;
    this.fragBgView = fragBgView;
    this.magicIndicator = magicIndicator;
    this.titleView = titleView;
    this.topRecyclerView = topRecyclerView;
    this.viewPagerFrame = viewPagerFrame;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout. It returns the very view bind was
   * given, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no container to build layout params from, and the
   * root element's layout_ attributes are not applied.
   */
  @NonNull
  public static OaMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OaMenuFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching. The parent only supplies layout params, and
    // the inflater then returns the layout's own root instead of the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.oa_menu_fragment_layout, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OaMenuFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block works as a forward jump: a failed lookup breaks straight to the error path
    // below and skips the return. id keeps the ID being searched for, so after a break it names
    // the view that was not found.
    missingId: {
      id = R.id.foldAppBarLayout;
      AppBarLayout foldAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (foldAppBarLayout == null) {
        break missingId;
      }

      id = R.id.fragBgView;
      View fragBgView = ViewBindings.findChildViewById(rootView, id);
      if (fragBgView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      HomeOaMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topRecyclerView;
      RecyclerView topRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (topRecyclerView == null) {
        break missingId;
      }

      id = R.id.viewPagerFrame;
      FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerFrame == null) {
        break missingId;
      }

      return new OaMenuFragmentLayoutBinding((LinearLayout) rootView, foldAppBarLayout, fragBgView,
          magicIndicator, titleView, topRecyclerView, viewPagerFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
