/*
 * Requests getNewsTypeCounts for the current account, sending only the account token as userId,
 * and decodes the reply as a CollectionNewsListBean.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.CollectionNewsListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId","devId"})
public class GetUserCollectionRequest extends CmsRequest<CollectionNewsListBean> {
	public GetUserCollectionRequest() {
		super(CollectionNewsListBean.class);
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("userId", AccountMananger.getInstance().getToken());
	}

	@Override
	protected String getApi() {
		return "getNewsTypeCounts";
	}

	@Override
	protected void onResult(CollectionNewsListBean result) {
		// Only a reply code of 1 counts as success; any other code is posted with an empty-string
		// message rather than null.
		if (1 == result.getCode()) {
			postResult(result);
		} else {
			postError(result.getCode(),"");
		}
	}

	@Override
	protected void onError(int errorCode, String message, Exception e) {
		postError(errorCode, message);

	}

}
