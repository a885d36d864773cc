/*
 * Holds channel wrappers built one per Category, in source order; a null source, or the
 * no-argument constructor, leaves the list empty but never null.
 */
package cn.com.ralvazo.ec3model.channel.bean;

import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;

import java.util.ArrayList;
import java.util.List;

public class EC3ChannelList implements UIChannelList<EC3Channel> {
    List<EC3Channel> channels = new ArrayList<>();

    public EC3ChannelList() {
    }

    public EC3ChannelList(List<Category> source) {
        if (source != null) {
            for (Category category : source) {
                channels.add(new EC3Channel(category));
            }
        }
    }

    /**
     * Returns the backing list itself, so a caller's edits change this object.
     */
    @Override
    public List<EC3Channel> getList() {
        return channels;
    }
}
