/*
 * Read-only pair of a title and a long time value, with no setters.
 */
package cn.com.ralvazo.jinyunechuang.model.data;

/**
 * 订阅号最后一条新闻
 */
public class JcAccountLastTime {

    String title;
    long time;

    public String getTitle() {
        return title;
    }

    public long getTime() {
        return time;
    }
}
