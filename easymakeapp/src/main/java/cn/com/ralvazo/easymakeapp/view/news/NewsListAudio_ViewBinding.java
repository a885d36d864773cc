/*
 * Binds NewsListAudio's duration text, duration block and left image from the given root. Each id
 * must be present or binding throws with the field name, and unbind nulls all three once.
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

public class NewsListAudio_ViewBinding implements Unbinder {
  private NewsListAudio target;

  @UiThread
  public NewsListAudio_ViewBinding(NewsListAudio target, View source) {
    this.target = target;

    target.mTvDuration = Utils.findRequiredViewAsType(source, R.id.tv_news_list_duration, "field 'mTvDuration'", TextView.class);
    target.mDurationView = Utils.findRequiredView(source, R.id.ll_news_list_duration, "field 'mDurationView'");
    target.mIvLeftImage = Utils.findRequiredViewAsType(source, R.id.iv_news_list_left_image, "field 'mIvLeftImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAudio target = this.target;
    // A repeated unbind throws IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDuration = null;
    target.mDurationView = null;
    target.mIvLeftImage = null;
  }
}
