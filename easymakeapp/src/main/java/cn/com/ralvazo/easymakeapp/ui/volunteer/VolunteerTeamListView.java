/*
 * A FrameLayout that shows a paged, pull-to-refresh list of team names and gets each page from a
 * pluggable TeamListLoader. setLoader resets the view, uiReload starts the first fetch once,
 * reload fetches page 1 and replaces the list, and loadNext fetches the next page and appends it.
 * Both reload and loadNext pass their results to onLoad, which updates list, pageNo, load-more
 * state and the empty state. The shared request field holds the call in flight: reload cancels it
 * and loadNext does nothing while it is set. A loader must be set before uiReload, reload or
 * loadNext run, because they call it without a null check.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.MyPtrHandler;
import cn.com.ralvazo.easymakeapp.view.recyclerview.FullLinearLayoutManager;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.volunteer.Team;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.ViewKits;

import com.chanven.lib.cptr.PtrClassicFrameLayout;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class VolunteerTeamListView extends FrameLayout {
	/**
	 * Last page that loaded successfully. onLoad sets it, setLoader resets it to 1, and loadNext
	 * requests pageNo+1.
	 */
	int pageNo=1;
	/**
	 * Backing data for TeamAdapter. Page 1 replaces its contents and later pages append to it.
	 */
	List<Team> list=new ArrayList<>();
	/**
	 * Reads the outer list directly, so every change to list must be followed by
	 * mAdapter.notifyDataSetChanged(), as setLoader and onLoad do.
	 */
	class TeamAdapter extends RecyclerView.Adapter{
		@Override
		public int getItemCount() {
			return list.size();
		}
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			if(holder instanceof TeamHolder){
				((TeamHolder) holder).update(list.get(position));
			}
		}
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// All rows have the same type, so viewType is ignored.
			return new TeamHolder(getContext());
		}
	}
	class TeamHolder extends RecyclerView.ViewHolder{
		TextView tv;
		/**
		 * The row view is a single TextView built in code, with no layout inflation.
		 */
		public TeamHolder(Context context) {
			super(new TextView(context));
			tv=(TextView)itemView;
			tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
			// Horizontal padding is 7dp and vertical padding is 15dp, converted to pixels by
			// dip2Px.
			tv.setPadding(ViewKits.dip2Px(getContext(),7),ViewKits.dip2Px(getContext(),15),ViewKits.dip2Px(getContext(),7),ViewKits.dip2Px(getContext(),15));
			tv.setTextColor(0xff333333);
			tv.setLineSpacing(0, 1.3f);
			tv.setTextSize(15);
			tv.setMaxLines(2);
			tv.setEllipsize(TextUtils.TruncateAt.END);
		}
		void update(final Team team){
			// A null team leaves the recycled holder's previous text and click listener in place.
			if(team==null) return;
			tv.setText(team.getCname());
			// The listener is replaced on every bind, so a click opens the detail screen for the
			// team currently bound.
			tv.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					VolunteerTeamDetailActivity.startMe(getContext(),team.getTeamId());
				}
			});
		}
	}

	/**
	 * load(page, callback) starts a fetch for a 1-based page and returns a cancelable handle,
	 * which is kept in request. supportMore, together with page size, decides whether load-more is
	 * offered.
	 */
	public interface TeamListLoader{
		boolean supportMore();
		ENCancelable load(int page, Callback<List<Team>> callback);
	}
	/**
	 * Picks the empty display: true uses mLoading.loadEmpty(), false shows the tv_no_data view.
	 */
	boolean normalEmpty=true;
	public void setNormalEmpty(boolean normalEmpty){
		this.normalEmpty=normalEmpty;
	}
	TeamListLoader loader;
	/**
	 * Cancels the call in flight so its callback cannot write into the new loader's list, then
	 * clears the data. It does not start a load, and it does not reset inited.
	 */
	public void setLoader(TeamListLoader loader){
		if(request != null){
			request.cancel();
			request=null;
		}
		this.loader=loader;
		list.clear();
		mAdapter.notifyDataSetChanged();
		// INVISIBLE makes the next reload show the full loading indicator, because reload checks
		// ptr's visibility.
		ptr.setVisibility(INVISIBLE);
		ptr.refreshComplete();
		if(ptr.isLoadingMore()){
			ptr.loadMoreComplete(true);
			ptr.setLoadMoreEnable(false);
		}
		mNoData.setVisibility(GONE);
		pageNo=1;
	}

	LoadingImageView mLoading;
	RecyclerView mLv;
	PtrClassicFrameLayout ptr;
	TeamAdapter mAdapter;
	ENCancelable request;
	View mNoData;

	public VolunteerTeamListView(@NonNull Context context) {
		super(context);
		init(context);
	}

	public VolunteerTeamListView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public VolunteerTeamListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	public VolunteerTeamListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}
	/**
	 * The ptr null check lets this public method run more than once without inflating the layout
	 * twice.
	 */
	public void init(Context context) {
		if (ptr != null) return;
		inflate(context, R.layout.layout_volunteer_team_list, this);
		ptr =(PtrClassicFrameLayout) findViewById(R.id.ptr);
		mLv = (RecyclerView) findViewById(R.id.listview);
		mLoading =(LoadingImageView) findViewById(R.id.loading);
		mNoData=findViewById(R.id.tv_no_data);
		mAdapter = new TeamAdapter();
		mLv.setLayoutManager(new FullLinearLayoutManager(getContext()));
		// The wrapper lets ptr attach its load-more footer. Data changes are still reported
		// through mAdapter.
		mLv.setAdapter(new RecyclerAdapterWithHF(mAdapter));
		DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
		decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.list_divider_line));
		mLv.addItemDecoration(decoration);


		// Pull-to-refresh closes the header at once and reloads page 1. With no loader set, it
		// only closes the header.
		ptr.setPtrHandler(new MyPtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				if(loader==null){
					ptr.refreshComplete();
					return;
				}
				ptr.refreshComplete();
				if(ptr.isLoadingMore()){
					ptr.loadMoreComplete(true);
					ptr.setLoadMoreEnable(false);
				}
				reload();
			}
		});
		ptr.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				loadNext();
			}
		});
		mLoading.setClickReloadListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				reload();
			}
		});
	}
	boolean inited=false;
	/**
	 * One-shot guard: only the first call triggers reload.
	 */
	public void uiReload(){
		if(inited){
			return;
		}
		inited=true;
		reload();
	}
	/**
	 * Requests pageNo+1; for example, with pageNo 2 it requests page 3. pageNo advances only in
	 * onLoad, so after an error a retry asks for the same page again.
	 */
	void loadNext(){
		if(request!=null) return;
		final int nextPage=pageNo+1;
		request=loader.load(nextPage, new Callback<List<Team>>() {
			@Override
			public void onComplete(List<Team> teams, IError e) {
				request=null;
				ptr.refreshComplete();
				if(e==null){
					if(ptr.isLoadingMore()) ptr.loadMoreComplete(true);
					onLoad(nextPage, teams);
				}else{
					// On failure the footer shows its error state and the list and pageNo stay
					// unchanged.
					if(ptr.isLoadingMore()) ptr.loadMoreError(null);
				}
			}
		});
	}
	/**
	 * When page is 1 or lower, onLoad replaces the list; otherwise it appends. Load-more stays on
	 * only while the loader supports it and the page held at least 10 teams. For example, 10 teams
	 * enables it, while 9 teams or null disables it.
	 */
	void onLoad(int nextPage,List<Team> teams){
		mLoading.loadComplete();
		ptr.setVisibility(VISIBLE);
		mNoData.setVisibility(View.GONE);
		if(nextPage <= 1) {
			list.clear();
		}
		if(teams!=null){
			list.addAll(teams);
		}
		pageNo=nextPage;
		if(loader.supportMore() && teams != null && teams.size() >= 10) {
			ptr.setLoadMoreEnable(true);
		} else {
			ptr.setLoadMoreEnable(false);
		}
		// Tests the accumulated list, so an empty later page does not bring up the empty state.
		if(list.isEmpty()){
			if(normalEmpty){
				mLoading.loadEmpty();
			}else{
				mNoData.setVisibility(View.VISIBLE);
			}
		}
		mAdapter.notifyDataSetChanged();
	}
	/**
	 * Cancels any call in flight, including a load-more, so the page 1 result takes precedence.
	 */
	void reload(){
		if(request!=null) {
			request.cancel();request=null;
		}
		// The full-screen indicator appears only while the list is hidden; otherwise the pull
		// header shows progress.
		if(ptr.getVisibility() != VISIBLE)
			mLoading.startLoading();
		request=loader.load(1, new Callback<List<Team>>() {
			@Override
			public void onComplete(List<Team> teams, IError e) {
				request=null;
				ptr.refreshComplete();
				if(ptr.isLoadingMore()) {
					ptr.loadMoreComplete(true);
					ptr.setLoadMoreEnable(false);
				}
				if(e==null){
					onLoad(1, teams);
					mLv.scrollToPosition(0);
				}else{
					// If the list is already shown, it is kept and a toast appears only when this
					// view is visible. Otherwise mLoading switches to its error state, and a tap
					// on it retries.
					if(ptr.getVisibility() == VISIBLE) {
						if(getVisibility()==VISIBLE)
							DialogKits.get(getContext()).showToast("获取数据失败");
					} else {
						mLoading.loadError();
					}
					ptr.setLoadMoreEnable(false);
				}
			}
		});
	}

}
