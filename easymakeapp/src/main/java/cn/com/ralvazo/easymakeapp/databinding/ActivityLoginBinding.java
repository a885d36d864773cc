/*
 * Binds the activity_login layout to typed view references and three String variables: phone, SMS
 * code and image code. Every inflate and bind overload ends in the library's inflateInternal or
 * bind with R.layout.activity_login, and the result is cast to this type. The view fields are
 * fixed once the constructor runs. The variables live in protected fields that the getters return
 * as they are, and only the abstract setters write them, so each subclass decides whether a change
 * triggers a rebind.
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
import cn.com.ralvazo.easymakeapp.view.EMActionBar;

public abstract class ActivityLoginBinding extends ViewDataBinding {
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
  public final EMActionBar layTitle;

  @NonNull
  public final TextView tvSecret;

  /**
   * These are the backing fields for the bindable variables. Subclass setters assign them, and
   * null is an accepted value.
   */
  @Bindable
  protected String mPhone;

  @Bindable
  protected String mSmsCode;

  @Bindable
  protected String mImgCode;

  /**
   * The view arguments arrive already found in the inflated hierarchy. _localFieldCount goes
   * straight to the base class as the number of observed fields.
   */
  protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnLogin, TextView btnSendCode, CheckBox cbSecret, EditText etCode,
      EditText etImageCode, EditText etPhone, ImageView ivClose, ImageView ivImageVerify,
      EMActionBar layTitle, TextView tvSecret) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLogin = btnLogin;
    this.btnSendCode = btnSendCode;
    this.cbSecret = cbSecret;
    this.etCode = etCode;
    this.etImageCode = etImageCode;
    this.etPhone = etPhone;
    this.ivClose = ivClose;
    this.ivImageVerify = ivImageVerify;
    this.layTitle = layTitle;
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
   * Fetches the default component from DataBindingUtil and delegates to the two-argument overload,
   * which inflates with no parent and does not attach.
   */
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal building the binding type that is registered for
    // R.layout.activity_login.
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityLoginBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_login, null, false, component);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component, instead of inflating a
    // new one. The view is expected to be the root of an activity_login hierarchy.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityLoginBinding)bind(component, view, R.layout.activity_login);
  }
}
