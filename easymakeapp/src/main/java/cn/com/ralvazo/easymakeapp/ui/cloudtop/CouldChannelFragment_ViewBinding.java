/*
 * Connects CouldChannelFragment's annotated fields to views found by id in source, and routes
 * three click targets to clickBack, clickBottom and clickMenu through Butter Knife's
 * DebouncingOnClickListener. The required-view lookups fail at bind time if a view is missing or
 * has the wrong type. unbind nulls the fragment's view fields and detaches every listener, and it
 * may run only once per binding.
 */
package cn.com.ralvazo.easymakeapp.ui.cloudtop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

public class CouldChannelFragment_ViewBinding implements Unbinder {
  private CouldChannelFragment target;

  /**
   * The click views are kept here so unbind can remove their listeners. The menu view has no
   * matching field on the fragment.
   */
  private View backClickView;

  private View bottomClickView;

  private View menuClickView;

  @UiThread
  public CouldChannelFragment_ViewBinding(final CouldChannelFragment target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_ab_title, "field 'mTvTitle'", TextView.class);
    // The back view serves as both the mBack field and a click target, so a single lookup covers
    // both.
    view = Utils.findRequiredView(source, R.id.iv_ab_back, "field 'mBack' and method 'clickBack'");
    target.mBack = view;
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack(p0);
      }
    });
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ColorIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_bottom_button, "field 'mIvBottomButton' and method 'clickBottom'");
    // castView checks that the bottom view found above is an ImageView before it is stored in the
    // field.
    target.mIvBottomButton = Utils.castView(view, R.id.iv_bottom_button, "field 'mIvBottomButton'", ImageView.class);
    bottomClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBottom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ab_menu, "method 'clickMenu'");
    menuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMenu(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouldChannelFragment target = this.target;
    // Clearing target first makes a second unbind call throw instead of detaching listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mBack = null;
    target.mIndicator = null;
    target.mViewPager = null;
    target.mLoading = null;
    target.mIvBottomButton = null;

    // Removing the listeners stops them from holding the old fragment through target.
    backClickView.setOnClickListener(null);
    backClickView = null;
    bottomClickView.setOnClickListener(null);
    bottomClickView = null;
    menuClickView.setOnClickListener(null);
    menuClickView = null;
  }
}
