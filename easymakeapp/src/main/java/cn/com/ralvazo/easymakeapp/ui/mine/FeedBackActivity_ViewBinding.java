/*
 * Binds FeedBackActivity's view fields and its submit click. The constructor resolves each id
 * under the source view, casts the submit view to Button and routes its clicks to onViewClicked.
 * unbind nulls the fields and detaches that listener.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Holds the submit view itself so unbind can remove its click listener after the Button field is
   * nulled.
   */
  private View view2131230812;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a missing view reports what needed
    // it.
    view = Utils.findRequiredView(source, R.id.btn_feedback_commit, "field 'btn_feedback_commit' and method 'onViewClicked'");
    target.btn_feedback_commit = Utils.castView(view, R.id.btn_feedback_commit, "field 'btn_feedback_commit'", Button.class);
    view2131230812 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.actionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", EMActionBar.class);
    target.etFeedbackName = Utils.findRequiredViewAsType(source, R.id.et_feedback_name, "field 'etFeedbackName'", EditText.class);
    target.etFeedbakConnectionNumber = Utils.findRequiredViewAsType(source, R.id.et_feedbak_connection_number, "field 'etFeedbakConnectionNumber'", EditText.class);
    target.etFeedbackContent = Utils.findRequiredViewAsType(source, R.id.et_feedback_content, "field 'etFeedbackContent'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_feedback_commit = null;
    target.actionBar = null;
    target.etFeedbackName = null;
    target.etFeedbakConnectionNumber = null;
    target.etFeedbackContent = null;

    // Detaching the listener drops its reference to target, then the stored view is released.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
