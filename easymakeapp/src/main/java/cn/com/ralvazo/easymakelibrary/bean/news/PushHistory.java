/*
 * Pairs a push date string with a list of pushed news items, both returned as stored.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.List;

public class PushHistory {
    String pushDate;
    List<News> pushNews;

    /**
     * 推送日期
     */
    public String getPushDate() {
        return pushDate;
    }

    /**
     * 推送历史记录
     */
    public List<News> getPushNews() {
        return pushNews;
    }
}
