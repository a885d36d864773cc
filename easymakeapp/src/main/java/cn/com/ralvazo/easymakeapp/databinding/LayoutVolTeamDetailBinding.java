/*
 * Declares the typed view fields and the team variable for the team-detail layout, along with
 * static inflate and bind helpers that build the concrete binding for
 * R.layout.layout_vol_team_detail. A subclass fills the five views through the constructor and
 * implements setTeam to store mTeam and schedule a redraw. getTeam returns the last stored value,
 * which is null until one is set.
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
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.volunteer.VolunteerTeamDetailActivity;

/**
 * Binding for layout_vol_team_detail: the team's managing units, contact, phone, activity count
 * and whether it takes new members.
 */
public abstract class LayoutVolTeamDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvActiveCount;

  @NonNull
  public final TextView tvAllowJoin;

  @NonNull
  public final TextView tvGldw;

  @NonNull
  public final TextView tvLinkman;

  @NonNull
  public final TextView tvPhone;

  @Bindable
  protected VolunteerTeamDetailActivity.UITeam mTeam;

  /**
   * The views arrive in this parameter order, not in layout order, so a subclass must pass each
   * cast slot to the matching parameter.
   */
  protected LayoutVolTeamDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvActiveCount, TextView tvAllowJoin, TextView tvGldw, TextView tvLinkman,
      TextView tvPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvActiveCount = tvActiveCount;
    this.tvAllowJoin = tvAllowJoin;
    this.tvGldw = tvGldw;
    this.tvLinkman = tvLinkman;
    this.tvPhone = tvPhone;
  }

  public abstract void setTeam(@Nullable VolunteerTeamDetailActivity.UITeam Team);

  @Nullable
  public VolunteerTeamDetailActivity.UITeam getTeam() {
    return mTeam;
  }

  /**
   * Uses the default component and leaves the inflating to the four-argument overload.
   */
  @NonNull
  public static LayoutVolTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the two-argument overload.
   */
  @NonNull
  public static LayoutVolTeamDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes straight to inflateInternal with this layout id, and the type argument
   * gives the returned type.
   */
  @Deprecated
  @NonNull
  public static LayoutVolTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutVolTeamDetailBinding>inflateInternal(inflater, R.layout.layout_vol_team_detail, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutVolTeamDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutVolTeamDetailBinding>inflateInternal(inflater, R.layout.layout_vol_team_detail, null, false, component);
  }

  /**
   * Binds a view already inflated from layout_vol_team_detail, using the default component.
   */
  public static LayoutVolTeamDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutVolTeamDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutVolTeamDetailBinding)bind(component, view, R.layout.layout_vol_team_detail);
  }
}
