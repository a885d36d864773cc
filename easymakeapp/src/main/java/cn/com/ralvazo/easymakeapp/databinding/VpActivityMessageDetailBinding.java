/*
 * Declares the bindable reply and message of the message detail screen, and builds or attaches
 * that screen's layout. The static inflate and bind methods all end in ViewDataBinding helpers
 * called with R.layout.vp_activity_message_detail. The overloads without a component argument fill
 * in DataBindingUtil's default component. The subclass supplies the setters and fills the views.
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

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessageDetail;

public abstract class VpActivityMessageDetailBinding extends ViewDataBinding {
  /**
   * Held here so getReply can return it; only setReply in the subclass assigns it, and that setter
   * also schedules a refresh of the reply text views.
   */
  @Bindable
  protected VPMessageDetail.Reply mReply;
  @Bindable
  protected VPMessageDetail.Message mMessage;

  protected VpActivityMessageDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setReply(@Nullable VPMessageDetail.Reply reply);

  @Nullable
  public VPMessageDetail.Reply getReply() {
    return mReply;
  }

  public abstract void setMessage(@Nullable VPMessageDetail.Message message);

  @Nullable
  public VPMessageDetail.Message getMessage() {
    return mMessage;
  }

  /**
   * With attachToRoot true the inflated layout is added to root; root, when given, also supplies
   * the layout params.
   */
  public static VpActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VpActivityMessageDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vp_activity_message_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * Passes no parent, so the result is neither attached nor given layout params from one.
   */
  public static VpActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpActivityMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (VpActivityMessageDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vp_activity_message_detail, null, false, bindingComponent);
  }

  /**
   * Wraps an already inflated view instead of inflating a new one; view must be the root of a
   * vp_activity_message_detail layout.
   */
  public static VpActivityMessageDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpActivityMessageDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (VpActivityMessageDetailBinding)bind(bindingComponent, view, R.layout.vp_activity_message_detail);
  }
}
