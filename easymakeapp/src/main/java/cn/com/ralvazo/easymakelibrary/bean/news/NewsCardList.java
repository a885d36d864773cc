/*
 * Keeps, in input order, only cards that have news; a null argument gives an empty list.
 */
package cn.com.ralvazo.easymakelibrary.bean.news;

import java.util.ArrayList;
import java.util.List;

public class NewsCardList {
    List<NewsCard> cards = new ArrayList<>();

    public NewsCardList(List<NewsCard> list) {
        if(list != null) {
            for(NewsCard cell:list) {
                // For example, cards holding 3 items, 0 items and a null list keep only the first.
                if(cell.getNewsList() != null && !cell.getNewsList().isEmpty()) {
                    this.cards.add(cell);
                }
            }
        }
    }

    public List<NewsCard> getList() {
        return cards;
    }
}
