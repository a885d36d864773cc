/*
 * Pages through search results for a keyword within one type id, with the caller choosing the
 * result bean subclass. When the response code is 1, the keyword and type id are attached to the
 * result before it is posted; any other code becomes an error with a null message.
 */
package cn.com.ralvazo.jinyunechuang.model.request.cms;

import cn.com.ralvazo.jinyunechuang.model.data.root.SearchListBean;
import cn.com.ralvazo.jinyunechuang.model.request.CheckSumKeys;
import cn.com.ralvazo.jinyunechuang.model.request.Consts;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 按搜索类型分页搜索，结果类型由调用方给出（新闻或订阅号）
 */
@CheckSumKeys(checkSunKeys = {"keywords", "appId", "devId", "typeId"})
public class TypeSearchListRequest extends CmsRequest<SearchListBean> {

    private String keywords;
    private long typeId;
    private int pageNo;
    private int pageSize;

    public TypeSearchListRequest(Class<? extends SearchListBean> resultCls, String keywords, long typeId, int pageNo, int pageSize) {
        super(resultCls);
        this.keywords = keywords;
        this.typeId = typeId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected void initParmas(Map<String, String> params) {
        // keywords are encoded the same way as in SearchTypeRequest
        try {
            // Double URL-encoded, then lowercased: "a b" becomes "a+b", then "a%2Bb", then
            // "a%2bb". If the encoding exception is thrown, the keywords parameter is left out.
            params.put("keywords", URLEncoder.encode(URLEncoder.encode(keywords, "utf-8"), "utf-8").toLowerCase());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // typeId, pageNo and pageSize are sent as decimal strings, and no range check is made on
        // the page values.
        params.put("typeId", String.valueOf(typeId));
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    protected String getApi() {
        return Consts.API_TYPE_SEARCH_LIST;
    }

    @Override
    protected void onResult(SearchListBean result) {
        if (1 == result.getCode()) {
            result.setData(keywords, typeId);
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
