/*
 * Loads one news item by newsId. A newsType of "20000" switches the endpoint to specialNews and
 * adds number=-1; any other type, including null from the one-argument constructor, uses
 * newsDetail with newsId only. Code 1 posts the bean, other codes post an error.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.root.NewsDetailBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * newsId: 是 新闻唯一标示
 */
@CheckSumKeys(checkSunKeys = {"newsId","appId","devId"})
public class NewsDetailRequest extends CmsRequest<NewsDetailBean> {

	private String newsId;
	private String newsType;
	
	public NewsDetailRequest(String newsId) {
		this(newsId, null);
	}

	public NewsDetailRequest(String newsId,String newsType) {
		super(NewsDetailBean.class);
		this.newsId = newsId;
		this.newsType = newsType;
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("newsId", newsId);
		// "20000" is the special-topic news type
		if(TextUtils.equals("20000", newsType)){
			params.put("number", "-1");
		}
	}

	@Override
	protected String getApi() {
		// This check must match the one in initParmas so that number is only sent to specialNews.
		return TextUtils.equals("20000", newsType)  ? "specialNews" :"newsDetail";
	}

	@Override
	protected void onResult(NewsDetailBean result) {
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
