/*
 * Asks for the link of one notice by its newsId. That id is both the only parameter sent and the
 * only key listed in CheckSumKeys, and the reply arrives as NoticeUrlResponse.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.CheckSumKeys;

import java.util.Map;

@CheckSumKeys("newsId")
public class NoticeUrlRequest extends VolunteerPeaceRequest<NoticeUrlRequest,NoticeUrlResponse>{
    private String newsId;

    public NoticeUrlRequest(String newsId){
        this.newsId = newsId;
    }

    @Override
    protected String api() {
        return "Api!noticeUrl.action";
    }

    @Override
    protected void initParams(Map<String, String> params) {
        params.put("newsId",newsId);
    }
}
