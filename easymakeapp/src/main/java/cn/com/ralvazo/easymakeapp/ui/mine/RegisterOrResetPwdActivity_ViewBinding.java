/*
 * Binds RegisterOrResetPwdActivity's send button, title, login button and four edit fields by id
 * from a root view, and unbind clears them. The four EditTexts go into list_edit in the order
 * phone, code, password, password again, which sendCode relies on when it reads index 0. The
 * one-argument constructor uses the window's decor view as root, and a missing or mistyped id
 * makes findRequiredViewAsType fail.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class RegisterOrResetPwdActivity_ViewBinding implements Unbinder {
  private RegisterOrResetPwdActivity target;

  @UiThread
  public RegisterOrResetPwdActivity_ViewBinding(RegisterOrResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterOrResetPwdActivity_ViewBinding(RegisterOrResetPwdActivity target, View source) {
    this.target = target;

    target.btnSendCode = Utils.findRequiredViewAsType(source, R.id.btn_send_code, "field 'btnSendCode'", TextView.class);
    target.title_template = Utils.findRequiredViewAsType(source, R.id.title_template, "field 'title_template'", TextView.class);
    target.btn_login = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", Button.class);
    target.list_edit = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_code, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'list_edit'", EditText.class), 
        Utils.findRequiredViewAsType(source, R.id.et_pwd_again, "field 'list_edit'", EditText.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterOrResetPwdActivity target = this.target;
    // target is nulled on the first call, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnSendCode = null;
    target.title_template = null;
    target.btn_login = null;
    target.list_edit = null;
  }
}
