/*
 * Binds the required code text view of AskSuccessActivity to its field and clears that field on
 * unbind. The one-argument constructor uses the window's decor view as the search root. unbind can
 * run only once, because it nulls the stored target first.
 */
package cn.com.ralvazo.easymakeapp.ui.politics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class AskSuccessActivity_ViewBinding implements Unbinder {
  private AskSuccessActivity target;

  @UiThread
  public AskSuccessActivity_ViewBinding(AskSuccessActivity target) {
    // The content layout must already be in the window, or the required lookup finds no view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AskSuccessActivity_ViewBinding(AskSuccessActivity target, View source) {
    this.target = target;

    target.mTvAskSuccessCode = Utils.findRequiredViewAsType(source, R.id.tv_ask_success_code, "field 'mTvAskSuccessCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskSuccessActivity target = this.target;
    // Guards against a double unbind, which would otherwise null fields on an activity no longer
    // bound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAskSuccessCode = null;
  }
}
