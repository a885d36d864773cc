/*
 * Fetches one page of collected accounts and, when the code is 1, posts it tagged with the
 * requested page number.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.JcAccoutnListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * The paging values are sent but are not part of the checksum.
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class CollectedJcAccountRequest extends CmsRequest<JcAccoutnListBean> {

    int pageNo;
    int pageSize;

    // Leaves pageNo and pageSize at 0, and both are still sent as "0".
    public CollectedJcAccountRequest() {
        super(JcAccoutnListBean.class);
    }

    public CollectedJcAccountRequest(int pageNo, int pageSize) {
        super(JcAccoutnListBean.class);
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    protected String getApi() {
        return "collectedJcAccount";
    }

    @Override
    protected void onResult(JcAccoutnListBean result) {
        if (1 == result.getCode()) {
            // Stamped onto the result so receivers can tell which page arrived.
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
