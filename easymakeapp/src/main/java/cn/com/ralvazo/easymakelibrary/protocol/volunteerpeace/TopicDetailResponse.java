/*
 * Holds the topic detail reply: a result wrapper around one TopicDetailResult, a read-only record
 * of a topic and its creator. The record embeds one reply of the same TopicReplyResult type that
 * the reply list returns.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;

public class TopicDetailResponse extends BaseResponse<BasicResult<TopicDetailResponse.TopicDetailResult>> {

    private BasicResult<TopicDetailResult> result;

    @Override
    public BasicResult<TopicDetailResult> getResult() {
        return result;
    }

    /**
     * It has only getters, so its values come solely from however the object is built.
     */
    public static class TopicDetailResult {

        private String topicId; // 话题id
        private String title; // 话题title
        private String initUserId; // 创建用户id
        private String initUserName; // 创建用户name
        private String categoryName; // 分类名称
        private long initDate; // 话题创建时间
        private String images; // 创建者头像
        private String content; // 话题内容

        /**
         * Because this uses the reply list's own type, it also carries a reply id and the
         * best-answer flag, and that flag can be changed through its setter.
         */
        private TopicReplyResponse.TopicReplyResult reply; // 最佳回复内容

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

        public String getContent() {
            return content;
        }

        public TopicReplyResponse.TopicReplyResult getReply() {
            return reply;
        }
    }

}
