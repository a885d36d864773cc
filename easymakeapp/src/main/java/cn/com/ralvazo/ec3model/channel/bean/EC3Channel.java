/*
 * Presents a server Category as a UIChannel by forwarding each getter to the wrapped category, and
 * builds the interactive and news views plus the child tree once, at construction. All three
 * helper objects hold the same Category instance, so a flag changed through getInteractive() is
 * visible in the Category that getCategory() returns, which EC3Serializer and EC3ChannelLoader use
 * to persist the channel.
 */
package cn.com.ralvazo.ec3model.channel.bean;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelInteractive;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelNews;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;

import java.util.ArrayList;
import java.util.List;

public class EC3Channel implements UIChannel {

    private Category category;
    private EC3ChannelInteractive interactive;
    private EC3ChannelNews channelNews;
    private List<UIChannel> children;

    public EC3Channel(Category category) {
        this.category = category;
        interactive = new EC3ChannelInteractive(category);
        channelNews = new EC3ChannelNews(category);

        // Recursively wraps every child category, so the whole subtree is built eagerly here; when
        // the category has no child list, children stays null rather than empty.
        List<Category> childrenSource = category.getChildren();
        if (childrenSource != null) {
            children = new ArrayList<>();
            for (Category child : childrenSource) {
                children.add(new EC3Channel(child));
            }
        }
    }

    public Category getCategory() {
        return category;
    }

    @Override
    public List<UIChannel> getChildren() {
        return children;
    }

    /**
     * Reports the count the category carries, not the size of getChildren(), so the two can
     * differ, for example a child count of 5 with a null child list.
     */
    @Override
    public int getChildrenCount() {
        return category.getChildNum();
    }

    @Override
    public String getDescription() {
        return category.getDescription();
    }

    @Override
    public String getFirstLetter() {
        return category.getFirstLetter();
    }

    @Override
    public String getIcon() {
        return category.getIcon();
    }

    @Override
    public String getId() {
        return category.getId();
    }

    @Override
    public UIChannelInteractive getInteractive() {
        return interactive;
    }

    @Override
    public String getName() {
        return category.getName();
    }

    @Override
    public UIChannelNews getNews() {
        return channelNews;
    }

    @Override
    public String getPoliticsSectionId() {
        return category.getPoliticsSectionId();
    }

    /**
     * Style and URL come from differently named category fields, displayType and linkUrl.
     */
    @Override
    public String getStyle() {
        return category.getDisplayType();
    }

    @Override
    public String getType() {
        return category.getType();
    }

    @Override
    public String getType2() {
        return category.getType2();
    }

    @Override
    public String getUrl() {
        return category.getLinkUrl();
    }

    @Override
    public boolean hasActivity() {
        return category.hasActivity();
    }

    @Override
    public boolean hasEmail() {
        return category.hasEmail();
    }

    @Override
    public boolean hasVolunteer() {
        return category.hasVolunteer();
    }

    @Override
    public boolean isFixed() {
        return category.isFixed();
    }

    @Override
    public boolean isRecommend() {
        return category.isRecommend();
    }
}
