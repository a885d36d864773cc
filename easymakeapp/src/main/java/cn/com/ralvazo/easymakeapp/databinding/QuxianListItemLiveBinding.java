/*
 * Exposes the views of the quxian_list_item_live layout as final fields, plus one nullable UINews
 * variable. Every inflate and bind overload passes this layout id to the data-binding library's
 * inflateInternal or bind. Overloads without a component use DataBindingUtil's default component.
 * A subclass supplies setNews and does the actual view updates, and getNews only reads back the
 * stored field.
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

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;

public abstract class QuxianListItemLiveBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTvIcon;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written only through the subclass's setNews; reading it through getNews schedules no rebind.
   */
  @Bindable
  protected UINews mNews;

  protected QuxianListItemLiveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPlay, ImageView ivTvIcon, TextView tvSubTitle, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPlay = ivPlay;
    this.ivTvIcon = ivTvIcon;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the views change on
   * the next binding pass, not during this call.
   */
  public abstract void setNews(@Nullable UINews news);

  @Nullable
  public UINews getNews() {
    return mNews;
  }

  @NonNull
  public static QuxianListItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the root supplies layout parameters but the
    // inflated view is left unattached, as in a list adapter.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuxianListItemLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static QuxianListItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<QuxianListItemLiveBinding>inflateInternal(inflater,
        R.layout.quxian_list_item_live, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static QuxianListItemLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the item standalone, with no parent layout
    // parameters.
    return ViewDataBinding.<QuxianListItemLiveBinding>inflateInternal(inflater,
        R.layout.quxian_list_item_live, null, false, component);
  }

  public static QuxianListItemLiveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuxianListItemLiveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a quxian_list_item_live layout, since the layout id
    // chooses which binding class the library builds.
    return (QuxianListItemLiveBinding)bind(component, view, R.layout.quxian_list_item_live);
  }
}
