/*
 * Requests one page of topics from the topicList endpoint, filtered by a category id and a
 * keyword, and reads the reply as a TopicListResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

/**
 * 话题列表
 */
@CheckSumKeys("searchType")
public class TopicListRequest extends VolunteerPeaceRequest<TopicListRequest, TopicListResponse> {

    private String searchType; // 话题分类id
    private String keyword; // 关键字
    private int pageNo; // 分页号
    private int pageSize; // 每页个数

    public TopicListRequest(String searchType, String keyword, int pageNo, int pageSize) {
        this.searchType = searchType;
        this.keyword = keyword;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    protected String api() {
        return "Topic!topicList.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        // searchType and keyword are put unchanged, so nulls stay null, while the paging ints
        // become decimal strings. Only searchType is named in CheckSumKeys; keyword and paging are
        // left out of it.
        params.put("searchType", searchType);
        params.put("keyword", keyword);
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(pageSize));
    }
}
