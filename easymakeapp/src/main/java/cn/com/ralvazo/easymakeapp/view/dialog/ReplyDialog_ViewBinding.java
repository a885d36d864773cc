/*
 * Binds a ReplyDialog's cancel button, sure button and reply field from its view tree with
 * ButterKnife, and routes debounced clicks to the dialog's cancel and sure methods. Unbind clears
 * those fields and detaches both listeners, and may be called only once.
 */
package cn.com.ralvazo.easymakeapp.view.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ReplyDialog_ViewBinding implements Unbinder {
  private ReplyDialog target;

  private View cancelViewRef;
  private View sureViewRef;

  @UiThread
  public ReplyDialog_ViewBinding(ReplyDialog target) {
    // Searches the dialog's decor view, so the layout must already be set, as ReplyDialog's
    // onCreate does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplyDialog_ViewBinding(final ReplyDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'cancel'");
    target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    cancelViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    // Any missing id fails binding immediately with a message naming the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'mTvSure' and method 'sure'");
    target.mTvSure = Utils.castView(view, R.id.tv_sure, "field 'mTvSure'", TextView.class);
    sureViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sure(p0);
      }
    });
    target.mEtReply = Utils.findRequiredViewAsType(source, R.id.et_reply, "field 'mEtReply'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplyDialog target = this.target;
    // Clearing target first makes any later unbind throw, so the views and listeners are released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSure = null;
    target.mEtReply = null;

    cancelViewRef.setOnClickListener(null);
    cancelViewRef = null;
    sureViewRef.setOnClickListener(null);
    sureViewRef = null;
  }
}
