/*
 * Exposes and edits a category's default, followed and top flags by writing straight into the
 * shared Category, with no request made here.
 */
package cn.com.ralvazo.ec3model.channel.bean;

import cn.com.ralvazo.appmodel.channel.bean.UIChannelInteractive;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;

/**
 * 栏目互动
 * <p>
 */

public class EC3ChannelInteractive implements UIChannelInteractive {
    private Category category;
    public EC3ChannelInteractive(Category category) {
        this.category = category;
    }

    @Override
    public void changeDefault(boolean newValue) {
        category.setDefault(newValue);
    }

    @Override
    public void changeFollowed(boolean newValue) {
        category.setFollowed(newValue);
    }

    @Override
    public void changeTop(boolean newValue) {
        category.setTop(newValue);
    }

    /**
     * Any exception while converting the category's follower count, such as non-numeric text, is
     * swallowed and 0 is returned instead.
     */
    @Override
    public int getFollowedCount() {
        try {
            return Integer.valueOf(category.getFollowedCount());
        } catch (Exception e) {
        }

        return 0;
    }

    @Override
    public boolean isDefault() {
        return category.isDefaultCategory();
    }

    @Override
    public boolean isFollowed() {
        return category.hasFollowed();
    }

    @Override
    public boolean isTop() {
        return category.isTopCategory();
    }
}
