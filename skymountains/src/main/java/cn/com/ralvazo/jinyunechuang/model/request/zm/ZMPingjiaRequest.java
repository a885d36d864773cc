/*
 * Rates an answer by sending questionId, queryCode, state and content to zm/pingjia. It is the
 * only zm request here whose api path is a literal rather than built from a Consts name. The reply
 * is parsed as an ErrorBean. Code 1 posts it, and any other code posts the server's result text as
 * the message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import cn.com.ralvazo.jinyunechuang.model.data.root.ErrorBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;

import java.util.Map;

/**
 * 对答复的评价：state 为 "1" 满意、"3" 不满意
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class ZMPingjiaRequest extends CmsRequest<ErrorBean> {

    private String questionId;
    private String queryCode;
    private String state;
    private String content;

    public ZMPingjiaRequest(String questionId, String queryCode, String state, String content) {
        super(ErrorBean.class);
        this.questionId = questionId;
        this.queryCode = queryCode;
        this.state = state;
        this.content = content;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("questionId", questionId);
        params.put("queryCode", queryCode);
        // The state string is passed through exactly as given, with no check here.
        params.put("state", state);
        params.put("content", content);
    }

    @Override
    protected String getApi() {
        return "zm/pingjia";
    }

    @Override
    protected void onResult(ErrorBean result) {
        if (1 == result.getCode()) {
            postResult(result);
        } else {
            postError(result.getCode(), result.getResult());
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }
}
