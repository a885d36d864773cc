/*
 * Holds one category's last news title and time and the user's last view time, as loaded and saved
 * by DBKits. Times are long values, 0 until set.
 */
package cn.com.ralvazo.jinyunechuang.database;

import cn.com.ralvazo.jinyunechuang.model.data.JcAccountLastTime;

/**
 * 订阅号最后一条新闻的更新信息、用户最后一次查看的数据纪录
 */
public class JCAViewTimeVo {

    /**
     * 频道栏目ID
     */
    public String categoryId;
    /**
     * 订阅号最后一条新闻的标题
     */
    public String lastNewsTitle;
    /**
     * 最后一条新闻的创建时间
     */
    public long lastNewsTime;
    /**
     * 用户最后一次查看的时间
     */
    public long lastViewTime;


    public JCAViewTimeVo() {

    }

    /**
     * Used by DBKits when no row exists: only the id is set.
     */
    public JCAViewTimeVo(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * 更新最后一次查看的阅读时间
     *
     * @param viewTime
     */
    public void updateLastViewTime(long viewTime) {
        this.lastViewTime = viewTime;
    }

    /**
     * Copies title and time from the server record; newTime must not be null.
     */
    public void updateLastNews(JcAccountLastTime newTime) {
        this.lastNewsTitle = newTime.getTitle();
        this.lastNewsTime = newTime.getTime();
    }

    @Override
    public String toString() {
        // Formats as {categoryId=12,lastViewTime=0,lastNewsTime=0,lastNewsTitle=null} for a fresh
        // record with id 12.
        StringBuilder builder = new StringBuilder();
        builder.append("{categoryId=");
        builder.append(categoryId);
        builder.append(",lastViewTime=");
        builder.append(lastViewTime);
        builder.append(",lastNewsTime=");
        builder.append(lastNewsTime);
        builder.append(",lastNewsTitle=");
        builder.append(lastNewsTitle);
        builder.append("}");
        return builder.toString();
    }
}
