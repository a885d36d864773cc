/*
 * Binds the activity_vp_ito_help_detail layout to four typed views: an action bar, a submit
 * button, the layout around that button and a memo text view. It also holds one bindable variable
 * of type DemandDetailRespose.DemandDetailResult. Every inflate and bind overload ends in the
 * library with R.layout.activity_vp_ito_help_detail and casts the result to this type. getDetail
 * returns the protected field. setDetail is abstract, so the subclass chosen by the library
 * decides how a new detail reaches the views.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace.DemandDetailRespose;

public abstract class ActivityVpItoHelpDetailBinding extends ViewDataBinding {
  @NonNull
  public final EMActionBar actionBar;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RelativeLayout relaSubmit;

  @NonNull
  public final TextView tvMemo;

  /**
   * Holds the detail object the layout reads. It may be null, and it is assigned only by subclass
   * implementations of setDetail.
   */
  @Bindable
  protected DemandDetailRespose.DemandDetailResult mDetail;

  /**
   * The views arrive already resolved from the inflated hierarchy. The local field count goes
   * straight to the base class.
   */
  protected ActivityVpItoHelpDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EMActionBar actionBar, Button btnSubmit, RelativeLayout relaSubmit,
      TextView tvMemo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnSubmit = btnSubmit;
    this.relaSubmit = relaSubmit;
    this.tvMemo = tvMemo;
  }

  @Nullable
  public DemandDetailRespose.DemandDetailResult getDetail() {
    return mDetail;
  }

  public abstract void setDetail(@Nullable DemandDetailRespose.DemandDetailResult detail);

  @NonNull
  public static ActivityVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component and no parent, delegating to the two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal building the binding registered for this layout.
    return (ActivityVpItoHelpDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_vp_ito_help_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityVpItoHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityVpItoHelpDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_vp_ito_help_detail, null, false, component);
  }

  @NonNull
  public static ActivityVpItoHelpDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityVpItoHelpDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that is already inflated. The view is expected to be the root of an
    // activity_vp_ito_help_detail hierarchy.
    return (ActivityVpItoHelpDetailBinding)bind(component, view, R.layout.activity_vp_ito_help_detail);
  }
}
