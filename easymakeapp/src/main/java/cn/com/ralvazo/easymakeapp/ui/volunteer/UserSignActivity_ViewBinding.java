/*
 * Binds UserSignActivity to its layout: the edit box goes into mEtUserSign, and iv_back and
 * tv_submit get debounced click listeners that call back and submit. Those two views are kept here
 * so that unbind can remove their listeners. unbind clears the activity's field and both
 * listeners, and throws if it is called a second time.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class UserSignActivity_ViewBinding implements Unbinder {
  private UserSignActivity target;

  private View view7f08013a;

  private View view7f08043b;

  @UiThread
  public UserSignActivity_ViewBinding(UserSignActivity target) {
    // Searches from the window's decor view, so the ids only need to appear somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserSignActivity_ViewBinding(final UserSignActivity target, View source) {
    this.target = target;

    View view;
    target.mEtUserSign = Utils.findRequiredViewAsType(source, R.id.et_user_sign, "field 'mEtUserSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f08013a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submit'");
    view7f08043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    UserSignActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtUserSign = null;

    view7f08013a.setOnClickListener(null);
    view7f08013a = null;
    view7f08043b.setOnClickListener(null);
    view7f08043b = null;
  }
}
