/*
 * Declares the binding for one activity list row: the three views it holds, the bindable
 * ActivityItem and static factories. The inflate overloads without a component pass
 * DataBindingUtil's default component to the deprecated overloads. Those inflate
 * R.layout.list_item_activity_item through ViewDataBinding.inflateInternal. bind attaches to a
 * view already inflated from that layout. Storing a new item is left to the subclass through
 * setActive, which must mark the binding dirty so the views are rewritten.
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
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;

/**
 * Binding for list_item_activity_item: picture, "type | title" and the status badge of one
 * activity.
 */
public abstract class ListItemActivityItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivActivityStatus;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvActivityTitle;

  /**
   * The row's item, read by getActive and by the subclass when it writes the views; it is null
   * until setActive is called.
   */
  @Bindable
  protected ActivityItem mActive;

  protected ListItemActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivActivityStatus, ImageView ivImage, TextView tvActivityTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivActivityStatus = ivActivityStatus;
    this.ivImage = ivImage;
    this.tvActivityTitle = tvActivityTitle;
  }

  public abstract void setActive(@Nullable ActivityItem Active);

  @Nullable
  public ActivityItem getActive() {
    return mActive;
  }

  @NonNull
  public static ListItemActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ListItemActivityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ListItemActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ListItemActivityItemBinding>inflateInternal(inflater, R.layout.list_item_activity_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ListItemActivityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes no parent and false, so the returned root view is detached and gets no parent layout
    // params.
    return ViewDataBinding.<ListItemActivityItemBinding>inflateInternal(inflater, R.layout.list_item_activity_item, null, false, component);
  }

  public static ListItemActivityItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemActivityItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view comes from list_item_activity_item, whose layout id is passed
    // along with it.
    return (ListItemActivityItemBinding)bind(component, view, R.layout.list_item_activity_item);
  }
}
