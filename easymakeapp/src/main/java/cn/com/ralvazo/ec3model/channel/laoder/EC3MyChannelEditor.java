/*
 * Holds two editable channel lists, the user's own channels and the rest of a tab's channels, and
 * sends the edited own list back out. loadMyChannels fills myChannels from the loader, or from its
 * cache on error. loadAllChannels then fetches a tab's children and keeps those not already in
 * myChannels, so it iterates myChannels and needs loadMyChannels to have completed first. Callers
 * edit the lists returned by the getCanEdit methods, and commit then pushes the own list to the
 * loader cache, the listener and the server.
 */
package cn.com.ralvazo.ec3model.channel.laoder;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.loader.IMyChannelEditor;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.ec3model.channel.bean.EC3ChannelList;

import java.util.ArrayList;
import java.util.List;

public class EC3MyChannelEditor implements IMyChannelEditor {
    private Handler handler = new Handler(Looper.getMainLooper());
    private EC3ChannelLoader channelLoader;
    private ChannelModel.OnMyChannelsListener myChannelChangeListener;
    /**
     * Null until loadMyChannels completes; while null, commit does nothing and the getters hand
     * out throwaway empty lists.
     */
    private List<UIChannel> myChannels;
    private List<UIChannel> otherChannels;

    public EC3MyChannelEditor(EC3ChannelLoader channelLoader, ChannelModel.OnMyChannelsListener myChannelChangeListener) {
        this.channelLoader = channelLoader;
        this.myChannelChangeListener = myChannelChangeListener;
    }

    @Override
    public ENCancelable commit() {
        // Nothing has been loaded, so there is nothing to commit and no request to cancel.
        if (myChannels == null)
            return null;
        // The server request carries only channel ids, in the list's current order.
        List<String> list = new ArrayList<>();
        for (UIChannel channel : myChannels) {
            list.add(channel.getId());
        }
        // The local cache and the listener are updated before the request is sent, and the empty
        // callback ignores its result, so a failed request does not roll them back.
        channelLoader.setMyChannels(myChannels);
        if (myChannelChangeListener != null)
            myChannelChangeListener.onMyChannelChange(myChannels);
        return EMNews.editMyChannel(list, new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {
            }
        });
    }

    @Override
    public List<UIChannel> getCanEditMyList() {
        // When loaded, this is the live field rather than a copy, so caller edits become what
        // commit sends; edits to the empty fallback list are lost.
        return myChannels == null ? new ArrayList<UIChannel>() : myChannels;
    }

    @Override
    public List<UIChannel> getCanEditOtherList() {
        return otherChannels == null ? new ArrayList<UIChannel>() : otherChannels;
    }

    @Override
    public ENCancelable loadAllChannels(String tabId, final Callback<List<UIChannel>> callback) {
        return channelLoader.loadChannelChildren(tabId, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList list, IError error) {
                // Reset on every reply, so on error or a null list the callback receives an empty
                // list along with the error.
                otherChannels = new ArrayList<UIChannel>();
                if (error == null && list != null) {
                    // The cast relies on the EC3 loader always producing an EC3ChannelList.
                    EC3ChannelList ec3ChannelList = (EC3ChannelList) list;
                    List<EC3Channel> ec3Channels = ec3ChannelList.getList();
                    if (ec3Channels != null) {
                        // channels not already in my list go to the other list
                        for (EC3Channel uiChannel : ec3Channels) {
                            boolean canAddToOther = true;
                            // Matches by id, e.g. children A, B, C with my list [B] gives other
                            // list [A, C].
                            for (UIChannel localUIChannel : myChannels) {
                                if (TextUtils.equals(localUIChannel.getId(), uiChannel.getId())) {
                                    canAddToOther = false;
                                    break;
                                }
                            }
                            if (canAddToOther) {
                                otherChannels.add(uiChannel);
                            }
                        }
                    }
                }
                if (callback != null)
                    callback.onComplete(otherChannels, error);
            }
        });
    }

    @Override
    public void loadMyChannels(final Callback<List<UIChannel>> callback) {
        channelLoader.loadMyChannels(new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList list, IError error) {
                List<UIChannel> channels = new ArrayList<UIChannel>();
                if (error == null) {
                    EC3ChannelList ec3ChannelList = (EC3ChannelList) list;
                    if (ec3ChannelList != null) {
                        List<EC3Channel> ec3Channels = ec3ChannelList.getList();
                        if (ec3Channels != null) {
                            channels.addAll(ec3Channels);
                        }
                    }
                } else {
                    // On error, falls back to the loader's cached own list; each element must be
                    // an EC3Channel or the cast fails.
                    List<UIChannel> localList = channelLoader.getMyChannelsCache();
                    if (localList != null)
                        for (UIChannel uiChannel : localList) {
                            channels.add((EC3Channel) uiChannel);
                        }
                }
                // Replaces the list, dropping any uncommitted edits made through getCanEditMyList.
                myChannels = channels;
                if (callback != null)
                    callback.onComplete(myChannels, error);
            }
        });
    }
}
