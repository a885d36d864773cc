/*
 * Declares the one bindable value of the activity detail layout, a UIActiveDetail, and the static
 * ways to inflate or attach vp_layout_active_detail. Every overload ends in a ViewDataBinding
 * helper called with that layout id, and those without a component argument pass DataBindingUtil's
 * default. The subclass implements setActive and fills the views.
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
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail;

public abstract class VpLayoutActiveDetailBinding extends ViewDataBinding {
  /**
   * Assigned only through setActive in the subclass, which also schedules the refresh; getActive
   * just returns it.
   */
  @Bindable
  protected UIActiveDetail mActive;

  protected VpLayoutActiveDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setActive(@Nullable UIActiveDetail active);

  @Nullable
  public UIActiveDetail getActive() {
    return mActive;
  }

  /**
   * With attachToRoot true the layout is added to root; root, when given, also supplies the layout
   * params.
   */
  public static VpLayoutActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpLayoutActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VpLayoutActiveDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vp_layout_active_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is passed, so the result is unattached and gets no parent layout params.
   */
  public static VpLayoutActiveDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpLayoutActiveDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (VpLayoutActiveDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vp_layout_active_detail, null, false, bindingComponent);
  }

  /**
   * view must be the root of a vp_layout_active_detail layout; it is wrapped, not inflated again.
   */
  public static VpLayoutActiveDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpLayoutActiveDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (VpLayoutActiveDetailBinding)bind(bindingComponent, view, R.layout.vp_layout_active_detail);
  }
}
