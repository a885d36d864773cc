/*
 * ButterKnife binder for the content row holder. It resolves the first-letter header text, the
 * clickable row layout, the rounded image and the title from the row's root view into the holder's
 * fields, and unbind later nulls all four so the holder no longer references those views.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

public class MinShengDictFragment$DictContentViewHolder_ViewBinding implements Unbinder {
  private MinShengDictFragment.DictContentViewHolder target;

  @UiThread
  public MinShengDictFragment$DictContentViewHolder_ViewBinding(
      MinShengDictFragment.DictContentViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the requested class, and the
    // quoted field name appears in that error message.
    target.mTvDictChannelFirstLetter = Utils.findRequiredViewAsType(source, R.id.tv_dict_channel_first_letter, "field 'mTvDictChannelFirstLetter'", TextView.class);
    target.mLineDictItem = Utils.findRequiredViewAsType(source, R.id.line_dict_item, "field 'mLineDictItem'", LinearLayout.class);
    target.mRrivDictItemImg = Utils.findRequiredViewAsType(source, R.id.rriv_dict_item_img, "field 'mRrivDictItemImg'", RoundRectImageView.class);
    target.mTvDictItemTitle = Utils.findRequiredViewAsType(source, R.id.tv_dict_item_title, "field 'mTvDictItemTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MinShengDictFragment.DictContentViewHolder target = this.target;
    // Clearing target on the first call makes any repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDictChannelFirstLetter = null;
    target.mLineDictItem = null;
    target.mRrivDictItemImg = null;
    target.mTvDictItemTitle = null;
  }
}
