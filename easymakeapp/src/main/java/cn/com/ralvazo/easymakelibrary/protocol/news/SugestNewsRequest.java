/*
 * Fetches suggested news a page at a time. The constructor stores a last-news id and a page size,
 * and initParams writes both, with the size as text. Replies decode into SugestNewsResult's
 * response.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

/**
 * These two checksum keys are the same two keys that initParams puts into the map.
 */
@CheckSumKeys({"lastNewsId", "pageSize"})
public class SugestNewsRequest extends NeedCheckRequest<SugestNewsRequest, SugestNewsResult.SugestNewsResponse> {

    String lastNewsId;
    int pageSize;

    public SugestNewsRequest(String lastNewsId, int pageSize) {
        this.lastNewsId = lastNewsId;
        this.pageSize = pageSize;
    }


    @Override
    protected String api() {
        return "r/ec3_cms_api/NewsAction!sugestNews.do";
    }

    @Override
    protected void initParams(Map<String, String> map) {
        map.put("lastNewsId", lastNewsId);
        map.put("pageSize", String.valueOf(pageSize));
    }

}
