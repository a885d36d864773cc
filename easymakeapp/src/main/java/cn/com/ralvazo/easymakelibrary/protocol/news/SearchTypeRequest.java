/*
 * Requests news types that match a keyword string. keywords is the only parameter and the only
 * checksum key, and replies are read as a TypeItemList response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"keywords"})
public class SearchTypeRequest extends
        NeedCheckRequest<SearchTypeRequest, TypeItemList.TypeItemListResponse> {

    String keywords;

    public SearchTypeRequest(String keywords) {
        this.keywords = keywords;
    }

    @Override
    public String api() {
        return "r/ec3_cms_api/SearchAction!searchNewsType.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // A null keywords value goes into the map as is; nothing here substitutes a default.
        params.put("keywords",keywords);
    }

    @Override
    public int protocolId() {
        return 12014000;
    }

}
