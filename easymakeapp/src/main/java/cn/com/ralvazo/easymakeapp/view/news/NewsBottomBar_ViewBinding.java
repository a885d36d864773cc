/*
 * Binds the six annotated NewsBottomBar views from the strip passed as source, and unbind nulls
 * them again. Unlike the tag, play-time and date views, each of these must exist, or binding fails
 * with an exception naming the field.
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

public class NewsBottomBar_ViewBinding implements Unbinder {
  private NewsBottomBar target;

  @UiThread
  public NewsBottomBar_ViewBinding(NewsBottomBar target, View source) {
    this.target = target;

    target.mPraiseNumView = Utils.findRequiredView(source, R.id.ll_praise_num, "field 'mPraiseNumView'");
    target.mTvPraiseNum = Utils.findRequiredViewAsType(source, R.id.tv_news_list_praise_num, "field 'mTvPraiseNum'", TextView.class);
    target.mBtnNotInterest = Utils.findRequiredView(source, R.id.iv_not_interest_news, "field 'mBtnNotInterest'");
    target.mIvSourceIcon = Utils.findRequiredViewAsType(source, R.id.iv_news_list_source_icon, "field 'mIvSourceIcon'", ImageView.class);
    target.mTvSource = Utils.findRequiredViewAsType(source, R.id.tv_news_list_source, "field 'mTvSource'", TextView.class);
    target.tv_news_list_ts_gentie = Utils.findRequiredViewAsType(source, R.id.tv_news_list_ts_gentie, "field 'tv_news_list_ts_gentie'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsBottomBar target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPraiseNumView = null;
    target.mTvPraiseNum = null;
    target.mBtnNotInterest = null;
    target.mIvSourceIcon = null;
    target.mTvSource = null;
    target.tv_news_list_ts_gentie = null;
  }
}
