/*
 * Sends a tag query for one integer tag type and expects a MyTagResult.MyTagResponse. The
 * constructor keeps the int in tagType, and initParams writes it as decimal text under the key the
 * checksum annotation names.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"tagType"})
public class MyTagRequest extends NeedCheckRequest<MyTagRequest, MyTagResult.MyTagResponse> {
    int tagType;

    public MyTagRequest(int type) {
        this.tagType = type;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!myTag.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("tagType", String.valueOf(tagType));
    }
}
