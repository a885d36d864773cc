/*
 * Fetches the news tag list. A result with code 1 is stored through the category manager's
 * updateGudingLiyou and then posted; other codes post an error with no message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.root.NewsTasgBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"appId", "devId"})
public class GetNewsTagsRequest extends CmsRequest<NewsTasgBean> {

    public GetNewsTagsRequest() {
        super(NewsTasgBean.class);
    }

    // No extra parameters are added: only the shared fields and the checksum over appId and devId
    // are sent.
    @Override
    protected void initParmas(Map<String, String> params) {

    }

    @Override
    protected String getApi() {
        return "getNewsTags";
    }

    @Override
    protected void onResult(NewsTasgBean result) {
        if (1 == result.getCode()) {
            CategoryMananger.getInstance().updateGudingLiyou(result.getResult());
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
