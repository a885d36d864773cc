/*
 * Each instance fills the icon, title and subtitle of a television channel row into
 * TelevisionFragment.ChannelHolder when constructed, looking each view up by id in the row view.
 * unbind clears those fields and can succeed only once, since a second call sees the nulled target
 * and throws.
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

public class TelevisionFragment$ChannelHolder_ViewBinding implements Unbinder {
  private TelevisionFragment.ChannelHolder target;

  @UiThread
  public TelevisionFragment$ChannelHolder_ViewBinding(TelevisionFragment.ChannelHolder target,
      View source) {
    this.target = target;

    // The icon here is iv_tv_icon, while the radio holder binds iv_radio_icon from the same row
    // layout.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_tv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TelevisionFragment.ChannelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
  }
}
