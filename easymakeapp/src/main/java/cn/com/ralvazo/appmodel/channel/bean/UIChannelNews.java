/*
 * Whether a channel has news, and the title of that news.
 */
package cn.com.ralvazo.appmodel.channel.bean;

public interface UIChannelNews {

    boolean hasNews();

    String getNewsTitle();
}
