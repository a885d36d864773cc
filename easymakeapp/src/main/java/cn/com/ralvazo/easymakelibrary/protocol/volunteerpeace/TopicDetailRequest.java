/*
 * Requests the details of one topic by id from the topicDetail endpoint, which sits under Topic
 * rather than Api.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 话题详情
 */
@CheckSumKeys("topicId")
public class TopicDetailRequest extends VolunteerPeaceRequest<TopicDetailRequest, TopicDetailResponse> {

    private String topicId;

    public TopicDetailRequest(String topicId) {
        this.topicId = topicId;
    }

    @Override
    protected String api() {
        return "Topic!topicDetail.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // String.valueOf on a String turns a null topicId into the text "null" rather than a null
        // value.
        params.put("topicId", String.valueOf(topicId));
    }
}
