/*
 * Assigns MyDemandItemViewHolder's six TextView fields by id from the source view and releases
 * them in unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class MyDemandItemViewHolder_ViewBinding implements Unbinder {
  private MyDemandItemViewHolder target;

  @UiThread
  public MyDemandItemViewHolder_ViewBinding(MyDemandItemViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, citing the quoted field name, when an id is missing from
    // source or the view found is not a TextView.
    target.mTvDemandTitle = Utils.findRequiredViewAsType(source, R.id.tv_demand_title, "field 'mTvDemandTitle'", TextView.class);
    target.mTvDemandStartTime = Utils.findRequiredViewAsType(source, R.id.tv_demand_start_time, "field 'mTvDemandStartTime'", TextView.class);
    target.mTvDemandDuration = Utils.findRequiredViewAsType(source, R.id.tv_demand_duration, "field 'mTvDemandDuration'", TextView.class);
    target.mTvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    target.mTvContactVolunteer = Utils.findRequiredViewAsType(source, R.id.tv_contact_volunteer, "field 'mTvContactVolunteer'", TextView.class);
    target.mTvMyHelpState = Utils.findRequiredViewAsType(source, R.id.tv_my_help_state, "field 'mTvMyHelpState'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDemandItemViewHolder target = this.target;
    // unbind works once per binding. target is nulled next, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mTvDemandTitle = null;
    target.mTvDemandStartTime = null;
    target.mTvDemandDuration = null;
    target.mTvDelete = null;
    target.mTvContactVolunteer = null;
    target.mTvMyHelpState = null;
  }
}
