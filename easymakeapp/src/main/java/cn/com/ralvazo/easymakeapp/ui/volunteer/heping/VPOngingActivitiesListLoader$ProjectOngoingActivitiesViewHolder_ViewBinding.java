/*
 * Assigns the title, address and time TextViews of an ongoing-activity row holder from the row's
 * views by id, and sets them back to null on unbind. Binding runs on the UI thread against the row
 * root passed as source, and each id must be present there. After one unbind the target reference
 * is null, so a second unbind throws IllegalStateException.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class VPOngingActivitiesListLoader$ProjectOngoingActivitiesViewHolder_ViewBinding implements Unbinder {
  private VPOngingActivitiesListLoader.ProjectOngoingActivitiesViewHolder target;

  @UiThread
  public VPOngingActivitiesListLoader$ProjectOngoingActivitiesViewHolder_ViewBinding(VPOngingActivitiesListLoader.ProjectOngoingActivitiesViewHolder target,
      View source) {
    this.target = target;

    target.mTvActTitle = Utils.findRequiredViewAsType(source, R.id.tv_act_title, "field 'mTvActTitle'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvActTime = Utils.findRequiredViewAsType(source, R.id.tv_act_time, "field 'mTvActTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VPOngingActivitiesListLoader.ProjectOngoingActivitiesViewHolder target = this.target;
    // Guards against a second unbind. The fields were already cleared the first time and target is
    // null now.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvActTitle = null;
    target.mTvAddress = null;
    target.mTvActTime = null;
  }
}
