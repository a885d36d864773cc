/*
 * One stored record of a news item the user has read, kept in ObjectBox through the @Entity
 * annotation. The fields hold the read time, title, news id, type, UI type and detail URL, and
 * PersonReadHistoryActivity sorts the records by readTime.
 */
package cn.com.ralvazo.easymakeapp.ui.mine.item;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ReadedNews {
    /**
     * An id of 0 marks an object not yet stored; ReadedNewsCursor.put writes the assigned id back
     * into this field.
     */
    @Id public long id;
    /**
     * Read by ReadHistoryHolder as epoch milliseconds and used as the sort key of the history
     * list.
     */
    long readTime;
    String title;
    int newsType;
    String newsid;
    String newsDetailUrl;
    int newsUiType;

    public String getNewsDetailUrl() {
        return newsDetailUrl;
    }

    public int getNewsType() {
        return newsType;
    }

    public int getNewsUiType() {
        return newsUiType;
    }

    public String getNewsid() {
        return newsid;
    }

    public long getReadTime() {
        return readTime;
    }

    public String getTitle() {
        return title;
    }

    public void setNewsDetailUrl(String newsDetailUrl) {
        this.newsDetailUrl = newsDetailUrl;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public void setNewsUiType(int newsUiType) {
        this.newsUiType = newsUiType;
    }

    public void setNewsid(String newsid) {
        this.newsid = newsid;
    }

    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
