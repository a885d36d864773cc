/*
 * ButterKnife binding for ShuangWeiFragment: the constructor looks up the tab bar and pager,
 * stores them in the fragment's fields, and hooks debounced clicks on the avatar and search views
 * to openMine and openSearch. unbind undoes all of this, clearing the fragment's view fields and
 * detaching both click listeners.
 */
package cn.com.ralvazo.easymakeapp.ui.quxian;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

import com.flyco.tablayout.SegmentTabLayout;

public class ShuangWeiFragment_ViewBinding implements Unbinder {
  private ShuangWeiFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners later.
   */
  private View view2131231033;

  private View view2131231785;

  @UiThread
  public ShuangWeiFragment_ViewBinding(final ShuangWeiFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup, so a layout missing the view or holding one of the wrong type fails here,
    // with the field name in the message.
    target.mTb_tianshan_switch = Utils.findRequiredViewAsType(source, R.id.tb_tianshan_switch, "field 'mTb_tianshan_switch'", SegmentTabLayout.class);
    target.mVp_tian_shan_hao = Utils.findRequiredViewAsType(source, R.id.vp_tain_shan_hao, "field 'mVp_tian_shan_hao'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "method 'openMine'");
    view2131231033 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMine(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'openSearch'");
    view2131231785 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShuangWeiFragment target = this.target;
    // A second call to unbind throws, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTb_tianshan_switch = null;
    target.mVp_tian_shan_hao = null;

    view2131231033.setOnClickListener(null);
    view2131231033 = null;
    view2131231785.setOnClickListener(null);
    view2131231785 = null;
  }
}
