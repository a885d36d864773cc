/*
 * Finds NewTopicNewsDetailActivity's five views by id under a root view and assigns them to its
 * fields; unbind nulls them again. No click listeners are set, so unbinding only clears the
 * fields. unbind may run once, since target is set to null on the first call.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class NewTopicNewsDetailActivity_ViewBinding implements Unbinder {
  private NewTopicNewsDetailActivity target;

  @UiThread
  public NewTopicNewsDetailActivity_ViewBinding(NewTopicNewsDetailActivity target) {
    // Searches the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewTopicNewsDetailActivity_ViewBinding(NewTopicNewsDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another type, and the error names
    // the quoted field.
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.new_tp_all_guide_view_tpoic_imagview = Utils.findRequiredViewAsType(source, R.id.new_tp_all_guide_view_tpoic_imagview, "field 'new_tp_all_guide_view_tpoic_imagview'", ImageView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.new_tp_all_guide_view_tabs, "field 'magic_indicator'", MagicIndicator.class);
    target.selves_pager = Utils.findRequiredViewAsType(source, R.id.new_tp_all_guide_view_vp, "field 'selves_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewTopicNewsDetailActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.mLoading = null;
    target.new_tp_all_guide_view_tpoic_imagview = null;
    target.magic_indicator = null;
    target.selves_pager = null;
  }
}
