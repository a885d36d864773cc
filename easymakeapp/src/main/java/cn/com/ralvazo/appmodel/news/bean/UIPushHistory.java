package cn.com.ralvazo.appmodel.news.bean;

import java.util.List;

/*
* 描述:推荐分享历史
*/
public interface UIPushHistory {
    /**
     * One history entry: a date string and the news listed under it.
     */
    String getPushDate();
    // pSize of UINews
    List<UINews> getList();
}
