/*
 * Asks SearchModel which result types match a keyword and reports them on the main thread. A new
 * search cancels any search still running, so normally only the latest keyword's answer arrives.
 * Success and failure go through the same listener method, with the types or the error set to null
 * respectively.
 */
package cn.com.ralvazo.easymakeapp.model.search;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 根据关键词搜索类型，结果在主线程回调
 */
public class TypeWithKeywordsSearcher {

	public interface OnSearchTypesListener {
		void onSearchTypes(String key, List<UISearchType> keys, IError error);
	}

	OnSearchTypesListener listener;
	private Handler handler;
	private ENCancelable request;

	public TypeWithKeywordsSearcher(OnSearchTypesListener listener) {
		handler = new Handler(Looper.getMainLooper());
		this.listener = listener;
	}

	public void cancel() {
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	/**
	 * Only drops the listener; a pending result is then discarded when its posted runnable finds
	 * the listener null.
	 */
	public void destroy() {
		listener = null;
	}

	void onError(final String keywords, final IError e) {
		handler.post(new Runnable() {
			@Override public void run() {
				if (listener == null) return;
				listener.onSearchTypes(keywords, null, e);
			}
		});
	}

	void onSearch(final String keywords, final List<UISearchType> types) {
		handler.post(new Runnable() {
			@Override public void run() {
				if (listener == null) return;
				listener.onSearchTypes(keywords, types, null);
			}
		});
	}

	public void search(final String keywords) {
		// Cancelling first keeps an older keyword's answer from arriving after a newer one.
		cancel();
		request = SearchModel.get().searchTypeWithKeywords(keywords, new Callback<List<UISearchType>>() {
			@Override
			public void onComplete(List<UISearchType> types, IError iError) {
				request = null;
				// The branch depends on the error alone; on success types are passed as they came,
				// even if null.
				if (iError == null) {
					onSearch(keywords, types);
				} else {
					onError(keywords, iError);
				}
			}
		});
	}
}
