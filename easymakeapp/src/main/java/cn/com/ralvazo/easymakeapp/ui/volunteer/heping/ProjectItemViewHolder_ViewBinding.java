/*
 * Fills ProjectItemViewHolder's name and date TextViews by id and nulls them on unbind.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer.heping;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class ProjectItemViewHolder_ViewBinding implements Unbinder {
  private ProjectItemViewHolder target;

  @UiThread
  public ProjectItemViewHolder_ViewBinding(ProjectItemViewHolder target, View source) {
    this.target = target;

    // Throws, naming the field, if tv_project_name is missing or is not a TextView.
    target.mTvProjectName = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'mTvProjectName'", TextView.class);
    target.mTvProjectDate = Utils.findRequiredViewAsType(source, R.id.tv_project_date, "field 'mTvProjectDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProjectItemViewHolder target = this.target;
    // Only one unbind is allowed; later calls throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProjectName = null;
    target.mTvProjectDate = null;
  }
}
