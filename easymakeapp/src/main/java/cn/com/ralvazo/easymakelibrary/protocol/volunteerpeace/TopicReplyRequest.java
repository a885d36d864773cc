package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 话题回复列表
 */
@CheckSumKeys("topicId")
public class TopicReplyRequest extends VolunteerPeaceRequest<TopicReplyRequest, TopicReplyResponse> {

    private String topicId; // 话题id
    private int pageNo; // 要加载的页码
    private int pageSize; // 每页个数

    public TopicReplyRequest(String topicId, int pageNo, int pageSize) {
        this.topicId = topicId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Reply!replyList.action";
    }

    /**
     * Paging values are sent as decimal text: pageNo 1 with pageSize 20 gives "1" and "20". Only
     * topicId is in the checksum.
     */
    @Override
    protected void initParams(Map<String, String> params) {
        params.put("topicId", topicId);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
