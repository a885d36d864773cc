/*
 * Requests quickNews with no parameters of its own, posting the QuickNewsBean when its code is 1
 * and the code as an error otherwise.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.QuickNewsBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId","devId"})
public class QuickNewsRequest extends CmsRequest<QuickNewsBean> {

	public QuickNewsRequest() {
		super(QuickNewsBean.class);
	}

	@Override
	protected void initParmas(Map<String, String> params) {

	}

	@Override
	protected String getApi() {
		return "quickNews";
	}

	@Override
	protected void onResult(QuickNewsBean result) {
		// Only code 1 is success; the posted error carries a null message.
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
