/*
 * Holds one page of replies to a topic as a list of TopicReplyResult. It also lets the app build a
 * reply locally from the cached volunteer profile. The best-answer flag is the only field with a
 * setter, so it is the one value callers can change after loading.
 */
package cn.com.ralvazo.easymakelibrary.protocol.volunteerpeace;

import cn.com.ralvazo.easymakelibrary.protocol.BaseResponse;
import cn.com.ralvazo.easymakelibrary.protocol.BasicResult;
import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.easymakelibrary.user.VolunteerManager;

import java.util.List;

public class TopicReplyResponse extends BaseResponse<BasicResult<List<TopicReplyResponse.TopicReplyResult>>> {

    private BasicResult<List<TopicReplyResult>> result;

    @Override
    public BasicResult<List<TopicReplyResult>> getResult() {
        return result;
    }

    public static class TopicReplyResult {

        private String replyId; // 回复id
        private String content; // 该条回复内容
        private String images; // 创建回复用户头像
        private String initUserId; // 创建该回复用户id
        private String initUserName; //  创建该回复用户name
        private long initDate; // 创建时间

        /**
         * Defaults to false, which is what initReply leaves it at.
         */
        private boolean isBestAnswer; // 是否是最佳答案

        /**
         * Builds a reply for the current volunteer without a server call. The content comes from
         * the argument; the creator id, name and avatar come from VolunteerManager's cached info;
         * and the date is the current wall-clock time in milliseconds. replyId stays null. The
         * cached info is dereferenced without a null check, so it must be present before this is
         * called.
         */
        public static TopicReplyResult initReply(String content) {
            TopicReplyResult topicReplyResult = new TopicReplyResult();
            topicReplyResult.content = content;

            VolunteerInfoResponse.VolunteerInfoResult volunteerInfoCache = VolunteerManager.instance().getVolunteerInfoCache();

            topicReplyResult.initUserId = volunteerInfoCache.getUserId();
            topicReplyResult.initUserName = volunteerInfoCache.getTrueName();
            topicReplyResult.initDate = System.currentTimeMillis();
            topicReplyResult.images = volunteerInfoCache.getHeadUrl();

            return topicReplyResult;
        }

        public String getContent() {
            return content;
        }

        public String getImages() {
            return images;
        }

        public long getInitDate() {
            return initDate;
        }

        public String getInitUserId() {
            return initUserId;
        }

        public String getInitUserName() {
            return initUserName;
        }

        public String getReplyId() {
            return replyId;
        }

        public boolean isBestAnswer() {
            return isBestAnswer;
        }

        public void setBestAnswer(boolean bestAnswer) {
            isBestAnswer = bestAnswer;
        }

    }
}
