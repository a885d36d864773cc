/*
 * Contract for loading and changing channel data. Every method except getChannelType,
 * createMyChannelEditor, clearDefaultCloud and the two cache getters returns an ENCancelable and
 * delivers its result through a Callback. Loads deliver a UITab, a UIChannel or a UIChannelList.
 * Follow, default and top changes deliver Void. The cache getters return their values directly.
 */
package cn.com.ralvazo.appmodel.channel.loader;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public interface IChannelLoader {

    IChannelType getChannelType();

    /**
     * Delivers the main tab data as a single UITab, not a list.
     */
    ENCancelable loadMainTypes(Callback<UITab> callback);

    /**
     * These callbacks use the raw UIChannelList type, so the compiler does not check the list's
     * element type.
     */
    ENCancelable loadChannelChildren(String parentId, Callback<UIChannelList> callback);

    ENCancelable loadDictList(String dictId, Callback<UIChannelList> callback);

    /**
     * Has the same parameters and callback type as loadDictList.
     */
    ENCancelable loadDictListCache(String dictId, Callback<UIChannelList> callback);

    ENCancelable loadChannelDetail(String channelId, Callback<UIChannel> callback);

    ENCancelable loadDefaultJCloud(Callback<UIChannel> callback);

    ENCancelable loadJCloudDetail(String channelId, Callback<UIChannel> callback);

    ENCancelable loadJCloudChannels(String channelId, Callback<UIChannelList> callback);

    ENCancelable loadFirstJCloud(String categoryId, Callback<UIChannelList> callback);

    ENCancelable loadSecondJCloud(String parentId, Callback<UIChannelList> callback);

    ENCancelable loadMyJCloud(Callback<UIChannelList> callback);

    /**
     * The boolean gives the new state; the Void callback carries no data.
     */
    ENCancelable attentionJCloud(String channelId, boolean boo, Callback<Void> callback);

    ENCancelable setDefaultJCloud(UIChannel channel, boolean boo, Callback<Void> callback);

    /**
     * Paged loads take a page number along with a channel id and a relateId.
     */
    ENCancelable loadGzsList(String channelId, String relateId, int page, Callback<UIChannelList> callback);

    ENCancelable loadJinYunList(String channelId, String relateId, int page, Callback<UIChannelList> callback);

    ENCancelable loadJinYunDetail(String channelId, int page, Callback<UIChannel> callback);

    ENCancelable attentionJinYun(String channelId, boolean boo, Callback<Void> callback);

    ENCancelable setTopJCloud(String channelId, boolean boo, Callback<Void> callback);

    ENCancelable loadMyGzsList(Callback<UIChannelList> callback);

    ENCancelable loadMyJinYunList(Callback<UIChannelList> callback);

    //频道排序编辑器
    IMyChannelEditor createMyChannelEditor(ChannelModel.OnMyChannelsListener listener);

    /**
     * Takes channel ids as Strings rather than UIChannel objects.
     */
    ENCancelable editMyChannels(List<String> editedChannels, Callback<Void> callback);

    ENCancelable loadMyChannels(Callback<UIChannelList> callback);

    void clearDefaultCloud();

    /**
     * Synchronous reads that return at once, with no callback or cancel handle.
     */
    List<UIChannel> getMyChannelsCache();

    UIChannel getDefaultJCloudCache();
}
