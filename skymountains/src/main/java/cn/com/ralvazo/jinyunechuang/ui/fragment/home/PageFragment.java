/*
 * Base for category pages that delays the first loadData until the page is visible in the parent
 * ViewPager and has been laid out with a nonzero width. setUserVisibleHint and onGlobalLayout each
 * check the flag set by the other, so whichever runs second starts the load. _requestData clears
 * isFirstShow, so the load happens once per fragment instance. The category travels as JSON in the
 * arguments and is restored in onAttach.
 */
package cn.com.ralvazo.jinyunechuang.ui.fragment.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewTreeObserver;

import cn.com.ralvazo.jinyunechuang.app.BaseFragment;
import cn.com.ralvazo.jinyunechuang.media.AudioManager;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.SimpleCategory;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

/**
 * 栏目页fragment基类，统一控制数据加载时机
 */
public abstract class PageFragment extends BaseFragment implements ViewTreeObserver.OnGlobalLayoutListener {
	public static final String KEY_CATEGORY_JSON = "categoryjson";

	/** 等待执行 loadData() 调用 */
	protected boolean mWaitLoadData;
	/** 是否第一次初始显示 */
	protected boolean isFirstShow = true;
	/** 加载完毕标示 */
	protected boolean viewIsReady = false;

	protected SimpleCategory simpleCategory;

	public static PageFragment newInstance(SimpleCategory simpleCategory) {
		PageFragment fragment;
		// The recommend category is matched by identity, URL-type categories get
		// UrlCategoryFragment and all others get NewsFragment; the tag is "news_" plus the
		// category name.
		if (CategoryMananger.CATEGORY_TUIJIAN == simpleCategory) {
			fragment = PageFragment.newInstance(TuijianFragment.class, "news_" + simpleCategory.getCategoryName());
		} else if (SimpleCategory.CTYPE_URL == simpleCategory.getCategoryType()) {
			fragment = PageFragment.newInstance(UrlCategoryFragment.class, "news_" + simpleCategory.getCategoryName());
		} else {
			fragment = PageFragment.newInstance(NewsFragment.class, "news_" + simpleCategory.getCategoryName());
		}
		// Expects the created fragment to already carry an arguments Bundle.
		fragment.getArguments().putString(KEY_CATEGORY_JSON, JsonKits.toJson(simpleCategory));
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		String json = getArguments().getString(KEY_CATEGORY_JSON);
		// Restored before the view is created, so subclasses can read simpleCategory in
		// onCreateView.
		simpleCategory = JsonKits.formJson(json, SimpleCategory.class);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@Override
	public void onDestroyView() {
		// isFirstShow stays false, so a rebuilt view does not load again through the visibility
		// path.
		viewIsReady = false;
		getView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
		super.onDestroyView();
	}

	/** 父系中ViewPager切换用 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Leaving the screen stops all audio and releases all videos.
		if (!isVisibleToUser) {
			AudioManager.getInstance().stopAllAudio();
			JCVideoPlayer.releaseAllVideos();
		}

		if (isVisibleToUser && isFirstShow) {
			if (viewIsReady) {
				_requestData();
			} else {
				mWaitLoadData = true;
			}
		}
	}

	@Override
	public void onGlobalLayout() {
		final View view = getView();
		// A layout pass with zero width does not mark the view ready.
		if (view != null && view.getWidth() > 0) {
			viewIsReady = true;
		}
		if (isFirstShow && mWaitLoadData) {
			// The flag is cleared before posting, so later layout passes do not queue the load a
			// second time.
			mWaitLoadData = false;
			// 连续两次post，延后执行数据加载
			view.post(new Runnable() {
				@Override
				public void run() {
					view.post(new Runnable() {
						@Override
						public void run() {
							_requestData();
						}
					});
				}
			});
		}
	}

	/**
	 * 标记已首次显示，避免重复加载，然后加载数据
	 */
	protected void _requestData() {
		isFirstShow = false;
		loadData();
	}

	protected abstract void loadData();
}
