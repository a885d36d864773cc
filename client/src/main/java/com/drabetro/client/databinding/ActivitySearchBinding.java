/*
 * Binds the views of the activity_search layout to eighteen public fields under a LinearLayout
 * root. inflate builds the tree from that layout and passes its root to bind. bind looks up each
 * child by id in a fixed order, throws with the name of the first one that is absent, and only
 * then calls the private constructor, so every field is non-null. No field aliases the root:
 * backgroundLayout, llSearchBar and the others are all found among its descendants.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.loading.LoadingView;
import com.drabetro.client.view.magicindicator.TabMagicIndicator;
import com.drabetro.client.view.searchhot.HotSearchView;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by id under the root, so it is a different object from rootView even though both are
   * LinearLayouts.
   */
  @NonNull
  public final LinearLayout backgroundLayout;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final HotSearchView hotSearchView;

  @NonNull
  public final ImageView ivMostRelevantArrow;

  @NonNull
  public final LinearLayout llMostRelevantPack;

  @NonNull
  public final LinearLayout llSearchBar;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TabMagicIndicator magicIndicator;

  @NonNull
  public final TextView oaSearchHint;

  /**
   * Typed as plain View, so any view class with this id is accepted and no cast can fail for it.
   */
  @NonNull
  public final View obscuration;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final RelativeLayout rlSearchContent;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvMostRelevantTab;

  @NonNull
  public final TextView tvMostRelevantText;

  @NonNull
  public final TextView tvNewestTab;

  @NonNull
  public final TextView tvSearchClean;

  @NonNull
  public final FrameLayout viewPagerContainer;

  /**
   * Private; bind passes eighteen references here only after each has been checked non-null.
   */
  private ActivitySearchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundLayout, @NonNull EditText etSearch,
      @NonNull HotSearchView hotSearchView, @NonNull ImageView ivMostRelevantArrow,
      @NonNull LinearLayout llMostRelevantPack, @NonNull LinearLayout llSearchBar,
      @NonNull LoadingView loadingView, @NonNull TabMagicIndicator magicIndicator,
      @NonNull TextView oaSearchHint, @NonNull View obscuration, @NonNull RelativeLayout rlSearch,
      @NonNull RelativeLayout rlSearchContent, @NonNull TextView tvBack,
      @NonNull TextView tvMostRelevantTab, @NonNull TextView tvMostRelevantText,
      @NonNull TextView tvNewestTab, @NonNull TextView tvSearchClean,
      @NonNull FrameLayout viewPagerContainer) {
    this.rootView = rootView;
    this.backgroundLayout = backgroundLayout;
    this.etSearch = etSearch;
    this.hotSearchView = hotSearchView;
    this.ivMostRelevantArrow = ivMostRelevantArrow;
    this.llMostRelevantPack = llMostRelevantPack;
    this.llSearchBar = llSearchBar;
    this.loadingView = loadingView;
    this.magicIndicator = magicIndicator;
    this.oaSearchHint = oaSearchHint;
    this.obscuration = obscuration;
    this.rlSearch = rlSearch;
    this.rlSearchContent = rlSearchContent;
    this.tvBack = tvBack;
    this.tvMostRelevantTab = tvMostRelevantTab;
    this.tvMostRelevantText = tvMostRelevantText;
    this.tvNewestTab = tvNewestTab;
    this.tvSearchClean = tvSearchClean;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // All eighteen public fields are descendants of this view.
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no LayoutParams on the
    // returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; parent only supplies the
    // LayoutParams type.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    // Adding after inflation keeps bind working on the layout root; a true flag requires a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it still holds the id that failed.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below. The block itself
    // ends in a return, so reaching the throw always means a child was missing.
    missingId: {
      id = R.id.backgroundLayout;
      // findChildViewById searches beneath the root's direct children and returns null when
      // nothing has the id. A view with this id but of another class throws ClassCastException at
      // this assignment.
      LinearLayout backgroundLayout = ViewBindings.findChildViewById(rootView, id);
      if (backgroundLayout == null) {
        break missingId;
      }

      id = R.id.etSearch;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.hotSearchView;
      HotSearchView hotSearchView = ViewBindings.findChildViewById(rootView, id);
      if (hotSearchView == null) {
        break missingId;
      }

      id = R.id.ivMostRelevantArrow;
      ImageView ivMostRelevantArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivMostRelevantArrow == null) {
        break missingId;
      }

      id = R.id.llMostRelevantPack;
      LinearLayout llMostRelevantPack = ViewBindings.findChildViewById(rootView, id);
      if (llMostRelevantPack == null) {
        break missingId;
      }

      id = R.id.llSearchBar;
      LinearLayout llSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (llSearchBar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.magicIndicator;
      // TabMagicIndicator is a project view class, so the view with this id must be one, or a
      // subclass, or the assignment throws.
      TabMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.oaSearchHint;
      TextView oaSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (oaSearchHint == null) {
        break missingId;
      }

      id = R.id.obscuration;
      View obscuration = ViewBindings.findChildViewById(rootView, id);
      if (obscuration == null) {
        break missingId;
      }

      id = R.id.rlSearch;
      RelativeLayout rlSearch = ViewBindings.findChildViewById(rootView, id);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.rlSearchContent;
      RelativeLayout rlSearchContent = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchContent == null) {
        break missingId;
      }

      id = R.id.tvBack;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tvMostRelevantTab;
      TextView tvMostRelevantTab = ViewBindings.findChildViewById(rootView, id);
      if (tvMostRelevantTab == null) {
        break missingId;
      }

      id = R.id.tvMostRelevantText;
      TextView tvMostRelevantText = ViewBindings.findChildViewById(rootView, id);
      if (tvMostRelevantText == null) {
        break missingId;
      }

      id = R.id.tvNewestTab;
      TextView tvNewestTab = ViewBindings.findChildViewById(rootView, id);
      if (tvNewestTab == null) {
        break missingId;
      }

      id = R.id.tvSearchClean;
      TextView tvSearchClean = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchClean == null) {
        break missingId;
      }

      id = R.id.viewPagerContainer;
      // viewPagerContainer is the last id checked, so its absence is reported only when all
      // seventeen earlier lookups succeeded.
      FrameLayout viewPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerContainer == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all lookups, so a missing child is
      // reported even if the root is also of another type.
      return new ActivitySearchBinding((LinearLayout) rootView, backgroundLayout, etSearch,
          hotSearchView, ivMostRelevantArrow, llMostRelevantPack, llSearchBar, loadingView,
          magicIndicator, oaSearchHint, obscuration, rlSearch, rlSearchContent, tvBack,
          tvMostRelevantTab, tvMostRelevantText, tvNewestTab, tvSearchClean, viewPagerContainer);
    }
    // Example: with tvBack absent, the twelve lookups before it succeed and id stays R.id.tvBack.
    // getResourceName then gives a name of the form package:id/tvBack, which ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
