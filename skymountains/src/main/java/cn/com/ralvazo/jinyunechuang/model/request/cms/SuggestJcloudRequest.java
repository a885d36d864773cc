/*
 * Fetches a suggested category list, posting the parsed bean on success. A response code of 1
 * counts as success; any other code is posted as an error with a null message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.CategoryListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;

import java.util.Map;

/**
 * 推荐的订阅号
 */
@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class SuggestJcloudRequest extends CmsRequest<CategoryListBean> {

    public SuggestJcloudRequest() {
        super(CategoryListBean.class);
    }

    // Adds no parameters, so the request carries only what the base class supplies.
    @Override
    protected void initParmas(Map<String, String> params) {

    }

    @Override
    protected String getApi() {
        return Consts.API_SUGGEST_JCLOUD;
    }

    @Override
    protected void onResult(CategoryListBean result) {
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
