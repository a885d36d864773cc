/*
 * Connects the five view fields of HudongNewsActivity to the views with the matching ids, and
 * clears them again later. Each lookup goes through Utils.findRequiredView or
 * findRequiredViewAsType, which throw an exception naming the field when a view is missing or has
 * the wrong class. unbind nulls the fields and the target, so a second call throws
 * IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

public class HudongNewsActivity_ViewBinding implements Unbinder {
  private HudongNewsActivity target;

  @UiThread
  public HudongNewsActivity_ViewBinding(HudongNewsActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HudongNewsActivity_ViewBinding(HudongNewsActivity target, View source) {
    this.target = target;

    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", HuDongVideoView.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'mIndicator'", ColorIndicator.class);
    // mContentView is declared as a plain View, so no class check is done.
    target.mContentView = Utils.findRequiredView(source, R.id.ll_content, "field 'mContentView'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HudongNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVideoView = null;
    target.mIndicator = null;
    target.mContentView = null;
    target.mViewPager = null;
    target.mLoading = null;
  }
}
