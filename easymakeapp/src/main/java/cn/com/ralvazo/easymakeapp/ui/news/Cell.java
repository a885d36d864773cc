/*
 * Turns news data into flat rows for the news list, where each Cell pairs a view type with one or
 * more UINews. cardList2Cells walks grouped cards. Banner and services cards become one cell
 * holding all their news, and activity cards become a title cell plus one cell per item. Any other
 * card becomes one cell per news item, with a type taken from the card or from each item.
 * newsList2Cells applies the per-item rules to an ungrouped list, and newsList2CellsForTopic makes
 * every item an image-text cell.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.text.TextUtils;
import android.util.Log;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;

import java.util.ArrayList;
import java.util.List;

public class Cell
{
    int viewType;
    /**
     * Never null. Banner and services cells hold a whole card's news, while every other cell built
     * here holds exactly one.
     */
    List<UINews> newsList;
    public Cell(int viewType)
    {
        this.viewType = viewType;
        newsList = new ArrayList<>();
    }

    public static List<Cell> cardList2Cells(List<UINewsGroup> cardList, ViewTypeAdapter adapter)
    {
        // Type of the last row-producing item, starting at 0. It decides whether an activity item
        // needs a title row in front of it.
        int preViewType = 0;
        List<Cell> cellList = new ArrayList<>();
        if (cardList != null)
        {
            for (UINewsGroup card : cardList)
            {
                if (card == null) continue;
                List<UINews> cardNewsList = card.getNewsList();
                // Cards with no news produce no rows, so an empty group leaves no stray title or
                // banner.
                if (cardNewsList == null || cardNewsList.isEmpty()) continue;
                // The card's group type is mapped to a view type. A result of 0 means each news
                // item picks its own type in the loop below.
                int viewType = adapter.viewTypeWithCard(card.groupType());
                if (viewType == ViewTypeAdapter.VIEW_TYPE_BANNER || viewType == ViewTypeAdapter.VIEW_TYPE_SERVICES)
                {
                    cellList.add(createWithNewsList(viewType, cardNewsList));
                    preViewType = viewType;
                    continue;
                }

                // 活动items组装
                if (viewType == ViewTypeAdapter.VIEW_TYPE_ACTIVITY)
                {
                    // The title row uses the card name when it is present and a fixed default
                    // title otherwise. The title travels as a News built from only that title.
                    String title = "天山活动";
                    if (!TextUtils.isEmpty(card.getName()))
                    {
                        title = card.getName();
                    }
                    EC3News news = new EC3News(new News(null, null, title));
                    cellList.add(Cell.createWithNews(ViewTypeAdapter.VIEW_TYPE_ACTIVITY_TITLE, news));
                    for (UINews uiNews : cardNewsList)
                    {
                        cellList.add(Cell.createWithNews(ViewTypeAdapter.VIEW_TYPE_ACTIVITY, uiNews));
                    }
                    // Recording 7 here stops the per-item branch below from adding a second title
                    // when the next card starts with an activity item.
                    preViewType = 7;
                    continue;
                }

                for (UINews uiNews : cardNewsList)
                {
                    // 卡片未指定类型时按每条新闻决定
                    int itemViewType = viewType;
                    if (0 == viewType)
                    {
                        itemViewType = adapter.viewType(uiNews);
                    }
                    // 天山活动组装
                    if(preViewType!=7 && itemViewType == ViewTypeAdapter.VIEW_TYPE_ACTIVITY){
                        EC3News news = new EC3News(new News(null, null, "天山活动"));
                        cellList.add(Cell.createWithNews(ViewTypeAdapter.VIEW_TYPE_ACTIVITY_TITLE, news));
                    }
                    // 支持3+图组图
                    int cellViewType = itemViewType;
                    // Example: an image-text item in a card of group type 490 with 3 images
                    // becomes a VIEW_TYPE_IMAGES row. With 2 images it stays image-text.
                    if (itemViewType == ViewTypeAdapter.VIEW_TYPE_IMAGE_TEXT && card.groupType() == 490
                            && uiNews.getMedias().getImagesCount() > 2)
                    {
                        cellViewType = ViewTypeAdapter.VIEW_TYPE_IMAGES;
                    }

                    cellList.add(createWithNews(cellViewType, uiNews));
                    Log.d("", "cardList2Cells: ");
                    // Stores the item's type rather than the possibly upgraded cell type, so the
                    // next item's title decision does not see the images upgrade.
                    preViewType = itemViewType;
                }
            }
        }
        return cellList;
    }

    public static Cell createWithNews(int viewType, UINews news)
    {
        Cell cell = new Cell(viewType);
        cell.addNews(news);
        return cell;
    }

    public static Cell createWithNewsList(int viewType, List<UINews> newsList)
    {
        Cell cell = new Cell(viewType);
        cell.addNewsList(newsList);
        return cell;
    }

    /**
     * Uses the same title-row rule as cardList2Cells, but each type comes from adapter.viewType
     * per item, with no grouping and no images upgrade.
     */
    public static List<Cell> newsList2Cells(List<UINews> newsList, ViewTypeAdapter adapter)
    {
        int preViewType = 0;
        List<Cell> cellList = new ArrayList<>();
        if (newsList != null)
        {
            for (UINews news : newsList)
            {
                if (news == null) continue;

                int viewType = adapter.viewType(news);
                // 天山活动组装
                if(preViewType!=7 && viewType == ViewTypeAdapter.VIEW_TYPE_ACTIVITY){
                    EC3News activityNews = new EC3News(new News(null, null, "天山活动"));
                    cellList.add(Cell.createWithNews(ViewTypeAdapter.VIEW_TYPE_ACTIVITY_TITLE, activityNews));
                }
                cellList.add(createWithNews(viewType, news));
                preViewType = viewType;
            }
        }
        return cellList;
    }

    /**
     * Each non-null news becomes one image-text cell, without consulting ViewTypeAdapter.
     */
    public static List<Cell> newsList2CellsForTopic(List<UINews> newsList, boolean isList)
    {
        List<Cell> cellList = new ArrayList<>();
        if (newsList != null)
        {
            for (UINews news : newsList)
            {
                if (news == null) continue;
                int viewType = ViewTypeAdapter.VIEW_TYPE_IMAGE_TEXT;
                cellList.add(createWithNews(viewType, news));
            }
        }
        return cellList;
    }

    public void addNews(UINews news)
    {
        newsList.add(news);
    }

    public void addNewsList(List<UINews> newsList)
    {
        // A null list leaves the cell unchanged.
        if (newsList != null)
        {
            this.newsList.addAll(newsList);
        }
    }

    public UINews getNews()
    {
        // Returns null for an empty cell rather than throwing.
        return newsList.isEmpty() ? null : newsList.get(0);
    }

    public List<UINews> getNewsList()
    {
        return newsList;
    }

    public int getViewType()
    {
        return viewType;
    }
}
