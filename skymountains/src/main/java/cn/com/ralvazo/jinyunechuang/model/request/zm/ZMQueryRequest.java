/*
 * Looks up questions by query code at zm/ plus API_ZM_SEARCH_CODE. On code 1 the query code used
 * is stored into the bean before posting, so the result carries the code it was fetched with.
 * Other codes post only the code, and transport errors keep their message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.zm;

import cn.com.ralvazo.jinyunechuang.model.data.root.ZMQueryBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;
import cn.com.ralvazo.jinyunechuang.model.request.cms.CmsRequest;

import java.util.Map;

/**
 * 按查询码查询自己的提问
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class ZMQueryRequest extends CmsRequest<ZMQueryBean> {

    private String queryCode;

    public ZMQueryRequest(String queryCode) {
        super(ZMQueryBean.class);
        this.queryCode = queryCode;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("queryCode", queryCode);
    }

    @Override
    protected String getApi() {
        return "zm/" + Consts.API_ZM_SEARCH_CODE;
    }

    @Override
    protected void onResult(ZMQueryBean result) {
        if (1 == result.getCode()) {
            result.setQueryCode(queryCode);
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
