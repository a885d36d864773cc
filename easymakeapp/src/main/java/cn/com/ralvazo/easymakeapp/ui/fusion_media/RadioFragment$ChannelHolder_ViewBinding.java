/*
 * Each instance fills the three views of one radio channel row into RadioFragment.ChannelHolder as
 * soon as it is constructed, looking each view up by id in the row view. unbind clears those
 * fields again and can succeed only once, because it nulls its own target first.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class RadioFragment$ChannelHolder_ViewBinding implements Unbinder {
  private RadioFragment.ChannelHolder target;

  @UiThread
  public RadioFragment$ChannelHolder_ViewBinding(RadioFragment.ChannelHolder target, View source) {
    this.target = target;

    // The icon comes from iv_radio_icon, while the television holder reads iv_tv_icon from the
    // same row layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_radio_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadioFragment.ChannelHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
