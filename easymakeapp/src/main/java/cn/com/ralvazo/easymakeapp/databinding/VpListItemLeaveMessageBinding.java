/*
 * Fills a leave-message list item from a VPMessage and gives callers two ways to get the binding:
 * inflate builds a new view tree from R.layout.vp_list_item_leave_message, and bind wraps a tree
 * that already exists. The overloads without a component argument pass DataBindingUtil's default
 * component to the deprecated overloads that take one. setMessage is abstract, so the subclass
 * decides how a new message reaches the three exposed views.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPMessage;

public abstract class VpListItemLeaveMessageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivDate;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final TextView tvContent;

  /**
   * getMessage reads this field back, and the subclass's setMessage assigns it.
   */
  @Bindable
  protected VPMessage mMessage;

  protected VpListItemLeaveMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivDate, RelativeLayout rlBottom, TextView tvContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivDate = ivDate;
    this.rlBottom = rlBottom;
    this.tvContent = tvContent;
  }

  public abstract void setMessage(@Nullable VPMessage Message);

  @Nullable
  public VPMessage getMessage() {
    return mMessage;
  }

  @NonNull
  public static VpListItemLeaveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpListItemLeaveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VpListItemLeaveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is named here, in the next overload and in bind, which ties this binding to
    // vp_list_item_leave_message. With attachToRoot true, the inflated item is added to root.
    return ViewDataBinding.<VpListItemLeaveMessageBinding>inflateInternal(inflater, R.layout.vp_list_item_leave_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VpListItemLeaveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a container itself.
    return ViewDataBinding.<VpListItemLeaveMessageBinding>inflateInternal(inflater, R.layout.vp_list_item_leave_message, null, false, component);
  }

  public static VpListItemLeaveMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpListItemLeaveMessageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated vp_list_item_leave_message layout, because the cast
    // expects the binding registered for that layout.
    return (VpListItemLeaveMessageBinding)bind(component, view, R.layout.vp_list_item_leave_message);
  }
}
