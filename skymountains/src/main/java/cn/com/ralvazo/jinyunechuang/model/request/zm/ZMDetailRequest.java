/*
 * Fetches one question's detail by questionId from zm/ plus API_ZM_DETAIL and posts the bean
 * unchanged when its code is 1. Unlike the list and ranking requests, it writes nothing back into
 * the bean. Other codes post the code with no message, and transport errors pass their message
 * through.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import cn.com.ralvazo.jinyunechuang.model.data.root.ZMQustionBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;

import java.util.Map;

/**
 * 问政留言详情
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class ZMDetailRequest extends CmsRequest<ZMQustionBean> {

    private String questionId;

    public ZMDetailRequest(String questionId) {
        super(ZMQustionBean.class);
        this.questionId = questionId;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("questionId", questionId);
    }

    @Override
    protected String getApi() {
        return "zm/" + Consts.API_ZM_DETAIL;
    }

    @Override
    protected void onResult(ZMQustionBean result) {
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
