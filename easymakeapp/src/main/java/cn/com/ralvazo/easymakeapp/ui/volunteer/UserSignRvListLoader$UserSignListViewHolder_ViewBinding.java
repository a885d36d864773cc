/*
 * Fills a UserSignListViewHolder's two text views from one row view: tv_user_sign goes into
 * mTvUserSign and tv_time into mTvTime. There are no click handlers and so nothing to detach;
 * unbind only clears the two fields and throws if called twice.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;

public class UserSignRvListLoader$UserSignListViewHolder_ViewBinding implements Unbinder {
  private UserSignRvListLoader.UserSignListViewHolder target;

  @UiThread
  public UserSignRvListLoader$UserSignListViewHolder_ViewBinding(UserSignRvListLoader.UserSignListViewHolder target,
      View source) {
    // source is the row's item view, not a window, so the ids are looked up only within that row.
    this.target = target;

    target.mTvUserSign = Utils.findRequiredViewAsType(source, R.id.tv_user_sign, "field 'mTvUserSign'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserSignRvListLoader.UserSignListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvUserSign = null;
    target.mTvTime = null;
  }
}
