/*
 * Wraps one of two library search replies in the UISearchResult shape. The channel-reply
 * constructor fills only jinYunList with EC3Channel wrappers. The news-reply constructor fills
 * only newsList with EC3News wrappers. Whichever list a constructor does not touch stays null, so
 * a result never carries both kinds.
 */
package cn.com.ralvazo.ec3model.search.bean;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchChannelInTypeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchNewsInTypeResult;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import java.util.ArrayList;
import java.util.List;

public class EC3SearchResult implements UISearchResult {
    public EC3SearchResult(SearchChannelInTypeResult result) {
        List<Category> data = result.getData();
        // If the reply's data list is null, jinYunList is left null rather than empty, so callers
        // must handle null from the getter.
        if (data != null){
            jinYunList=new ArrayList<>();
            for (Category category : data) {
                jinYunList.add(new EC3Channel(category));
            }
        }
    }

    public EC3SearchResult(SearchNewsInTypeResult result) {
        List<News> data = result.getNewsList();
        // Same rule for news: a null news list from the reply leaves newsList null.
        if (data != null){
            newsList=new ArrayList<>();
            for (News news : data) {
                newsList.add(new EC3News(news));
            }
        }
    }

    /**
     * Each list is set at most once, by a constructor, and keeps the order of the reply. The
     * getters return these same lists, not copies.
     */
    List<UIChannel> jinYunList;
    List<UINews> newsList;

    @Override
    public List<UIChannel> getJinYunList() {
        return jinYunList;
    }

    @Override
    public List<UINews> getNewsList() {
        return newsList;
    }
}
