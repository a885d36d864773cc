/*
 * Builds a paged news search limited to one type. The constructor stores keywords, type, a
 * lastOrder value and a page size, and initParams later copies them into the string parameter map,
 * turning the int page size into text. Replies are read as SearchNewsInTypeResult's response
 * wrapper.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * The checksum annotation names the same four keys that initParams writes, so a key renamed in one
 * place would no longer match the other.
 */
@CheckSumKeys({"keywords", "type", "lastOrder", "pageSize"})
public class SearchNewsInTypeRequest extends
        NeedCheckRequest<SearchNewsInTypeRequest, SearchNewsInTypeResult.SearchNewsInTypeResponse> {

    String keywords;
    String type;
    String lastOrder;
    int pageSize;

    public SearchNewsInTypeRequest(String keywords, String type, String lastOrder, int pageSize) {
        this.keywords = keywords;
        this.type = type;
        this.lastOrder = lastOrder;
        this.pageSize = pageSize;
    }


    @Override
    public String api() {
        return "r/ec3_cms_api/SearchAction!searchNewsByProps.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("keywords", keywords);
        params.put("type", type);
        params.put("lastOrder", lastOrder);
        params.put("pageSize", String.valueOf(pageSize));
    }

    @Override
    public int protocolId() {
        return 12015000;
    }
}
