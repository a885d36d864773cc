/*
 * Wires the auth screen's views into the activity. The auth button, two text views and a check box
 * become fields, and taps on the auth button and the back icon call submit and back. The tapped
 * views are kept so unbind() can detach their listeners as well as clear the fields.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class AuthActivity_ViewBinding implements Unbinder {
  private AuthActivity target;

  /**
   * Holds the R.id.btn_auth view only so unbind() can remove its click listener.
   */
  private View view2131230797;

  private View view2131231019;

  @UiThread
  public AuthActivity_ViewBinding(AuthActivity target) {
    // Without an explicit root, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthActivity_ViewBinding(final AuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_auth, "field 'mBtnAuth' and method 'submit'");
    target.mBtnAuth = Utils.castView(view, R.id.btn_auth, "field 'mBtnAuth'", Button.class);
    view2131230797 = view;
    // Debounced, so a quick second tap on the button does not call submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
    target.mTvAuthHintName = Utils.findRequiredViewAsType(source, R.id.tv_auth_hint_name, "field 'mTvAuthHintName'", TextView.class);
    target.mTvSecret = Utils.findRequiredViewAsType(source, R.id.tv_secret, "field 'mTvSecret'", TextView.class);
    target.mCbSecret = Utils.findRequiredViewAsType(source, R.id.cb_secret, "field 'mCbSecret'", CheckBox.class);
    // This view gets no field, only a click handler, so it is looked up without a type cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131231019 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnAuth = null;
    target.mTvAuthHintName = null;
    target.mTvSecret = null;
    target.mCbSecret = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131231019.setOnClickListener(null);
    view2131231019 = null;
  }
}
