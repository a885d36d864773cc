/*
 * Fetches autocomplete suggestions for a keyword from a SearchModel endpoint chosen by the integer
 * type and passes them to the listener. At most one request is in flight at a time. A keyword
 * submitted while a request is pending is parked in nextKeywords, replacing any keyword parked
 * earlier, and is sent when that request completes. cancel drops both the parked keyword and the
 * in-flight request.
 */
package cn.com.ralvazo.easymakeapp.model.search;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.search.SearchModel;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 搜索联想词
 */
public class AutoCompleteLoader {

	public interface OnLoadAutoCompleteListener {
		void onLoadAutoComplete(String keyword, List<String> autoCompletes);
	}

	private OnLoadAutoCompleteListener loadAutoCompleteListener;
	/**
	 * Non-null exactly while a request is outstanding; loadNext checks it to avoid overlapping
	 * requests.
	 */
	private ENCancelable request;

	int type;
	/**
	 * Only the latest pending keyword is kept: typing "a", "ab", "abc" during one request sends
	 * just "abc" afterwards.
	 */
	private String nextKeywords;

	public AutoCompleteLoader(int type, OnLoadAutoCompleteListener loadAutoCompleteListener) {
		this.type = type;
		this.loadAutoCompleteListener = loadAutoCompleteListener;
	}

	/**
	 * 取消搜索
	 */
	public void cancel() {
		nextKeywords = null;
		if (request != null) {
			request.cancel();
			request = null;
		}
	}

	/**
	 * 如果正在搜索，则暂存，搜索完成后再搜索
	 *
	 * @param keywords
	 */
	public void loadAutoComplete(String keywords) {
		if (TextUtils.isEmpty(keywords)) return;
		nextKeywords = keywords;
		loadNext();
	}

	/**
	 * Sends the parked keyword only when nothing is in flight, then clears it so the same keyword
	 * is not sent twice.
	 */
	void loadNext() {
		if (TextUtils.isEmpty(nextKeywords)) return;
		if (request != null) return;
		requestAutoComplete(nextKeywords);
		nextKeywords = null;
	}

	void requestAutoComplete(final String kw) {
		// Types 0 and 2 both use the tag endpoint, 1 the JinYun one and 3 the cloud one; any other
		// value sends nothing and leaves request null.
		switch (type) {
			case 0:
				requestTag(kw);
				break;
			case 1:
				requestJinyun(kw);
				break;
			case 2:
				requestTag(kw);
				break;
			case 3:
				requestCloud(kw);
				break;
			default:
				break;
		}
	}

	void requestNews(final String kw) {
		request = SearchModel.get().loadAutoCompleteNews(kw, new Callback<List<String>>() {
			@Override
			public void onComplete(List<String> list, IError iError) {
				request = null;
				if (loadAutoCompleteListener != null) {
					loadAutoCompleteListener.onLoadAutoComplete(kw, list);
				}
				loadNext();
			}
		});
	}

	void requestTag(final String kw) {
		request = SearchModel.get().loadAutoCompleteTag(kw, new Callback<List<String>>() {
			@Override
			public void onComplete(List<String> list, IError iError) {
				// request must be cleared before loadNext, or the parked keyword would be held
				// back forever; the error is not passed on, the listener gets whatever list came
				// back.
				request = null;
				if (loadAutoCompleteListener != null) {
					loadAutoCompleteListener.onLoadAutoComplete(kw, list);
				}
				loadNext();
			}
		});
	}

	void requestJinyun(final String kw) {
		request = SearchModel.get().loadAutoCompleteJinYun(kw, new Callback<List<String>>() {
			@Override
			public void onComplete(List<String> list, IError iError) {
				request = null;
				if (loadAutoCompleteListener != null) {
					loadAutoCompleteListener.onLoadAutoComplete(kw, list);
				}
				loadNext();
			}
		});
	}

	void requestCloud(final String kw) {
		request = SearchModel.get().loadAutoCompleteJCloud(kw, new Callback<List<String>>() {
			@Override
			public void onComplete(List<String> list, IError iError) {
				request = null;
				if (loadAutoCompleteListener != null) {
					loadAutoCompleteListener.onLoadAutoComplete(kw, list);
				}
				loadNext();
			}
		});
	}
}
