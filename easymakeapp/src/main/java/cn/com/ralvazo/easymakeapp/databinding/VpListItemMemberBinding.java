/*
 * Declares the pieces of a team-member list item: the avatar view reachable by id, the
 * VPTeamMember being shown, and a selected flag. It also provides static inflate and bind helpers
 * for R.layout.vp_list_item_member. The overloads without a component forward DataBindingUtil's
 * default component to the deprecated overloads. Both setters are abstract, so the subclass
 * controls how the values reach the views.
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
import cn.com.ralvazo.easymakelibrary.bean.volunteerpeace.VPTeamMember;
import cn.com.ralvazo.widget.RoundRectImageView;

/**
 * 义工分队成员列表项，包括成员头像和姓名
 */
public abstract class VpListItemMemberBinding extends ViewDataBinding {
  @NonNull
  public final RoundRectImageView ivAvatar;

  @Bindable
  protected VPTeamMember mMember;

  /**
   * A plain boolean, so it is false until setSelected is called.
   */
  @Bindable
  protected boolean mSelected;

  protected VpListItemMemberBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundRectImageView ivAvatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
  }

  public abstract void setMember(@Nullable VPTeamMember Member);

  @Nullable
  public VPTeamMember getMember() {
    return mMember;
  }

  /**
   * getSelected returns the last value given here; the subclass turns it into the visibility of a
   * marker view.
   */
  public abstract void setSelected(boolean Selected);

  public boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static VpListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpListItemMemberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VpListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to vp_list_item_member. With attachToRoot true, the inflated
    // item is added to root.
    return ViewDataBinding.<VpListItemMemberBinding>inflateInternal(inflater, R.layout.vp_list_item_member, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static VpListItemMemberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VpListItemMemberBinding>inflateInternal(inflater, R.layout.vp_list_item_member, null, false, component);
  }

  public static VpListItemMemberBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpListItemMemberBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an inflated vp_list_item_member layout; the cast relies on that.
    return (VpListItemMemberBinding)bind(component, view, R.layout.vp_list_item_member);
  }
}
