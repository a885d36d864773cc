/*
 * Assigns a SkyOperationBar's seven view fields by looking up their ids under a source view, and
 * clears them again on unbind. A lookup throws if its id is missing or the view has the wrong
 * type. unbind throws on a second call because the first call nulls the target reference.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class SkyOperationBar_ViewBinding implements Unbinder {
  private SkyOperationBar target;

  @UiThread
  public SkyOperationBar_ViewBinding(SkyOperationBar target, View source) {
    this.target = target;

    target.mEditComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'mEditComment'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.iv_comment_count, "field 'mComment'", ImageView.class);
    target.mIv_web_share = Utils.findRequiredViewAsType(source, R.id.iv_web_share, "field 'mIv_web_share'", ImageView.class);
    target.iv_web_more = Utils.findRequiredViewAsType(source, R.id.iv_web_more, "field 'iv_web_more'", ImageView.class);
    target.mCollection = Utils.findRequiredViewAsType(source, R.id.ll_news_sky_collect, "field 'mCollection'", LinearLayout.class);
    target.mLike = Utils.findRequiredViewAsType(source, R.id.ll_news_sky_like, "field 'mLike'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SkyOperationBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mEditComment = null;
    target.mTvCommentCount = null;
    target.mComment = null;
    target.mIv_web_share = null;
    target.iv_web_more = null;
    target.mCollection = null;
    target.mLike = null;
  }
}
