/*
 * Looks up ActivityListActivity's action bar, list, empty view and loading view by id under a root
 * view, checking types where a specific class is needed. unbind clears them again.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;

public class ActivityListActivity_ViewBinding implements Unbinder {

	private ActivityListActivity target;

	@UiThread
	public ActivityListActivity_ViewBinding(ActivityListActivity target) {
		// Uses the window's decor view as the root to search.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ActivityListActivity_ViewBinding(ActivityListActivity target, View source) {
		this.target = target;

		target.mActionBar = Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'mActionBar'", EMActionBar.class);
		target.mLv = Utils.findRequiredViewAsType(source, R.id.iv_activities, "field 'mLv'", ListView.class);
		// The empty view is stored as a plain View, so no type check is made.
		target.mEmptyView = Utils.findRequiredView(source, R.id.ll_list_empty, "field 'mEmptyView'");
		target.mLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'mLoading'", LoadingImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ActivityListActivity target = this.target;
		// Unbinding twice throws, because target is cleared on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mActionBar = null;
		target.mLv = null;
		target.mEmptyView = null;
		target.mLoading = null;
	}
}
