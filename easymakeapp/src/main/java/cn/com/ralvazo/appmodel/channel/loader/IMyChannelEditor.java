/*
 * Holds two editable channel lists, mine and others; the load methods fill them and commit returns
 * an ENCancelable. loadMyChannels returns void, so unlike loadAllChannels it cannot be cancelled
 * through a handle.
 */
package cn.com.ralvazo.appmodel.channel.loader;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public interface IMyChannelEditor {

    /**
     * 我的频道列表
     */
    void loadMyChannels(Callback<List<UIChannel>> callback);

    /**
     * 所有可编辑的频道列表
     */
    ENCancelable loadAllChannels(String channelId, Callback<List<UIChannel>> callback);

    List<UIChannel> getCanEditMyList();

    List<UIChannel> getCanEditOtherList();

    ENCancelable commit();
}
