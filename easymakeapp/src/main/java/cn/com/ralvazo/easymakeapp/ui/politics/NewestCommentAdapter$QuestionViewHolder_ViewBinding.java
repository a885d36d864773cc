/*
 * Looks up the seven views of one question row inside the row's root view and stores them in the
 * fields of a NewestCommentAdapter.QuestionViewHolder. unbind() clears those fields again, so they
 * are non-null only between construction and the first unbind() call.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class NewestCommentAdapter$QuestionViewHolder_ViewBinding implements Unbinder {
  private NewestCommentAdapter.QuestionViewHolder target;

  @UiThread
  public NewestCommentAdapter$QuestionViewHolder_ViewBinding(NewestCommentAdapter.QuestionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when source has no view with this id or the view is not of the
    // given class; the quoted text names the field in that error message.
    target.mLineMessage = Utils.findRequiredViewAsType(source, R.id.item_message, "field 'mLineMessage'", LinearLayout.class);
    target.mTvMessageTitle = Utils.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
    target.mIvMessageItemTimeout = Utils.findRequiredViewAsType(source, R.id.iv_message_item_timeout, "field 'mIvMessageItemTimeout'", ImageView.class);
    target.mIvMessageItemReply = Utils.findRequiredViewAsType(source, R.id.iv_message_item_reply, "field 'mIvMessageItemReply'", ImageView.class);
    target.mTvMessageItemTime = Utils.findRequiredViewAsType(source, R.id.tv_message_item_time, "field 'mTvMessageItemTime'", TextView.class);
    target.mTvMessageItemSource = Utils.findRequiredViewAsType(source, R.id.tv_message_item_source, "field 'mTvMessageItemSource'", TextView.class);
    target.mIvMessageItemImg = Utils.findRequiredViewAsType(source, R.id.iv_message_item_img, "field 'mIvMessageItemImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewestCommentAdapter.QuestionViewHolder target = this.target;
    // target is set to null on the first call, so a second unbind() stops here with an exception
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineMessage = null;
    target.mTvMessageTitle = null;
    target.mIvMessageItemTimeout = null;
    target.mIvMessageItemReply = null;
    target.mTvMessageItemTime = null;
    target.mTvMessageItemSource = null;
    target.mIvMessageItemImg = null;
  }
}
