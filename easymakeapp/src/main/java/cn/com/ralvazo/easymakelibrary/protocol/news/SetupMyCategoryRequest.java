/*
 * Sends the chosen category ids as one JSON-encoded parameter. The constructor copies the ids into
 * the request's own list, and initParams serialises that list with JsonKits each time it runs.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;
import cn.com.ralvazo.easymakelibrary.tools.JsonKits;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@CheckSumKeys({"categoryIds"})
public class SetupMyCategoryRequest extends NeedCheckRequest<SetupMyCategoryRequest, EmptyResponse> {

    // Initialised at declaration, so a null argument leaves an empty list rather than a null
    // field.
    List<String> categoryIds = new ArrayList<>();

    public SetupMyCategoryRequest(List<String> categoryIds) {
        if (categoryIds != null) {
            // Because the ids are copied, later changes to the caller's list do not alter this
            // request.
            this.categoryIds.addAll(categoryIds);
        }
    }

    @Override
    public String api() {
        return "r/ec3_mi_api/MiApiAction!resetCategory.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        String ids = JsonKits.toJson(categoryIds);
        params.put("categoryIds", ids);
    }

    @Override
    public int protocolId() {
        return 12027000;
    }
}
