/*
 * Fills DemandToMeItemViewHolder's four TextView fields by id from the source view and clears them
 * on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class DemandToMeItemViewHolder_ViewBinding implements Unbinder {
  private DemandToMeItemViewHolder target;

  @UiThread
  public DemandToMeItemViewHolder_ViewBinding(DemandToMeItemViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view is not
    // a TextView.
    target.mTvDemandTitle = Utils.findRequiredViewAsType(source, R.id.tv_demand_title, "field 'mTvDemandTitle'", TextView.class);
    target.mTvDemandStartTime = Utils.findRequiredViewAsType(source, R.id.tv_demand_start_time, "field 'mTvDemandStartTime'", TextView.class);
    target.mTvDemandDuration = Utils.findRequiredViewAsType(source, R.id.tv_demand_duration, "field 'mTvDemandDuration'", TextView.class);
    target.mTvOrderTaking = Utils.findRequiredViewAsType(source, R.id.tv_order_taking, "field 'mTvOrderTaking'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemandToMeItemViewHolder target = this.target;
    // A repeated unbind throws, because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDemandTitle = null;
    target.mTvDemandStartTime = null;
    target.mTvDemandDuration = null;
    target.mTvOrderTaking = null;
  }
}
