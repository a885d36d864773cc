/*
 * Marks a news item as not wanted, optionally with a list of Tag reasons, and expects an
 * EmptyResponse. The id and list are kept as given and serialised only when initParams runs.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.List;
import java.util.Map;

@CheckSumKeys({"newsId", "tagIds"})
public class NotInterestedRequest extends NeedCheckRequest<NotInterestedRequest, EmptyResponse> {

    String newsId;
    List<Tag> tagIds;

    public NotInterestedRequest(String newsId, List<Tag> infos) {
        this.newsId = newsId;
        this.tagIds = infos;
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!unlikeNews.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId", newsId);
        // A null list is sent as the literal text "[]". Otherwise JsonKits.toJson turns the whole
        // Tag list into one JSON string under the tagIds key.
        params.put("tagIds", tagIds == null ? "[]" : JsonKits.toJson(tagIds));
    }

    @Override
    public int protocolId() {
        return 12025000;
    }
}
