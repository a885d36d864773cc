/*
 * Finds the fragment's three views by id in the given root and assigns them to its bound fields;
 * unbind sets them back to null. Each lookup throws if the id is missing or the view has the wrong
 * type, naming the field in the message.
 */
package cn.com.ralvazo.easymakeapp.ui.fusion_media;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class CountyMediaFragmnet_ViewBinding implements Unbinder {
  private CountyMediaFragmnet target;

  @UiThread
  public CountyMediaFragmnet_ViewBinding(CountyMediaFragmnet target, View source) {
    this.target = target;

    target.loadingImageView = Utils.findRequiredViewAsType(source, R.id.iv_county_media_logo, "field 'loadingImageView'", LoadingImageView.class);
    target.rvCountyMedia = Utils.findRequiredViewAsType(source, R.id.rv_county_media, "field 'rvCountyMedia'", RecyclerView.class);
    target.epfCountMediaRefrush = Utils.findRequiredViewAsType(source, R.id.epf_count_media_refrush, "field 'epfCountMediaRefrush'", EMPtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountyMediaFragmnet target = this.target;
    // A second unbind throws, because target is cleared on the first call and the fields are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingImageView = null;
    target.rvCountyMedia = null;
    target.epfCountMediaRefrush = null;
  }
}
