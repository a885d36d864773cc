/*
 * Sends a feedback form to the addFeedback endpoint. The content, contact name, contact phone
 * number and category id come from the constructor, while type and title are filled from two fixed
 * constants. All six keys that initParams writes appear in the annotation's list. The fields are
 * final, so one instance always sends the same values.
 */
package cn.com.ralvazo.easymakelibrary.protocol.news;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.NeedCheckRequest;

import java.util.Map;

@CheckSumKeys({"type", "title", "content", "inputName", "inputPhoneNum", "categoryId"})
public class FeedBackTianShanRequest extends NeedCheckRequest<FeedBackTianShanRequest, FeedBackTianShanResult.FeedBackTianShanResponse> {

    // Fixed type code sent under "type" by every request of this class.
    private static final String TIANSHAN_FEEDBACK_DEFAULT_TYPE  = "8001999";
    // Sent unchanged as "title", because the constructor takes no title from the caller.
    private static final String TIANSHAN_FEEDBACK_DEFAULT_TITLE = "无";

    private final String feedback_content;           // 反馈内容
    private final String feedback_name;              // 联系人
    private final String feedback_connection_number; // 联系电话
    private final String mine_category_id;           // 分类ID

    public FeedBackTianShanRequest(String feedback_content,
                                   String feedback_name,
                                   String feedback_connection_number,
                                   String mine_category_id) {

        this.feedback_content = feedback_content;
        this.feedback_name = feedback_name;
        this.feedback_connection_number = feedback_connection_number;
        this.mine_category_id = mine_category_id;
    }

    @Override
    protected String api() {
        return "r/ec3_mi_api/MiApiAction!addFeedback.do";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("type", TIANSHAN_FEEDBACK_DEFAULT_TYPE);  // 默认值
        params.put("title", TIANSHAN_FEEDBACK_DEFAULT_TITLE);// 默认值
        // Null constructor arguments reach the map as null values, because no check is made before
        // putting them.
        params.put("content", this.feedback_content);
        params.put("inputName", this.feedback_name);
        params.put("inputPhoneNum", this.feedback_connection_number);
        params.put("categoryId", this.mine_category_id);
    }
}
