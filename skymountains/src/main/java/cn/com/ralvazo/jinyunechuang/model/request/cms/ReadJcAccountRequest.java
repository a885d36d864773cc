/*
 * Sends objectId and listOrder to readJcAccount; both are listed checksum keys alongside appId and
 * devId. Code 1 posts the BaseBean, and any other code posts an error with a null message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.BaseBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId","devId","objectId","listOrder"})
public class ReadJcAccountRequest extends CmsRequest<BaseBean> {

	private String objectId;
	private long listOrder;

	public ReadJcAccountRequest(String objectId, long listOrder) {
		super(BaseBean.class);
		this.objectId = objectId;
		this.listOrder = listOrder;
	}

	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("objectId", objectId);
		// The long is sent as its decimal string, e.g. 42 becomes "42".
		params.put("listOrder", String.valueOf(listOrder));
	}

	@Override
	protected String getApi() {
		return "readJcAccount";
	}

	@Override
	protected void onResult(BaseBean result) {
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
