/*
 * Fills the picture and live-status fields of a NewsListBigImage from its inflated view for
 * ButterKnife, finding each view by id and checking its type. unbind drops the reference to the
 * target and nulls both fields; a second call throws IllegalStateException because the target is
 * already null.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewsListBigImage_ViewBinding implements Unbinder {
  private NewsListBigImage target;

  @UiThread
  public NewsListBigImage_ViewBinding(NewsListBigImage target, View source) {
    this.target = target;

    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'mIvImage'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_live_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListBigImage target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImage = null;
    target.mTvStatus = null;
  }
}
