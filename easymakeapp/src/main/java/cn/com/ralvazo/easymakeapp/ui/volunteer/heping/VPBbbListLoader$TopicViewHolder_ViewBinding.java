/*
 * Binds the four text views of a topic list row to the fields of a TopicViewHolder by resource id,
 * following ButterKnife's Unbinder contract. The constructor fills the fields. unbind clears them
 * and can succeed only once, because it also drops the stored target.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPBbbListLoader$TopicViewHolder_ViewBinding implements Unbinder {
  private VPBbbListLoader.TopicViewHolder target;

  @UiThread
  public VPBbbListLoader$TopicViewHolder_ViewBinding(VPBbbListLoader.TopicViewHolder target,
                                                     View source) {
    this.target = target;

    // The quoted field name is the description ButterKnife uses in its error if the id is missing
    // from the row layout or the view is not a TextView.
    target.mTvTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTvTopicTitle'", TextView.class);
    target.mTvTopicTime = Utils.findRequiredViewAsType(source, R.id.tv_topic_time, "field 'mTvTopicTime'", TextView.class);
    target.mTvHasReplyHint = Utils.findRequiredViewAsType(source, R.id.tv_has_reply_hint, "field 'mTvHasReplyHint'", TextView.class);
    target.mTvCategoryName = Utils.findRequiredViewAsType(source, R.id.tv_category_name, "field 'mTvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPBbbListLoader.TopicViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopicTitle = null;
    target.mTvTopicTime = null;
    target.mTvHasReplyHint = null;
    target.mTvCategoryName = null;
  }
}
