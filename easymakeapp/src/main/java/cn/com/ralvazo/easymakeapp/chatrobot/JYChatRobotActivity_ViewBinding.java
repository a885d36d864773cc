/*
 * Binds JYChatRobotActivity's annotated fields to views by id and wires three click listeners: the
 * speech toggle to swapSpeechOnOff, the send button to send, and the talk button to talk. unbind
 * clears every field and listener and may run only once.
 */
package cn.com.ralvazo.easymakeapp.chatrobot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class JYChatRobotActivity_ViewBinding implements Unbinder {
  private JYChatRobotActivity target;

  /**
   * Holds the speech-toggle view so unbind can detach its listener.
   */
  private View view2131231042;

  /**
   * Holds the send button so unbind can detach its listener.
   */
  private View view2131230823;

  /**
   * Holds the talk button so unbind can detach its listener.
   */
  private View view2131230994;

  @UiThread
  public JYChatRobotActivity_ViewBinding(JYChatRobotActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYChatRobotActivity_ViewBinding(final JYChatRobotActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view is the wrong type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_chat, "field 'mRvList'", RecyclerView.class);
    target.mTalkView = Utils.findRequiredView(source, R.id.lilay_talk, "field 'mTalkView'");
    target.mIvSwapInput = Utils.findRequiredViewAsType(source, R.id.iv_swap_input, "field 'mIvSwapInput'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_check_speech, "field 'mIvCbSpeech' and method 'swapSpeechOnOff'");
    target.mIvCbSpeech = Utils.castView(view, R.id.iv_check_speech, "field 'mIvCbSpeech'", ImageView.class);
    view2131231042 = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive in quick succession, so one
    // tap toggles speech once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.swapSpeechOnOff();
      }
    });
    target.mEtAsk = Utils.findRequiredViewAsType(source, R.id.et_ask, "field 'mEtAsk'", EditText.class);
    target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_robot_name, "field 'mTvNickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'mBtnSend' and method 'send'");
    target.mBtnSend = view;
    view2131230823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
    target.mIvTip = Utils.findRequiredView(source, R.id.iv_tip, "field 'mIvTip'");
    // The talk button has no field; only its listener is bound, and it passes the clicked view to
    // talk.
    view = Utils.findRequiredView(source, R.id.ib_talk, "method 'talk'");
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.talk(p0);
      }
    });
  }

  /**
   * A second call throws because target is already null. Fields are cleared first, then the stored
   * views' listeners are detached.
   */
  @Override
  @CallSuper
  public void unbind() {
    JYChatRobotActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mTalkView = null;
    target.mIvSwapInput = null;
    target.mIvCbSpeech = null;
    target.mEtAsk = null;
    target.mLoading = null;
    target.mTvNickname = null;
    target.mBtnSend = null;
    target.mIvTip = null;

    view2131231042.setOnClickListener(null);
    view2131231042 = null;
    view2131230823.setOnClickListener(null);
    view2131230823 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
