/*
 * Pages through jcAccountList by pageNo and pageSize. On reply code 1 it stamps the requested
 * pageNo onto the result before posting it.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.JcAccoutnListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId","devId"})
public class JcAccountListRequest extends CmsRequest<JcAccoutnListBean> {

	int pageNo;
	int pageSize;
	
	// First page number, used by the no-argument constructor.
	public final static int PAGE_START = 1;


	public JcAccountListRequest(int pageNo, int pageSize) {
		super(JcAccoutnListBean.class);
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	// No-argument form: page PAGE_START with pageSize 2999.
	public JcAccountListRequest() {
		super(JcAccoutnListBean.class);
		this.pageNo = PAGE_START;
		this.pageSize = 2999;
	}


	@Override
	protected void initParmas(Map<String, String> params) {
		params.put("pageNo", String.valueOf(pageNo));
		params.put("pageSize", String.valueOf(pageSize));
	}

	@Override
	protected String getApi() {
		return "jcAccountList";
	}

	@Override
	protected void onResult(JcAccoutnListBean result) {
		if (1 == result.getCode()) {
			// Taken from the request field, so the posted page number is the one asked for.
			result.setPageNo(pageNo);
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
