/*
 * Creates a forum topic from title, categoryId, content and ip; the answer parses into
 * EmptyResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;

import java.util.Map;

/**
 * 添加帖子
 * 参数：
 * title=帖子标题
 * categoryId=帖子分类的主键ID
 * content=帖子内容
 * ip=ip
 */

@CheckSumKeys({"title", "categoryId"})
public class AddTopicRequest extends VolunteerPeaceRequest<AddTopicRequest, EmptyResponse> {
    private String title;
    private String categoryId;
    private String content;
    private String ip;

    public AddTopicRequest(String title, String categoryId, String content, String ip) {
        this.title = title;
        this.categoryId = categoryId;
        this.content = content;
        this.ip = ip;
    }

    @Override
    protected String api() {
        return "Topic!addTopic.action";
    }


    @Override
    protected void initParams(Map<String, String> params) {
        // title and categoryId are the @CheckSumKeys entries; content and ip are sent unencoded
        // and unlisted.
        params.put("title", title);
        params.put("categoryId", categoryId);
        params.put("content", content);
        params.put("ip", ip);
    }
}
