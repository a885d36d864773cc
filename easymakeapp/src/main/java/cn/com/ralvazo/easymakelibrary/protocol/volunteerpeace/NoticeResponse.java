/*
 * Parses a page of notices as a BasicResult wrapping a list of NoticeResult entries. Each entry
 * exposes a channel name, a modification time as a long, a news id and a title through getters
 * only.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class NoticeResponse extends BaseResponse<BasicResult<List<NoticeResponse.NoticeResult>>> {

    private BasicResult<List<NoticeResult>> result;

    @Override
    public BasicResult<List<NoticeResult>> getResult() {
        return result;
    }

    public static class NoticeResult {
        private String channelName;//通知栏名
        private long modDate;//修改日期
        /**
         * Pass getNewsId to the NoticeUrlRequest constructor; the matching NoticeUrlResponse then
         * carries the link.
         */
        private String newsId;//新闻ID：获取新闻url用
        private String title;//新闻标题

        public String getChannelName() {
            return channelName;
        }

        public long getModDate() {
            return modDate;
        }

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

    }
}
