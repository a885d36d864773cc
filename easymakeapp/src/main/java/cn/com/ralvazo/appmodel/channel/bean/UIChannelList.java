/*
 * Holds a list of channels whose element type is a UIChannel subtype.
 */
package cn.com.ralvazo.appmodel.channel.bean;

import java.util.List;

public interface UIChannelList<Channel extends UIChannel> {
    List<Channel> getList();
}
