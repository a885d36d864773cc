/*
 * Requests zm/ plus API_ZM_DATE with no parameters of its own. It posts the bean when its code is
 * 1, and otherwise posts the code with no message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import cn.com.ralvazo.jinyunechuang.model.data.root.ZMDateBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;

import java.util.Map;

/**
 * 排行统计的时间段
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class ZMTongjiDateRequest extends CmsRequest<ZMDateBean> {

    public ZMTongjiDateRequest() {
        super(ZMDateBean.class);
    }

    // Adds nothing, so the request carries only what the base class puts in the map.
    @Override
    protected void initParmas(Map<String, String> params) {

    }

    @Override
    protected String getApi() {
        return "zm/" + Consts.API_ZM_DATE;
    }

    @Override
    protected void onResult(ZMDateBean result) {
        if (1 == result.getCode()) {
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        // Transport errors pass their message through unchanged.
        postError(errorCode, message);
    }
}
