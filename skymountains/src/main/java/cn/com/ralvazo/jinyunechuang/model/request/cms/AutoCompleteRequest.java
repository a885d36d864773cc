/*
 * Requests search suggestions for a keyword and a suggestion type. The keyword is sent encoded
 * twice, and when the code is 1 the bean is posted with the raw keyword attached.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.NewsAutoCompleteBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

@CheckSumKeys(checkSunKeys = {"keywords", "appId", "devId", "type"})
public class AutoCompleteRequest extends CmsRequest<NewsAutoCompleteBean> {

    // These are the accepted values for the type argument; only the chosen one is sent as the
    // "type" parameter.
    public static final String TYPE_JINYUN_ACOUNT = "jcAcount";
    public static final String TYPE_NEWS = "news";
    public static final String TYPE_TAG = "tag";

    private String keywords;
    private String type;

    public AutoCompleteRequest(String keywords, String type) {
        super(NewsAutoCompleteBean.class);
        this.keywords = keywords;
        this.type = type;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        params.put("type", type);
        try {
            // Encoded twice and then lower-cased: "A b" becomes "A+b", then "A%2Bb", then "a%2bb".
            // The checksum is built after this step, so it hashes the encoded form.
            params.put("keywords", URLEncoder.encode(URLEncoder.encode(keywords, "utf-8"), "utf-8").toLowerCase());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getApi() {
        return "newsAutoComplete";
    }

    @Override
    protected void onResult(NewsAutoCompleteBean result) {
        if(1 == result.getCode()){
            // Stamps the unencoded keyword back onto the result so a receiver can match the
            // suggestions to the text that was typed.
            result.setKeywords(keywords);
            postResult(result);
        } else {
            postError(result.getCode(), null);
        }
    }

    @Override
    protected void onError(int errorCode, String message, Exception e) {
        postError(errorCode, message);
    }

    public String getKeywords() {
        return keywords;
    }
}
