/*
 * Fetches interaction data for one news item from newsInteraction by newsId. On reply code 1 it
 * first hands the result to NewsManager under the requesting newsId, then posts it; any other code
 * posts an error.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.NewsManager;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsInteractionBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * newsId:string T 是 新闻id
 * 
 */
@CheckSumKeys(checkSunKeys = {"newsId","appId","devId"})
public class NewsInteractionRequest extends CmsRequest<NewsInteractionBean> {

	String newsId;

	public NewsInteractionRequest(String newsId) {
		super(NewsInteractionBean.class);
		this.newsId = newsId;
	}

	public String getNewsId() {
		return newsId;
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("newsId", newsId);
	}

	@Override
	protected String getApi() {
		return "newsInteraction";
	}

	@Override
	protected void onResult(NewsInteractionBean result) {
		if (1 == result.getCode()) {
			// NewsManager.update is called before postResult and is skipped for failed replies.
			NewsManager.getInstance().update(newsId, result);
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
