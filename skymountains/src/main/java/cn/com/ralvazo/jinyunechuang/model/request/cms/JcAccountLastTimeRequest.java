/*
 * Asks jcAccountLatestTime for the latest update time under one categoryId. On reply code 1 it
 * stores result.getResult() in CategoryMananger under that id, then posts the bean; other codes
 * post an error.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.root.JcAccountLastTimeBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * 获取分类下记者团的最近更新时间
 * categoryId: 分类 ID
 */
@CheckSumKeys(checkSunKeys = {"categoryId","appId","devId"})
public class JcAccountLastTimeRequest extends CmsRequest<JcAccountLastTimeBean> {

	String categoryId;

	public JcAccountLastTimeRequest(String categoryId) {
		super(JcAccountLastTimeBean.class);
		this.categoryId = categoryId;
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("categoryId", categoryId);
	}

	@Override
	protected String getApi() {
		return "jcAccountLatestTime";
	}

	@Override
	protected void onResult(JcAccountLastTimeBean result) {
		if (1 == result.getCode()) {
			// The key comes from this request's field, not from the reply, so the time is stored
			// under the id the caller asked about.
			CategoryMananger.getInstance().updateJcAccountLastTime(categoryId, result.getResult());
			postResult(result);
		} else {
			postError(result.getCode(), null);
		}
	}

	@Override
	protected void onError(int errorCode, String message, Exception e) {
		postError(errorCode, message);

	}
	
	public String getCategoryId(){
		return categoryId;
	}
}
