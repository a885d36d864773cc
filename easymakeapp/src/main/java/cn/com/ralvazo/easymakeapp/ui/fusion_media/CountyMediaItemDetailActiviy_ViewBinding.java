/*
 * Looks up the detail screen's six views by id, writes them into its bound fields, and clears them
 * again on unbind. The one-argument constructor binds against the activity window's decor view, so
 * the content layout must already be set when it runs. Each lookup throws when its view is missing
 * or has another type.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

import com.chanven.lib.cptr.PtrFrameLayout;

public class CountyMediaItemDetailActiviy_ViewBinding implements Unbinder {
  private CountyMediaItemDetailActiviy target;

  @UiThread
  public CountyMediaItemDetailActiviy_ViewBinding(CountyMediaItemDetailActiviy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountyMediaItemDetailActiviy_ViewBinding(CountyMediaItemDetailActiviy target, View source) {
    this.target = target;

    // Errors name the field, e.g. field 'mPtr', which points at the binding that failed.
    target.mCounty_item_click_back = Utils.findRequiredViewAsType(source, R.id.county_item_click_back, "field 'mCounty_item_click_back'", ImageView.class);
    target.mCounty_item_tv_title = Utils.findRequiredViewAsType(source, R.id.county_item_tv_title, "field 'mCounty_item_tv_title'", TextView.class);
    target.mSetting_view = Utils.findRequiredViewAsType(source, R.id.county_item_click_setting, "field 'mSetting_view'", ImageView.class);
    target.mPtr = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtr'", PtrFrameLayout.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoading'", LoadingImageView.class);
  }

  /**
   * unbind may run once: it nulls target first, so a second call throws, and the view fields are
   * nulled so the activity keeps no views afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    CountyMediaItemDetailActiviy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCounty_item_click_back = null;
    target.mCounty_item_tv_title = null;
    target.mSetting_view = null;
    target.mPtr = null;
    target.mRvNews = null;
    target.mLoading = null;
  }
}
