/*
 * ButterKnife binder for the channel row holder. The constructor looks up the row's text view and
 * image view in the given root view and assigns them to the holder, failing if either is missing
 * or has the wrong type. unbind nulls both fields and may run only once.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MinShengDictFragment$DictChannelViewHolder_ViewBinding implements Unbinder {
  private MinShengDictFragment.DictChannelViewHolder target;

  @UiThread
  public MinShengDictFragment$DictChannelViewHolder_ViewBinding(
      MinShengDictFragment.DictChannelViewHolder target, View source) {
    this.target = target;

    target.mTvDictChannelItem = Utils.findRequiredViewAsType(source, R.id.tv_dict_channel_item, "field 'mTvDictChannelItem'", TextView.class);
    target.mIvDictChannelItem = Utils.findRequiredViewAsType(source, R.id.iv_dict_channel_item, "field 'mIvDictChannelItem'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinShengDictFragment.DictChannelViewHolder target = this.target;
    // A second unbind call throws here, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDictChannelItem = null;
    target.mIvDictChannelItem = null;
  }
}
