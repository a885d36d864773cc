/*
 * Lists activities with paged loading. setupLayout reads an optional cloudId from the intent and
 * calls reload for the first page, and onScroll calls loadMore when the end of the list comes into
 * view. onComplete appends each page to the shared list that the inner adapter shows. The request
 * field tracks the load in flight and blocks overlapping page loads, and the load-more footer
 * doubles as the flag for whether more pages may exist.
 */
package cn.com.ralvazo.easymakeapp.ui.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadMoreView;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.ErrorKits;
import cn.com.ralvazo.easymakelibrary.EMActivity;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.activity.ActivityItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.activity.ActivitiesResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表
 */
public class ActivityListActivity extends BaseActivity implements AbsListView.OnScrollListener, cn.com.ralvazo.easymakelibrary.Callback<ActivitiesResponse> {

	@BindView(R.id.actionBar)
	EMActionBar mActionBar;
	@BindView(R.id.iv_activities)
	ListView mLv;
	@BindView(R.id.ll_list_empty)
	View mEmptyView;
	@BindView(R.id.iv_loading)
	LoadingImageView mLoading;

	List<ActivityItem> list = new ArrayList<>();
	ActivityAdapter mAdapter;
	String cloudId;

	LoadMoreView loadMoreView;

	@Override
	protected int contentLayoutId() {
		return R.layout.activity_activity_list;
	}

	@Override
	protected void setupLayout(Bundle savedInstanceState) {
		cloudId = getIntent().getStringExtra("cloudId");
		mLoading.setClickReloadListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				reload();
			}
		});

		mLv.setAdapter(mAdapter = new ActivityAdapter());
		mLv.setOnScrollListener(this);

		// Without a cloudId the fixed title is set, and loads use the id "0" instead.
		if (TextUtils.isEmpty(cloudId))
			mActionBar.setAbTitle("福利活动");

		reload();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// No footer means no more pages, so scrolling never triggers a load. Otherwise a load
		// starts when the last item is visible, e.g. 3 first visible plus 8 visible equals 11
		// total.
		if (loadMoreView == null) return;

		if ((firstVisibleItem + visibleItemCount == totalItemCount))
			loadMore();
	}

	ENCancelable request;

	void reload() {
		mLoading.startLoading();
		// The first page is requested with cursor "0" and a page size of 10.
		request = TextUtils.isEmpty(cloudId) ? EMActivity.loadCloudActivities("0", "0", 10, createCallback(this)) : EMActivity.loadCloudActivities(cloudId, "0", 10, createCallback(this));
	}

	void loadMore() {
		// Skipped while a load is pending. Each later page uses the last loaded item's activity id
		// as the cursor, or null if nothing has loaded yet.
		if (request != null) return;
		request = TextUtils.isEmpty(cloudId) ? EMActivity.loadCloudActivities("0", list.isEmpty() ? null : list.get(list.size() - 1).getActivityId(), 10, createCallback(this)) : EMActivity.loadCloudActivities(cloudId, list.isEmpty() ? null : list.get(list.size() - 1).getActivityId(), 10, createCallback(this));
	}

	IError error;

	@Override
	public void onComplete(ActivitiesResponse data, IError error) {
		// Cleared first so that the next scroll to the end can load another page.
		request = null;
		if (error == null) {
			mLoading.loadComplete();
			if (data == null) return;
			List<ActivityItem> nalList = data.getList();
			if (nalList == null) nalList = new ArrayList<>();
			list.addAll(nalList);
			// With nothing loaded at all, the empty view shows. Otherwise paging continues only
			// while the last page returned items.
			if (list.isEmpty()) {
				setHaveMore(false);
				mEmptyView.setVisibility(View.VISIBLE);
			} else {
				mLv.setVisibility(View.VISIBLE);
				setHaveMore(!nalList.isEmpty());
			}
			mAdapter.notifyDataSetChanged();
		} else {
			// A failed later page keeps the loaded rows visible and only shows the error. The
			// error state is used only when nothing has loaded.
			if (list.isEmpty()) {
				mLoading.loadError();
			}
			ErrorKits.showError(this, error);
		}
	}

	/**
	 * Calling this twice has no further effect: at most one footer is added, and removal clears
	 * the field that onScroll checks.
	 */
	void setHaveMore(boolean haveMore) {
		if (haveMore) {
			if (loadMoreView != null) return;
			loadMoreView = new LoadMoreView(this);
			mLv.addFooterView(loadMoreView);
		} else {
			if (loadMoreView != null) {
				mLv.removeFooterView(loadMoreView);
				loadMoreView = null;
			}
		}
	}

	class ActivityAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return list.size();
		}

		@Override
		public ActivityItem getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a new ActiveHolder is stored as the view's tag and reused when
			// the list passes that view back.
			ActiveHolder holder = null;
			if (convertView == null) {
				holder = new ActiveHolder(ActivityListActivity.this);
				convertView = holder.getView();
				convertView.setTag(holder);
			} else {
				holder = (ActiveHolder) convertView.getTag();
			}
			holder.setActive(getItem(position));
			return convertView;
		}
	}

	public static void startMe(Context ctx, String cloudId) {
		Intent intent = new Intent(ctx, ActivityListActivity.class);
		intent.putExtra("cloudId", cloudId);
		ctx.startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// The pending request is cancelled so no load stays outstanding after destroy.
		if (request != null) {
			request.cancel();
			request = null;
		}
		super.onDestroy();
	}
}
