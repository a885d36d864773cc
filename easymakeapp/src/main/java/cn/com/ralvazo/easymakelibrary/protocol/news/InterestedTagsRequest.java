/*
 * Fetches the user's tags from the myTag endpoint. A boolean chooses between interested and
 * not-interested tags; the constructor turns it into 1 or 0, and initParams sends that number as
 * "tagType".
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"tagType"})
public class InterestedTagsRequest extends NeedCheckRequest<InterestedTagsRequest, TagList.TagListResponse> {

    public static final int TYPE_YES = 1; //感兴趣的
    public static final int TYPE_NO = 0; //不感兴趣的


    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!myTag.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("tagType", String.valueOf(tagType));
    }

    @Override
    public int protocolId() {
        return 12032000;
    }

    int tagType;

    public InterestedTagsRequest(boolean tagType) {
        // Uses the literals 1 and 0, which match TYPE_YES and TYPE_NO.
        this.tagType = tagType ? 1 : 0;
    }
}
