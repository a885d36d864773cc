/*
 * Shows the recommended feed with pull-to-refresh, load-more and a banner reporting how many new
 * items arrived. Every load is a SugestNewsRequest counted in requestCount. onResult routes each
 * reply, by the request's type, to the adapter's first, old or new update, and onComplate closes
 * the indicators only when that count reaches zero. After the first reply one extra request for
 * older items follows, using the adapter's line id. The banner slides in by animating its top
 * margin, waits 2 seconds and slides out, and tuijianCountAnimator tracks whichever animation is
 * running.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.home;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.data.Category;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.NewsTag;
import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.SugestNewsRequest;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.ui.TuijianAdapter;
import cn.com.ralvazo.jinyunechuang.widget.NewsPtrHeader;
import cn.com.ralvazo.jinyunechuang.widget.PtrLayoutKits;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsItemView;

import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面
 */
public class TuijianFragment extends PageFragment implements NewsItemView.NewsDelegate {
	private static final int PAGE_SIZE = 10;

	private PtrFrameLayout ptrFrameLayout;

	/**
	 * True until the first reply arrives; that reply triggers exactly one follow-up request for
	 * older items.
	 */
	private boolean laodedOld = true;
	private RecyclerView mRvNews;
	private TuijianAdapter mAdapter;
	private View mLogo;
	private TextView mTuijianCount;
	private View mTipView;
	/** 尚未完成的推荐请求数 */
	private int requestCount;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_news, container, false);
		ptrFrameLayout = (PtrFrameLayout) view.findViewById(R.id.ptr_content);
		mRvNews = (RecyclerView) view.findViewById(R.id.rv_news);
		mTipView = view.findViewById(R.id.lilay_tuijian_count);
		mTuijianCount = (TextView) view.findViewById(R.id.tv_tuijian_count);
		mLogo = view.findViewById(R.id.iv_logo);
		ptrFrameLayout.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A new pull starts nothing while any recommend request is still outstanding.
				if (requestCount <= 0) {
					if (ptrFrameLayout.isLoadingMore()) {
						ptrFrameLayout.refreshComplete();
					} else {
						if (ptrFrameLayout.isLoadMoreEnable()) {
							ptrFrameLayout.setLoadMoreEnable(false);
						}
						requestNews();
					}
				}
			}
		});
		ptrFrameLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void loadMore() {
				// Older items continue from the line id the adapter currently holds.
				requestNews(mAdapter.getLinedId());
			}
		});

		NewsPtrHeader header = new NewsPtrHeader(getContext());
		ptrFrameLayout.setHeaderView(header);
		ptrFrameLayout.addPtrUIHandler(header);

		if (mAdapter == null) {
			mAdapter = new TuijianAdapter(getActivity(), this);
		}
		mLogo.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

		mRvNews.setLayoutManager(new LinearLayoutManager(getContext()) {
			@Override
			public RecyclerView.LayoutParams generateDefaultLayoutParams() {
				return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			}
		});
		mRvNews.setAdapter(new RecyclerAdapterWithHF(mAdapter));
		mRvNews.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
			@Override
			public void onChildViewAttachedToWindow(View view) {

			}

			@Override
			public void onChildViewDetachedFromWindow(View view) {
				JCVideoPlayer videoPlayer = (JCVideoPlayer) view.findViewById(R.id.videoplayer);
				if (videoPlayer != null && videoPlayer.currentState == 2) {
					JCVideoPlayer.releaseAllVideos();
				}
			}
		});
		// Adapter and banner state outlive the view, so a rebuilt view drops any pending hide and
		// cancels a running banner animation.
		mMyHandler.removeCallbacks(hideTuijianCount);
		if (null != tuijianCountAnimator) {
			tuijianCountAnimator.cancel();
		}
		return view;
	}


	@Override
	public void onDestroyView() {
		// Cancels image loads tagged with the adapter, then lets the adapter release its own
		// view-bound resources.
		ImageLoadKits.cancelTag(getContext(), mAdapter);
		if (mAdapter != null) {
			mAdapter.onDestoryView();
		}
		super.onDestroyView();
	}

	@Override
	protected void loadData() {
		ptrFrameLayout.autoRefresh();
	}

	private void updateNewsList(String type, Category object) {
		// An unrecognized type skips the adapter but still updates the logo and the load-more
		// switch, which follows the adapter's isHaveMore.
		switch (type) {
			case "first":
				mAdapter.updateFirstList(object);
				break;
			case "old":
				mAdapter.updateOldList(object);
				break;
			case "new":
				// Only the "new" reply reports a count. The banner text is always set, but the
				// banner slides in only when the count is above 0.
				int count = mAdapter.updateNewList(object);
				mTuijianCount.setText(getString(R.string.tuijian_update_count, count));
				if (count > 0) {
					showTuijianCount();
				}
				break;
		}
		mLogo.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
		PtrLayoutKits.setLoadMoreEnable(ptrFrameLayout, mAdapter.isHaveMore());
	}

	/**
	 * Shared by both banner animations; it clears the field only while the field still points at
	 * the animation that stopped, so a newer animation stays tracked.
	 */
	Animator.AnimatorListener animatorListener = new Animator.AnimatorListener() {
		@Override
		public void onAnimationStart(Animator animation) {

		}

		@Override
		public void onAnimationEnd(Animator animation) {
			if (tuijianCountAnimator == animation) {
				tuijianCountAnimator = null;
			}
		}

		@Override
		public void onAnimationCancel(Animator animation) {
			if (tuijianCountAnimator == animation) {
				tuijianCountAnimator = null;
			}
		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	};


	ValueAnimator tuijianCountAnimator;

	/**
	 * Places the banner 33dp above its slot and animates the top margin to 0 over 300 ms; when
	 * that ends, hideTuijianCount is posted 2000 ms later. Any pending hide is removed first, so
	 * repeated counts restart the cycle.
	 */
	private void showTuijianCount() {
		mMyHandler.removeCallbacks(hideTuijianCount);
		ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) mTipView.getLayoutParams();
		layoutParams.topMargin = -UIKits.dip2Px(getContext(), 33);
		tuijianCountAnimator = ValueAnimator.ofInt(layoutParams.topMargin, 0).setDuration(300);
		tuijianCountAnimator.addUpdateListener(new MyAnimatorUpdateListener(mTipView));
		tuijianCountAnimator.addListener(animatorListener);
		tuijianCountAnimator.addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				mMyHandler.postDelayed(hideTuijianCount, 2000);
			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}
		});
		tuijianCountAnimator.start();
	}

	/**
	 * Writes each animated value as the top margin of the given view and re-lays out mTipView,
	 * which is that same view in both uses.
	 */
	class MyAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {

		View animatorAnim;

		public MyAnimatorUpdateListener(View animatorAnim) {
			this.animatorAnim = animatorAnim;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) animatorAnim.getLayoutParams();
			layoutParams.topMargin = (Integer) animation.getAnimatedValue();
			mTipView.requestLayout();
		}
	}

	Runnable hideTuijianCount = new Runnable() {
		@Override
		public void run() {
			// Reverses the slide, moving the margin from 0 to -33dp over 300 ms with nothing
			// queued afterwards.
			tuijianCountAnimator = ValueAnimator.ofInt(0, -UIKits.dip2Px(getContext(), 33)).setDuration(300);
			tuijianCountAnimator.addUpdateListener(new MyAnimatorUpdateListener(mTipView));
			tuijianCountAnimator.addListener(animatorListener);
			tuijianCountAnimator.start();
		}
	};

	@Override
	public void onComplate(AppRequest request) {
		super.onComplate(request);
		if (request instanceof SugestNewsRequest) {
			// Only recommend requests are counted. The count is clamped at 0, and the indicators
			// close when the last outstanding request finishes.
			requestCount--;
			if (requestCount <= 0) {
				requestCount = 0;
				if (ptrFrameLayout.isLoadingMore()) {
					ptrFrameLayout.loadMoreComplete(false);
				}
				ptrFrameLayout.refreshComplete();
			}
		}
	}

	protected void requestNews() {
		requestCount++;
		// The boolean is true when the adapter holds no items.
		AppRequest request = new SugestNewsRequest(PAGE_SIZE, mAdapter.getItemCount() == 0);
		request(request);
	}

	protected void requestNews(int lineId) {
		requestCount++;
		// Requests the items that follow the given line id.
		AppRequest request = new SugestNewsRequest(lineId, PAGE_SIZE);
		request(request);
	}

	public void onSugestNewsRequest(CategoryNewsBean object) {

	}

	@Override
	public void onResult(Object object, AppRequest request) {
		// Recommend replies are handled here and never reach super.onResult; the type carried by
		// the request decides how the adapter merges the result.
		if (request instanceof SugestNewsRequest) {
			CategoryNewsBean categoryNewsBean = (CategoryNewsBean) object;
			SugestNewsRequest sugestNewsRequest = (SugestNewsRequest) request;
			updateNewsList(sugestNewsRequest.getType(), categoryNewsBean.getResult());
			if (laodedOld) {
				laodedOld = false;
				// Counted in requestCount like any other recommend request.
				requestNews(mAdapter.getLinedId());
			}
		} else {
			super.onResult(object, request);
		}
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
			// Removes the item locally, then sends its news id and the chosen tags' ids, as
			// strings, in an InteractRequest.
			mAdapter.removeNews(news.getNewsId());

			List<String> ids = new ArrayList<>();
			for (NewsTag newsTag : liyous) {
				ids.add(String.valueOf(newsTag.getTagId()));
			}

			request(InteractRequest.createPingbiRequest(news.getNewsId(), ids));
		}
	}
}
