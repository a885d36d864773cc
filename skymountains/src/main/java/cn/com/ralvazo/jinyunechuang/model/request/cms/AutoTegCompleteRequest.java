/*
 * Requests tag suggestions from the same autocomplete endpoint as news suggestions, always with
 * type "tag", and posts the bean when the code is 1.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.NewsTagBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.util.Map;

@CheckSumKeys(checkSunKeys = {"keywords", "appId", "devId", "type"})
public class AutoTegCompleteRequest extends CmsRequest<NewsTagBean> {

    public static final String TYPE_TAG = "tag";

    private String keywords;
    private String type;



    public AutoTegCompleteRequest(String keywords) {
        super(NewsTagBean.class);
        this.keywords = keywords;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("type", "tag");
        // The keyword goes out as given, without the double encoding the other autocomplete
        // request applies, and it is hashed in that raw form.
        params.put("keywords", keywords);
    }

    @Override
    protected String getApi() {
        return "newsAutoComplete";
    }

    @Override
    protected void onResult(NewsTagBean result) {
        if(1 == result.getCode()){
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        // Transport and parse errors drop the message and pass only the code.
        postError(errorCode, null);
    }

}
