/*
 * Binds the activity_login_new layout to typed views and to three String variables: phone, SMS
 * code and image code. It has the same fields as the activity_login binding except for the title
 * bar. Instances come only from the static inflate and bind methods, which all route to the
 * library with R.layout.activity_login_new and cast the result. Subclasses implement the three
 * setters and decide which of them cause a rebind; the getters only return the protected fields.
 */
package cn.com.ralvazo.easymakeapp.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;

public abstract class ActivityLoginNewBinding extends ViewDataBinding {
  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView btnSendCode;

  @NonNull
  public final CheckBox cbSecret;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etImageCode;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivImageVerify;

  @NonNull
  public final TextView tvSecret;

  /**
   * These protected fields back the bindable variables. The setters in the subclass assign them,
   * and null is allowed.
   */
  @Bindable
  protected String mPhone;

  @Bindable
  protected String mSmsCode;

  @Bindable
  protected String mImgCode;

  /**
   * The caller supplies the views already resolved from the inflated tree. The local field count
   * is passed to the base class without change.
   */
  protected ActivityLoginNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView btnSendCode, CheckBox cbSecret, EditText etCode,
      EditText etImageCode, EditText etPhone, ImageView ivClose, ImageView ivImageVerify,
      TextView tvSecret) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbSecret = cbSecret;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivImageVerify = ivImageVerify;
    this.tvSecret = tvSecret;
  }

  @Nullable
  public String getPhone() {
    return mPhone;
  }

  public abstract void setPhone(@Nullable String phone);

  @Nullable
  public String getSmsCode() {
    return mSmsCode;
  }

  public abstract void setSmsCode(@Nullable String smsCode);

  @Nullable
  public String getImgCode() {
    return mImgCode;
  }

  public abstract void setImgCode(@Nullable String imgCode);

  /**
   * Inflates with the default component, no parent and no attachment, by delegating to the
   * two-argument overload.
   */
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. A null root with
    // attachToRoot false gives a detached hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library creates the binding registered for
    // R.layout.activity_login_new.
    return (ActivityLoginNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_new, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLoginNewBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login_new, null, false, component);
  }

  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginNewBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to an existing view instead of inflating. The view is expected to be the root of an
    // activity_login_new hierarchy.
    return (ActivityLoginNewBinding)bind(component, view, R.layout.activity_login_new);
  }
}
