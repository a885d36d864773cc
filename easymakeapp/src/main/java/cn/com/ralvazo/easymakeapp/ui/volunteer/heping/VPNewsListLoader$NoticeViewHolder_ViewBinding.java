/*
 * Connects the three TextView fields of a notice row holder to the views with matching ids inside
 * the row, and sets them back to null on unbind. The constructor must run on the UI thread with
 * the row's root view as source. unbind works only once; a second call finds target already null
 * and throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPNewsListLoader$NoticeViewHolder_ViewBinding implements Unbinder {
  /**
   * Points at the bound holder until unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private VPNewsListLoader.NoticeViewHolder target;

  @UiThread
  public VPNewsListLoader$NoticeViewHolder_ViewBinding(VPNewsListLoader.NoticeViewHolder target,
      View source) {
    this.target = target;

    // If no view with this id exists under source, the lookup fails with an error that quotes the
    // field name given here.
    target.mTvNoticeTitle = Utils.findRequiredViewAsType(source, R.id.tv_notice_title, "field 'mTvNoticeTitle'", TextView.class);
    target.mTvNoticeTime = Utils.findRequiredViewAsType(source, R.id.tv_notice_time, "field 'mTvNoticeTime'", TextView.class);
    target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPNewsListLoader.NoticeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNoticeTitle = null;
    target.mTvNoticeTime = null;
    target.mTvChannelName = null;
  }
}
