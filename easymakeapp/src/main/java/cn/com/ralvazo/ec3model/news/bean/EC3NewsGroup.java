/*
 * Builds UINewsGroup sections for the news list from either a NewsCard or a Guide, and wraps each
 * news in an EC3News. createGroups turns a list of cards into groups and leaves out any card with
 * no news. The card constructor maps the card style to a group type and leaves maxCount at 0. The
 * guide constructor uses type 0, uses the guide id as the list order, and takes the guide's max
 * news count.
 */
package cn.com.ralvazo.ec3model.news.bean;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakelibrary.bean.news.Guide;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.NewsCard;

import java.util.ArrayList;
import java.util.List;

public class EC3NewsGroup implements UINewsGroup {

    List<UINews> newsList = new ArrayList<>();

    String name;

    String id;

    int type;

    String listOrder;

    int maxCount;

    public EC3NewsGroup(NewsCard ns) {
        type = toGroupType(ns.getCardStyle());
        id = ns.getGuideId();
        name = ns.getCardName();
        listOrder = ns.getListOrder();
        List<News> nl = ns.getNewsList();
        if (nl != null) {
            for (News n : nl) {
                newsList.add(new EC3News(n));
            }
        }
    }

    public EC3NewsGroup(Guide guide) {
        type = 0;
        id = guide.getGuideId();
        name = guide.getGuideName();
        listOrder = guide.getGuideId();
        maxCount = guide.getMaxNewsCount();
        List<News> ns = guide.getGuideNews();
        if (ns != null) {
            for (News news : ns) {
                // Null news entries in the guide are skipped, not wrapped.
                if (news == null) {
                    continue;
                }
                newsList.add(new EC3News(news));
            }
        }
    }

    public static List<UINewsGroup> createGroups(List<NewsCard> newsCards) {
        List<UINewsGroup> groups = new ArrayList<>();
        if (newsCards != null) {
            for (NewsCard newsCard : newsCards) {
                List<News> newsList = newsCard.getNewsList();
                // Cards with a null or empty news list are dropped, so every group returned here
                // holds at least one news and getListOrder can read its last entry.
                if (newsList == null || newsList.isEmpty()) {
                    continue;
                }
                groups.add(new EC3NewsGroup(newsCard));
            }
        }
        return groups;
    }

    // card style codes map to the group type of the same value; "999" and unknown styles are special
    private int toGroupType(String cardStyle) {
        // cardStyle must not be null, since switching on a null String throws. For example, "460"
        // gives 460, "999" gives 0 and an unlisted style such as "520" gives 430.
        switch (cardStyle) {
            case "435":
                return 435;
            case "440":
                return 440;
            case "445":
                return 445;
            case "450":
                return 450;
            case "460":
                return 460;
            case "470":
                return 470;
            case "480":
                return 480;
            case "490":
                return 490;
            case "500":
                return 500;
            case "999":
                return 0;
            case "530":
                return 530;
            default:
                return 430;
        }
    }

    @Override
    public String getGroupListOrder() {
        return listOrder;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getListOrder() {
        // Returns the id of the last news, not the stored listOrder. An empty list makes get(-1)
        // throw IndexOutOfBoundsException, which groups from createGroups never hit.
        return newsList.get(newsList.size() - 1).getId();
    }

    @Override
    public int getMaxNewsCount() {
        return maxCount;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public List<UINews> getNewsList() {
        return newsList;
    }

    @Override
    public int groupType() {
        return type;
    }
}
