/*
 * Looks up the six reply-row views in a row's view by resource ID, checks each one's type and
 * stores it on the holder's fields. unbind clears the same fields and throws if it is called a
 * second time.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.widget.RoundRectImageView;

public class VPTopicDetailListLoader$TopicReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled in; unbind sets it to null, and that null is how a repeat
   * unbind is detected.
   */
  private VPTopicDetailListLoader.TopicReplyViewHolder target;

  @UiThread
  public VPTopicDetailListLoader$TopicReplyViewHolder_ViewBinding(
      VPTopicDetailListLoader.TopicReplyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at once if the ID is missing from source or the view has
    // another type, and the message names the field.
    target.mRrivHeadImg = Utils.findRequiredViewAsType(source, R.id.rriv_headimg, "field 'mRrivHeadImg'", RoundRectImageView.class);
    target.mTvVolunteerName = Utils.findRequiredViewAsType(source, R.id.tv_volunteer_name, "field 'mTvVolunteerName'", TextView.class);
    target.mTvBestAnswer = Utils.findRequiredViewAsType(source, R.id.tv_best_answer, "field 'mTvBestAnswer'", TextView.class);
    target.mTvReplyTime = Utils.findRequiredViewAsType(source, R.id.tv_reply_time, "field 'mTvReplyTime'", TextView.class);
    target.mTvReplyDetail = Utils.findRequiredViewAsType(source, R.id.tv_reply_detail, "field 'mTvReplyDetail'", TextView.class);
    target.mTvSetBestAnswer = Utils.findRequiredViewAsType(source, R.id.tv_set_best_answer, "field 'mTvSetBestAnswer'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPTopicDetailListLoader.TopicReplyViewHolder target = this.target;
    // A second unbind fails with IllegalStateException rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRrivHeadImg = null;
    target.mTvVolunteerName = null;
    target.mTvBestAnswer = null;
    target.mTvReplyTime = null;
    target.mTvReplyDetail = null;
    target.mTvSetBestAnswer = null;
  }
}
