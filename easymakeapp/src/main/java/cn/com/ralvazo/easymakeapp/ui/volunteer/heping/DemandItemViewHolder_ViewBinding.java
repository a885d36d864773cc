/*
 * Assigns DemandItemViewHolder's four TextView fields from a source view by id, and nulls them
 * again in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class DemandItemViewHolder_ViewBinding implements Unbinder {
  private DemandItemViewHolder target;

  @UiThread
  public DemandItemViewHolder_ViewBinding(DemandItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The quoted
    // field name appears in that error message.
    target.mTvDemandTitle = Utils.findRequiredViewAsType(source, R.id.tv_demand_title, "field 'mTvDemandTitle'", TextView.class);
    target.mTvDemandStartTime = Utils.findRequiredViewAsType(source, R.id.tv_demand_start_time, "field 'mTvDemandStartTime'", TextView.class);
    target.mTvDemandDuration = Utils.findRequiredViewAsType(source, R.id.tv_demand_duration, "field 'mTvDemandDuration'", TextView.class);
    target.mTvGrab = Utils.findRequiredViewAsType(source, R.id.tv_grab, "field 'mTvGrab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandItemViewHolder target = this.target;
    // Bindings can be cleared only once. A second unbind throws because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDemandTitle = null;
    target.mTvDemandStartTime = null;
    target.mTvDemandDuration = null;
    target.mTvGrab = null;
  }
}
