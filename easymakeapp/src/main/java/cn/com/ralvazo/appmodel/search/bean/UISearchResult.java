/*
 * Result of a keyword search, carrying news records and channel entries as two separate lists for
 * callers to read.
 */
package cn.com.ralvazo.appmodel.search.bean;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;

import java.util.List;

public interface UISearchResult {
    String TYPE_JINYUN = "jinYun";

    /**
     * 获取新闻记录
     * @return
     */
    List<UINews> getNewsList();

    /**
     * 获取金云列表的数据
     * @return
     */
    List<UIChannel> getJinYunList();

}
