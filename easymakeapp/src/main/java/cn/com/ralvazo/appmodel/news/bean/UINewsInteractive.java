/*
 * Like and collect state of a news item, readable and changeable in place.
 */
package cn.com.ralvazo.appmodel.news.bean;

/*
* 描述:新闻交互
*/
public interface UINewsInteractive {
    boolean isPraise();
    int getPraiseCount();
    void changePraise(boolean praise);
    boolean isCollect();
    void changeCollect(boolean collect);
}
