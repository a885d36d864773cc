/*
 * Fetches the hot search words and posts them when the code is 1; any other code goes through
 * onError with no message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.NewsHotWordsBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

/**
 * devId is sent by the base class but not hashed. Only appId and version are hashed, giving "3",
 * then "1", then the seed.
 */
@CheckSumKeys(checkSunKeys = {"appId", "version"})
public class GetHotWordsRequest extends CmsRequest<NewsHotWordsBean> {



    public GetHotWordsRequest() {
        super(NewsHotWordsBean.class);
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("version", "1");
    }

    @Override
    protected String getApi() {
        return "getHotWords";
    }

    @Override
    protected void onResult(NewsHotWordsBean result) {
        if(1 == result.getCode()){
            postResult(result);
        } else {
            onError(result.getCode(), null, null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }
}
