/*
 * Table and column names for the per-category record of the last news item and last view time,
 * shared by DBOpenHelper and DBKits.
 */
package cn.com.ralvazo.jinyunechuang.database;

public class Consts {

    public final static String TABLE_JCA_TIME = "jca_time";
    public final static String KEY_CATEGORY_ID = "category_id";
    public final static String KEY_LAST_VIEW_TIME = "last_view_time";
    public final static String KEY_LAST_NEWS_TIME = "last_news_time";
    public final static String KEY_LAST_NEWS_TITLE = "last_news_title";
}
