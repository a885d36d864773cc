/*
 * Declares the name and value variables and the inflate and bind helpers for
 * layout_vp_ito_help_detail. The subclass implements both setters to store the field and schedule
 * a redraw. The getters return whatever was last stored, which is null until set.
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

/**
 * Binding for layout_vp_ito_help_detail, one "name: value" row of a help request. It has no view
 * fields; both texts come through the variables.
 */
public abstract class LayoutVpItoHelpDetailBinding extends ViewDataBinding {
  @Bindable
  protected String mName;

  @Bindable
  protected String mValue;

  /**
   * Takes no views, so a subclass keeps the bound TextViews itself.
   */
  protected LayoutVpItoHelpDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setName(@Nullable String Name);

  @Nullable
  public String getName() {
    return mName;
  }

  public abstract void setValue(@Nullable String Value);

  @Nullable
  public String getValue() {
    return mValue;
  }

  /**
   * This default-component overload delegates to the deprecated four-argument form, which calls
   * inflateInternal with this layout id.
   */
  @NonNull
  public static LayoutVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static LayoutVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVpItoHelpDetailBinding>inflateInternal(inflater, R.layout.layout_vp_ito_help_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVpItoHelpDetailBinding>inflateInternal(inflater, R.layout.layout_vp_ito_help_detail, null, false, component);
  }

  /**
   * Binds a view already built from this layout, using the default component. The deprecated
   * overload casts the result.
   */
  public static LayoutVpItoHelpDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVpItoHelpDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVpItoHelpDetailBinding)bind(component, view, R.layout.layout_vp_ito_help_detail);
  }
}
