/*
 * Fetches hot words from newsHotWords with no parameters of its own, and posts the
 * NewsHotWordsBean when its code is 1 or an error otherwise.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.NewsHotWordsBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.tools.LogUtils;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId","devId"})
public class NewsHotWordsRequest extends CmsRequest<NewsHotWordsBean> {
	
	public NewsHotWordsRequest() {
		super(NewsHotWordsBean.class);
	}

	@Override
	protected void initParmas(Map<String, String> params) {
	}


	@Override
	protected String getApi() {
		return "newsHotWords";
	}

	@Override
	protected void onResult(NewsHotWordsBean result) {
		// Logs under the fixed tag "mylog" rather than LOG_TAG, on every result.
		LogUtils.d("mylog", "onResult");
		if (1 == result.getCode()) {
			postResult(result);
		} else {
			postError(result.getCode(), null);
		}
	}

	@Override
	protected void onError(int errorCode, String message, Exception e) {
		postError(errorCode, message);

	}

}
