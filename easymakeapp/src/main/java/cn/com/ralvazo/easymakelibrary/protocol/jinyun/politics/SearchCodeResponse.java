/*
 * Holds the reply to a consultation lookup: result is a SearchCodeResult whose string fields
 * describe one submission, from its code, title and content to its department, status, deadline
 * and the reply text. The getters read and the setters write those fields directly without any
 * conversion, so every value stays the text the reply carried, including status and satisfy.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.politics;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

/**
 * 查询已提交咨询的返回对象
 */
public class SearchCodeResponse extends JYBaseResponse {

    /**
     * Stays null when the reply carries no result, so getResult() can return null.
     */
    private SearchCodeResult result;

    public SearchCodeResult getResult() {
        return result;
    }

    public static class SearchCodeResult {

        String code;
        String content;
        /**
         * Kept as a string; nothing here parses it into a date.
         */
        String deadLine;
        String external;
        /**
         * The reply text is stored under the name replayContent, and its getter and setter use
         * that same spelling.
         */
        String replayContent;
        String satisfy;
        String section;
        String status;
        String title;

        public String getCode() {
            return code;
        }

        public String getContent() {
            return content;
        }

        public String getDeadLine() {
            return deadLine;
        }

        public String getExternal() {
            return external;
        }

        public String getReplayContent() {
            return replayContent;
        }

        public String getSatisfy() {
            return satisfy;
        }

        public String getSection() {
            return section;
        }

        public String getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setDeadLine(String deadLine) {
            this.deadLine = deadLine;
        }

        public void setExternal(String external) {
            this.external = external;
        }

        public void setReplayContent(String replayContent) {
            this.replayContent = replayContent;
        }

        public void setSatisfy(String satisfy) {
            this.satisfy = satisfy;
        }

        public void setSection(String section) {
            this.section = section;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
