/*
 * Feeds a load-more-only recycler list with policy news and shows each item as a single title row.
 * initListLoader lazily builds one paging loader, which asks NewsModel for the guide news of the
 * configured volunteer block, passing the last loaded id and the page size. The base class drives
 * loading and calls the adapter hooks below to create and fill rows.
 */
package cn.com.ralvazo.easymakeapp.ui.volunteer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.BaseRvListKits;
import cn.com.ralvazo.easymakeapp.utils.recyclerview.OnlyLoadMoreRvListKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.ptrlayout.EMPtrFrameLayout;
import cn.com.ralvazo.easymakeapp.view.recyclerview.ListLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.tools.Config;

public class PolicyRvListLoader extends OnlyLoadMoreRvListKits<UINews> {
	
	/**
	 * Created on the first initListLoader call and returned unchanged by every later call.
	 */
	private   LastIdListLoader listLoader;
	BaseActivity activity;
	String      guideId;
	
	public PolicyRvListLoader(BaseActivity context,String tabOptions, EMPtrFrameLayout ptrFrameLayout,RecyclerView rvList, LoadingImageView loading) {
		super(context,tabOptions, ptrFrameLayout, rvList, loading);
	   this.activity=context;
	}
	
	@Override
	public ListLoader initListLoader() {
		if (listLoader == null) {
			// The block id is read from the current config once, when the loader is built, so a
			// later config change does not reach this list.
			guideId = Config.curConfig().getVolunteerBlockId();
			listLoader = new LastIdListLoader<UINews>(activity) {
				@Override
				public ENCancelable request(String lastId, int pageSize, Callback callback) {
					// Pages by the id of the last loaded item, not by page number.
					return NewsModel.get().loadGuideNewsList(PolicyRvListLoader.this.guideId, lastId, pageSize, callback);
				}
			};
		}
		
		return listLoader;
	}
	public void initViewHolder(PolicyViewHolder holder, final UINews uiNews) {
		holder.mTvText.setText(uiNews.getTitle());

	}
	
	@Override
	public void onBindViewHolder(BaseRvListKits.AdapterItem item, RecyclerView.ViewHolder holder, int position) {
		// Items arrive wrapped in AdapterItem, and the cast expects each entry of this list to
		// carry a UINews.
		final UINews innerItem = (UINews) item.item();
		initViewHolder((PolicyViewHolder) holder, innerItem);
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Every view type gets the same item_policy layout, so viewType is not consulted.
		return new PolicyViewHolder(activity.getLayoutInflater().inflate(R.layout.item_policy, null));
	}
	
	class PolicyViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.tv_text)
		TextView mTvText;
		public PolicyViewHolder(View itemView) {
			super(itemView);
			ButterKnife.bind(this, itemView);
		}
	}
}
