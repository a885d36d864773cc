package cn.com.ralvazo.jinyunechuang.ui.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.JinYunApplication;
import cn.com.ralvazo.jinyunechuang.model.data.Category;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsGuide;
import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CategoryNewsRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.SugestNewsRequest;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.ui.NewsListAdapter;
import cn.com.ralvazo.jinyunechuang.widget.MyPtrhandler;
import cn.com.ralvazo.jinyunechuang.widget.NewsPtrHeader;
import cn.com.ralvazo.jinyunechuang.widget.PtrLayoutKits;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;
import cn.com.ralvazo.jinyunechuang.widget.viewpager.CustomChildViewPager;
import cn.com.ralvazo.jinyunechuang.widget.viewpager.TouchViewPagerManger;

import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表fragment,用于显示栏目中的新闻列表
 * 包含顶部的导读列表
 */
public class NewsFragment extends PageFragment implements NewsItemView.NewsDelegate, CustomChildViewPager.OnMyPagerTouchListener {
	private static final int PAGE_SIZE = 15;

	private PtrFrameLayout ptrFrameLayout;
	private MyPtrhandler ptrhandler;

	/**
	 * Line id of the last guide in the latest response, which load-more sends back so loading
	 * continues from there; it starts at 1, the same value a refresh sends.
	 */
	private int lineId = 1;
	private RecyclerView mRvNews;
	private NewsListAdapter mAdapter;
	private View mLogo;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_news, container, false);
		ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_content);
		mRvNews = (RecyclerView) view.findViewById(R.id.rv_news);
		mLogo = view.findViewById(R.id.iv_logo);
		ptrhandler = new MyPtrhandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull that arrives while a load-more is running is closed at once instead of
				// starting a second request.
				if (ptrFrameLayout.isLoadingMore()) {
					ptrFrameLayout.refreshComplete();
				} else {
					// Load-more is switched off during a refresh; updateNewsList switches it back
					// on if the reply holds any news.
					if (ptrFrameLayout.isLoadMoreEnable()) {
						ptrFrameLayout.setLoadMoreEnable(false);
					}
					requestNews(1);
				}
			}
		};
		ptrFrameLayout.setPtrHandler(ptrhandler);
		ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				requestNews(lineId);
			}
		});

		NewsPtrHeader header = new NewsPtrHeader(getContext());
		ptrFrameLayout.setHeaderView(header);
		ptrFrameLayout.addPtrUIHandler(header);

		// The adapter is only created when the field is null, so it outlives view recreation; a
		// rebuilt view shows the old items and hides the logo if there are any.
		if (mAdapter == null) {
			mAdapter = JinYunApplication.getAppDelegate().createNewsListAdapter(getActivity(), this);
		}
		mLogo.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

		// RecyclerView uses these params for rows that arrive without their own, making such rows
		// full width and wrap-content high.
		mRvNews.setLayoutManager(new LinearLayoutManager(getContext()) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		});
		mRvNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				// When a row holding a video player leaves the window while that player is in
				// state 2, all videos are released.
				JCVideoPlayer videoPlayer = (JCVideoPlayer) view.findViewById(R.id.videoplayer);
				if (videoPlayer != null && videoPlayer.currentState == 2) {
					JCVideoPlayer.releaseAllVideos();
				}
			}
		});
		mRvNews.setAdapter(new RecyclerAdapterWithHF(mAdapter));
		TouchViewPagerManger.requestPagerTouchListener(getContext(), ptrhandler);

		// Paired with handleReceiver, which calls notifyDataSetChanged on the adapter when this
		// action arrives.
		registLocalReceiver("CHANGE_IMAEG_LOAD");
		return view;
	}

	@Override
	public void onDestroyView() {
		// Cancels image loads tagged with the adapter before the view is torn down.
		ImageLoadKits.cancelTag(getContext(), mAdapter);
		super.onDestroyView();
	}

	@Override
	protected void loadData() {
		ptrFrameLayout.autoRefresh();
	}

	private void updateNewsList(int lineId, Category category) {
		int count = 0;
		List<NewsGuide> guides = category.getGuideList();
		if (guides != null && !guides.isEmpty()) {
			for (NewsGuide guide : guides) {
				count += guide.getNewsList().size();
				this.lineId = guide.getLineId();
			}
		}
		if (lineId <= 1) {
			mAdapter.setNewsList(category);
		} else {
			mAdapter.addNewsList(category);
		}
		mLogo.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

		PtrLayoutKits.setLoadMoreEnable(ptrFrameLayout, count > 0);
	}

	@Override
	public void onComplate(AppRequest request) {
		super.onComplate(request);
		// Ends both the load-more footer and the refresh header once either news request
		// completes; other requests only reach super.
		if (request instanceof CategoryNewsRequest || request instanceof SugestNewsRequest) {
			if (ptrFrameLayout.isLoadingMore()) {
				ptrFrameLayout.loadMoreComplete(false);
			}
			ptrFrameLayout.refreshComplete();
		}
	}

	protected void requestNews(int lineId) {
		// Always asks for page 1 of PAGE_SIZE items, because paging is driven by lineId rather
		// than the page number.
		AppRequest request = new CategoryNewsRequest(simpleCategory.getCategoryId(), 1, PAGE_SIZE, lineId);
		request(request);
	}

	public void onCategoryNewsRequest(CategoryNewsBean object) {
		// A null bean changes nothing here; the indicators are still closed by onComplate.
		if (object != null) {
			updateNewsList(object.getLineId(), object.getResult());
		}
	}

	public void onSugestNewsRequest(CategoryNewsBean object) {
		updateNewsList(object.getLineId(), object.getResult());
	}

	@Override
	public String getRefCategory() {
		return simpleCategory.getCategoryName();
	}

	@Override
	public int getBottomMargin() {
		return getContext().getResources().getDimensionPixelSize(R.dimen.height_home_bottom);
	}

	@Override
	public void pinbiNews(News news, List<NewsTag> liyous) {
		if (news != null) {
			// The item leaves the list immediately. The tag ids of the chosen reasons are then
			// sent as strings, together with the news id, in an InteractRequest.
			mAdapter.removeNews(news.getNewsId());

			List<String> ids = new ArrayList<>();
			for (NewsTag newsTag : liyous) {
				ids.add(String.valueOf(newsTag.getTagId()));
			}

			request(InteractRequest.createPingbiRequest(news.getNewsId(), ids));
		}
	}

	@Override
	public void setLockParent(boolean lock) {

	}

	@Override
	public void handleReceiver(Context context, String action, final Intent intent) {
		super.handleReceiver(context, action, intent);
		if (TextUtils.equals("CHANGE_IMAEG_LOAD", action)) {
			if (mAdapter != null) {
				mAdapter.notifyDataSetChanged();
			}
		}
	}
}
