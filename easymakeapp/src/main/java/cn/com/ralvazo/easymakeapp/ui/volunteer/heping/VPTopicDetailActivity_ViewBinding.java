/*
 * Connects VPTopicDetailActivity's three view fields to views found by id under a root view, and
 * routes taps on the reply view to its reply method. unbind clears those fields and the listener,
 * and it can succeed only once.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;

public class VPTopicDetailActivity_ViewBinding implements Unbinder {
  private VPTopicDetailActivity target;

  private View replyView;

  @UiThread
  public VPTopicDetailActivity_ViewBinding(VPTopicDetailActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VPTopicDetailActivity_ViewBinding(VPTopicDetailActivity target, View source) {
    this.target = target;

    // The description strings name the field in the error raised when a required view is missing
    // or has the wrong type.
    target.mPtrFrameLayout = Utils.findRequiredViewAsType(source, R.id.ptr, "field 'mPtrFrameLayout'", EMPtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    // tv_reply is looked up once, serves both the field and the click, and is kept in replyView so
    // that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.tv_reply, "field 'mTvReply' and method 'reply'");
    target.mTvReply = Utils.castView(view, R.id.tv_reply, "field 'mTvReply'", TextView.class);
    replyView = view;
    // DebouncingOnClickListener drops rapid repeat taps before doClick forwards one to reply.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reply(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VPTopicDetailActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrFrameLayout = null;
    target.mRvList = null;
    target.mTvReply = null;

    // Removing the listener drops the click handler's reference to the activity.
    replyView.setOnClickListener(null);
    replyView = null;
  }
}
