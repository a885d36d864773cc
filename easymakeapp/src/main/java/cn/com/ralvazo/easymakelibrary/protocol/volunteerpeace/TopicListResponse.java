/*
 * Holds one page of the topic list: a result wrapper around TopicListResult rows. Each row is a
 * read-only summary of a topic and its creator, plus a text flag that tells whether the topic has
 * a reply.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

import java.util.List;

public class TopicListResponse extends BaseResponse<BasicResult<List<TopicListResponse.TopicListResult>>> {

    /**
     * hasReply holds one of these texts, not a boolean, so compare with equals:
     * HAS_REPLY_YES.equals(row.getHasReply()) is true for "1".
     */
    public static final String HAS_REPLY_YES = "1";
    public static final String HAS_REPLY_NO = "0";

    private BasicResult<List<TopicListResult>> result;

    @Override
    public BasicResult<List<TopicListResult>> getResult() {
        return result;
    }

    public static class TopicListResult {

        private String topicId; // 话题id
        private String title; // 话题title
        private String initUserId; // 创建用户id
        private String initUserName; // 创建用户name
        private String categoryName; // 分类名称
        private long initDate; // 话题创建时间
        private String images; // 创建者头像
		
		/**
		 * Unlike the detail record, a row carries no content and no reply object, only this flag.
		 */
		private String hasReply; // 是否有回复内容，1表示有，0表示无

        public String getTopicId() {
            return topicId;
        }

        public String getTitle() {
            return title;
        }

        public String getInitUserId() {
            return initUserId;
        }

        public String getInitUserName() {
            return initUserName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public long getInitDate() {
            return initDate;
        }

        public String getImages() {
            return images;
        }
		
		/**
		 * Returned as stored; nothing here checks it against HAS_REPLY_YES or HAS_REPLY_NO.
		 */
		public String getHasReply() {
			return hasReply;
		}

    }

}
