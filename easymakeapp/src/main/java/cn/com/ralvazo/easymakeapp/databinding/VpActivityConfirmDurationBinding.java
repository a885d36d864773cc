/*
 * Declares the views and bindable variables of the vp_activity_confirm_duration layout. Ten views
 * are public final fields set once by the constructor: an action bar, a next button and its frame,
 * three icon and arrow image pairs, and a StarLevelView. The variables are start and end
 * Calendars, a UIActiveDetail, an isTeam flag and a list of member strings. Their setters are
 * abstract; the subclass stores each value, flags it dirty and schedules a rebind, while the
 * getters only return the stored fields. Every inflate and bind overload hands this layout id to
 * the library.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.volunteer.heping.UIActiveDetail;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.StarLevelView;

import java.util.ArrayList;
import java.util.Calendar;

public abstract class VpActivityConfirmDurationBinding extends ViewDataBinding {
  @NonNull
  public final EMActionBar actionBar;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final FrameLayout flNext;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final ImageView ivArrow3;

  @NonNull
  public final ImageView ivIcon1;

  @NonNull
  public final ImageView ivIcon2;

  @NonNull
  public final ImageView ivIcon3;

  @NonNull
  public final StarLevelView rbConfirmDurationRate;

  @Bindable
  protected Calendar mEndTime;

  /**
   * Supplies the five activity text values shown on the screen; when it is null, the subclass
   * clears all five texts.
   */
  @Bindable
  protected UIActiveDetail mActive;

  /**
   * A primitive that defaults to false, so the views the subclass ties to it stay GONE until
   * setIsTeam(true) is called.
   */
  @Bindable
  protected boolean mIsTeam;

  /**
   * The subclass treats null and an empty list alike, showing a prompt; otherwise it formats the
   * list's size.
   */
  @Bindable
  protected ArrayList<String> mMemberList;

  /**
   * When null, the subclass shows a prompt string instead of a formatted date; the same rule
   * applies to mEndTime.
   */
  @Bindable
  protected Calendar mStartTime;

  /**
   * The view arguments arrive already cast by the subclass from its bindings array; passing them
   * here keeps the public fields final.
   */
  protected VpActivityConfirmDurationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EMActionBar actionBar, Button btnNext, FrameLayout flNext,
      ImageView ivArrow1, ImageView ivArrow2, ImageView ivArrow3, ImageView ivIcon1,
      ImageView ivIcon2, ImageView ivIcon3, StarLevelView rbConfirmDurationRate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.btnNext = btnNext;
    this.flNext = flNext;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivIcon1 = ivIcon1;
    this.ivIcon2 = ivIcon2;
    this.ivIcon3 = ivIcon3;
    this.rbConfirmDurationRate = rbConfirmDurationRate;
  }

  public abstract void setEndTime(@Nullable Calendar endTime);

  public abstract void setActive(@Nullable UIActiveDetail active);

  /**
   * Takes a primitive, so unlike the other setters it has no null state.
   */
  public abstract void setIsTeam(boolean isTeam);

  public abstract void setMemberList(@Nullable ArrayList<String> memberList);

  public abstract void setStartTime(@Nullable Calendar startTime);

  @Nullable
  public Calendar getEndTime() {
    return mEndTime;
  }

  @Nullable
  public UIActiveDetail getActive() {
    return mActive;
  }

  public boolean getIsTeam() {
    return mIsTeam;
  }

  @Nullable
  public ArrayList<String> getMemberList() {
    return mMemberList;
  }

  @Nullable
  public Calendar getStartTime() {
    return mStartTime;
  }

  @NonNull
  public static VpActivityConfirmDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the caller attaches the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VpActivityConfirmDurationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VpActivityConfirmDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id selects which binding the library creates, so the result is cast to this type.
    return ViewDataBinding.<VpActivityConfirmDurationBinding>inflateInternal(inflater, R.layout.vp_activity_confirm_duration, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static VpActivityConfirmDurationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates the screen standalone.
    return ViewDataBinding.<VpActivityConfirmDurationBinding>inflateInternal(inflater, R.layout.vp_activity_confirm_duration, null, false, component);
  }

  public static VpActivityConfirmDurationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VpActivityConfirmDurationBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view is the root of a vp_activity_confirm_duration layout.
    return (VpActivityConfirmDurationBinding)bind(component, view, R.layout.vp_activity_confirm_duration);
  }
}
