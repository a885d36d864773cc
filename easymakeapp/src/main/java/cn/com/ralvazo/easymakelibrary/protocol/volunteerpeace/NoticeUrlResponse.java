/*
 * Carries the answer to NoticeUrlRequest: getResult returns a BasicResult whose data is a
 * NoticeUrlResult holding only the url string. Unlike the list responses, it offers no helper that
 * unwraps the data.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class NoticeUrlResponse extends BaseResponse<BasicResult<NoticeUrlResponse.NoticeUrlResult>> {

    private BasicResult<NoticeUrlResult> result;


    @Override
    public BasicResult<NoticeUrlResult> getResult() {
        return result;
    }

    public static class NoticeUrlResult {
        private String url;//新闻链接

        public String getUrl() {
            return url;
        }

    }
}
