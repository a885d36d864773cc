/*
 * Runs one paged search at a time for a keyword and a result type, and delivers the results to the
 * listener on the main thread. Type "jinYun" goes through the channel search and reports via
 * onSearchJinyun; any other type uses the typed search and reports the news list via onSearchNews.
 * request is non-null while a search runs; isLoading exposes this, and search uses it to ignore
 * overlapping calls. destroy cancels and drops the listener, so callbacks already posted do
 * nothing.
 */
package cn.com.ralvazo.easymakeapp.model.search;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 分页加载
 */
public class ResultWithTypeSearcher {

	public interface OnSearchNewsListener {
		void onSearchNews(String keywords, String pid, List<UINews> newses, IError error);

		void onSearchJinyun(String keywords, String pid, List<UIChannel> channels, IError error);
	}

	private Handler handler;
	ENCancelable request;
	String mType;
	OnSearchNewsListener listener;

	public ResultWithTypeSearcher(String type, OnSearchNewsListener listener) {
		// Bound to the main looper so listener calls land on the UI thread, whatever thread
		// SearchModel completes on.
		handler = new Handler(Looper.getMainLooper());
		this.mType = type;
		this.listener = listener;
	}

	public void cancel() {
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	public void destroy() {
		cancel();
		listener = null;
	}

	public boolean isLoading() {
		return request != null;
	}

	void onSearch(final String keywords, final String pid, final List<UINews> newses, final IError error) {
		handler.post(new Runnable() {
			@Override public void run() {
				// Checked when the runnable runs, since destroy may come between post and run.
				if (listener == null) return;
				listener.onSearchNews(keywords, pid, newses, error);
			}
		});
	}

	void onSearchJY(final String keywords, final String pid, final List<UIChannel> channels, final IError error) {
		handler.post(new Runnable() {
			@Override public void run() {
				if (listener == null) return;
				listener.onSearchJinyun(keywords, pid, channels, error);
			}
		});
	}

	public void search(final String keywords, final String pid, int pageSize) {
		// A call made while a page is loading is ignored, not queued; pid is passed back unchanged
		// so the caller can match the page.
		if (request != null) return;

		if (TextUtils.equals("jinYun", mType)) {
			request = SearchModel.get().searchJinYunWithKeywords(keywords, pid, pageSize, new Callback<List<UIChannel>>() {
				@Override public void onComplete(List<UIChannel> channels, IError e) {
					request = null;
					onSearchJY(keywords, pid, channels, e);
				}
			});
		} else {
			request = SearchModel.get().searchWithKeywordsAndType(keywords, mType, pid, pageSize, new Callback<UISearchResult>() {
				@Override public void onComplete(UISearchResult result, IError e) {
					request = null;
					// A null result is reported as a null list, with the error passed along.
					onSearch(keywords, pid, result != null ? result.getNewsList() : null, e);
				}
			});
		}
	}
}
