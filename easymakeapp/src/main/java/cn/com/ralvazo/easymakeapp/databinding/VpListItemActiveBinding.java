/*
 * Declares the list-row binding for an activity record: the record variable, three views exposed
 * to callers, and the static inflate and bind entry points for vp_list_item_active. The subclass
 * constructor passes llAbs, tvOperation and tvTitle up from its view array. It also implements
 * setRecord, which fills the row and wires the operation button.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.VPActiveAdapter;

public abstract class VpListItemActiveBinding extends ViewDataBinding {
  /**
   * Public so callers can reach these views directly without a lookup; each is assigned once, in
   * the constructor.
   */
  @NonNull
  public final LinearLayout llAbs;

  @NonNull
  public final TextView tvOperation;

  @NonNull
  public final TextView tvTitle;

  /**
   * Set only by setRecord; getRecord returns the last value given, which may be null.
   */
  @Bindable
  protected VPActiveAdapter.UIActiveRecord mRecord;

  protected VpListItemActiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAbs, TextView tvOperation, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAbs = llAbs;
    this.tvOperation = tvOperation;
    this.tvTitle = tvTitle;
  }

  public abstract void setRecord(@Nullable VPActiveAdapter.UIActiveRecord record);

  @Nullable
  public VPActiveAdapter.UIActiveRecord getRecord() {
    return mRecord;
  }

  /**
   * root supplies layout params, and attachToRoot decides whether the row is also added to it.
   */
  public static VpListItemActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpListItemActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (VpListItemActiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vp_list_item_active, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the row gets no layout params from one.
   */
  public static VpListItemActiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpListItemActiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (VpListItemActiveBinding)ViewDataBinding.inflateInternal(inflater, R.layout.vp_list_item_active, null, false, bindingComponent);
  }

  /**
   * view must be the root of a vp_list_item_active layout; it is wrapped rather than inflated.
   */
  public static VpListItemActiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpListItemActiveBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (VpListItemActiveBinding)bind(bindingComponent, view, R.layout.vp_list_item_active);
  }
}
