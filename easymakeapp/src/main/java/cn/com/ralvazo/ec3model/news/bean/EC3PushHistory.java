/*
 * Wraps one push history entry as UIPushHistory. The constructor wraps each pushed News in an
 * EC3News once, and the push date is read from the entry on each call.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UIPushHistory;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.PushHistory;

import java.util.ArrayList;
import java.util.List;

public class EC3PushHistory implements UIPushHistory {

    PushHistory pushHistory;

    List<UINews> list;

    public EC3PushHistory(PushHistory pushHistory) {
        this.pushHistory = pushHistory;
        // Left empty when the entry has no pushed news, so getList never returns null.
        list = new ArrayList<>();
        List<News> pushNews = pushHistory.getPushNews();
        if (pushNews != null) {
            for (News pushNew : pushNews) {
                list.add(new EC3News(pushNew));
            }
        }
    }

    @Override
    public List<UINews> getList() {
        return list;
    }

    @Override
    public String getPushDate() {
        return pushHistory.getPushDate();
    }
}
