/*
 * Reads the latest news title and the has-new flag from the wrapped category for display on a
 * channel.
 */
package cn.com.ralvazo.ec3model.channel.bean;

import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;

public class EC3ChannelNews implements UIChannelNews {

    Category category;
    public EC3ChannelNews(Category category) {
        this.category = category;
    }

    @Override
    public String getNewsTitle() {
        return category.getNewsTitle();
    }

    @Override
    public boolean hasNews() {
        return category.getHasNew();
    }
}
