/*
 * Process-wide singleton that wraps the channel loader and keeps the user's own channel list in
 * memory. Guard fields stop a second request for that list, or for a dictionary list, from
 * starting while one is pending; the public load and reload methods cancel the pending request
 * first and then start a new one. Results go to the caller's callback first. Registered
 * OnMyChannelsListeners are then told on the main thread, except one passed as jumpListener.
 * Before delivery, each dictionary entry has its children sorted by first letter.
 */
package cn.com.ralvazo.appmodel.channel;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.loader.IChannelLoader;
import cn.com.ralvazo.appmodel.channel.loader.IChannelType;
import cn.com.ralvazo.appmodel.channel.loader.IMyChannelEditor;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ChannelModel {
    private List<OnMyChannelsListener> myChannelChangeListeners = new ArrayList<>();
    /**
     * Null until a load finishes or an editor reports a change. It is volatile because loader
     * callbacks write it while getMyChannelAutoLoad reads it.
     */
    private volatile List<UIChannel> myChannelList;
    IChannelLoader mChannelLoader;
    /**
     * Bound to the main looper, so listener notifications run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Runs when the enum is first touched, so AppModel's loader factory must already be set by the
     * first get().
     */
    private ChannelModel() {
        mChannelLoader = AppModel.getLoaderFactory().createChannelLoader();
    }

    /**
     * These fields are non-null only while their request is pending; each completion callback sets
     * its field back to null.
     */
    private ENCancelable loadDictListRequest;
    private ENCancelable getLoadDictListCacheRequest;
    private ENCancelable loadMyChannelRequest;
    /**
     * Returns without calling back if a dictionary request is pending. The completion clears the
     * guard under the singleton's monitor, which is the same lock the synchronized public methods
     * hold.
     */
    private void _requestDictList(final String dictCode, final Callback<UIChannelList> callback){
        if (loadDictListRequest != null) {
            return;
        }
        loadDictListRequest = mChannelLoader.loadDictList(dictCode, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                synchronized (ChannelModel.get()) {
                    loadDictListRequest = null;
                }
                handlerDictData(uiChannelList, callback, error);
            }
        });
    }
    private void _requestMyChannel(final Callback<UIChannelList> callback, final OnMyChannelsListener jumpListener) {
        if (loadMyChannelRequest != null) {
            return;
        }
        loadMyChannelRequest = mChannelLoader.loadMyChannels(new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                synchronized (ChannelModel.get()) {
                    loadMyChannelRequest = null;
                }
                // The cached list is replaced even on failure, when it becomes null. The callback
                // runs next, then listeners get the list, the error, or both when a list and an
                // error arrive together.
                myChannelList = uiChannelList != null ? uiChannelList.getList() : null;
                if (callback != null) {
                    callback.onComplete(uiChannelList, error);
                }
                if(myChannelList != null) {
                    onChangeMyChannel(myChannelList, jumpListener);
                }
                if(error != null) {
                    onErrorMyChannel(error, jumpListener);
                }
            }
        });
    }
    /**
     * The enum holds the singleton: the JVM builds the instance once, lazily on first get(), and
     * without races.
     */
    enum Model {
        INSTANCE(new ChannelModel());
        ChannelModel instance;
        Model(ChannelModel instance){
            this.instance = instance;
        }
    }
    public static ChannelModel get() {
        return Model.INSTANCE.instance;
    }
    private void handlerDictData(UIChannelList uiChannelList, Callback<UIChannelList> callback, IError error) {
        if(uiChannelList != null){
            sortData(uiChannelList.getList());
        }
        if (callback != null) {
            callback.onComplete(uiChannelList, error);
        }
    }

    /**
     * Sorts only each top-level entry's children, by the char code of the first letter.
     * Collections.sort is stable, so entries with equal letters keep their order; for example,
     * letters "b","a","b" become "a","b","b". Children lists must be non-null and first letters
     * non-empty.
     */
    private void sortData(List<UIChannel> lists) {
        for (UIChannel uiChannel : lists) {
            Collections.sort(uiChannel.getChildren(), new Comparator<UIChannel>() {
                @Override
                public int compare(UIChannel o1, UIChannel o2) {
                    return o1.getFirstLetter().charAt(0) - o2.getFirstLetter().charAt(0);
                }
            });
        }
    }

    /**
     * Changes made through the editor reach onChangeMyChannel with no jump listener, so every
     * registered listener hears them. Load errors reported to this inner listener are ignored.
     */
    public IMyChannelEditor createMyChannelEditor(){
        return mChannelLoader.createMyChannelEditor(new OnMyChannelsListener() {
            @Override
            public void onLoadMyChannelError(IError error) {
            }

            @Override
            public void onMyChannelChange(List<UIChannel> myChannel) {
                onChangeMyChannel(myChannel, null);
            }
        });
    }


    IChannelLoader getChannelLoader() {
        return mChannelLoader;
    }


    public IChannelType getChannelType() {
        return mChannelLoader.getChannelType();
    }

    /**
     * Returns the in-memory list if there is one. Otherwise it starts a load, unless one is
     * pending, and meanwhile returns the loader's cached copy.
     */
    public List<UIChannel> getMyChannelAutoLoad(){
        List<UIChannel> channels = myChannelList;
        if(channels == null){
            synchronized (this) {
                _requestMyChannel(null, null);
            }
            channels = mChannelLoader.getMyChannelsCache();
        }
        return channels;
    }

    /**
     * Unwraps the loaded UIChannelList into its plain list; a null result becomes a null list.
     */
    public ENCancelable loadChannelChildren(String channelId, final Callback<List<UIChannel>> callback) {
        return getChannelLoader().loadChannelChildren(channelId, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                if(callback != null){
                    callback.onComplete(uiChannelList == null ? null : uiChannelList.getList(), error);
                }
            }
        });
    }

    public ENCancelable loadChannelDetail(String channelId,Callback<UIChannel> callback) {
        return getChannelLoader().loadChannelDetail(channelId, callback);
    }

    /**
     * Cancelling first means a new call replaces a pending request instead of being skipped by the
     * guard in _requestDictList.
     */
    public synchronized void loadDictList(String dictCode, final Callback<UIChannelList> callback) {
        if (loadDictListRequest != null) {
            loadDictListRequest.cancel();
            loadDictListRequest = null;
        }
        _requestDictList(dictCode, callback);
    }

    /**
     * No guard here: each call starts a cache read, and the field only tracks the latest one.
     * Results are sorted just like fresh dictionary data.
     */
    public synchronized void loadDictListCache(final String dictCode, final Callback<UIChannelList> callback) {
        getLoadDictListCacheRequest = mChannelLoader.loadDictListCache(dictCode, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList uiChannelList, IError error) {
                synchronized (ChannelModel.get()) {
                    getLoadDictListCacheRequest = null;
                }
                handlerDictData(uiChannelList, callback, error);
            }
        });
    }

    /**
     * Stores the list at once, but notification is posted to the main thread for later. The
     * jumpListener is skipped, so a caller that already has the result through its callback is not
     * told twice.
     */
    void onChangeMyChannel(final List<UIChannel> lists, final OnMyChannelsListener jumpListener) {
        myChannelList = lists;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnMyChannelsListener listener : myChannelChangeListeners) {
                    if(jumpListener != listener) {
                        listener.onMyChannelChange(lists);
                    }
                }
            }
        });
    }

    void onErrorMyChannel(final IError error, final OnMyChannelsListener jumpListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (OnMyChannelsListener listener : myChannelChangeListeners) {
                    if(jumpListener != listener) {
                        listener.onLoadMyChannelError(error);
                    }
                }
            }
        });
    }
    /**
     * Registering the same listener twice has no effect.
     */
    public void registerChangeMyChannelListener(OnMyChannelsListener listener) {
        if(!myChannelChangeListeners.contains(listener)) {
            myChannelChangeListeners.add(listener);
        }
    }

    public void reloadMyChannel() {
        reloadMyChannel(null, null);
    }

    /**
     * Cancels any pending request so this call's callback and jumpListener apply to a fresh load.
     */
    public synchronized void reloadMyChannel(Callback<UIChannelList> callback, OnMyChannelsListener jumpListener) {
        if (loadMyChannelRequest != null) {
            loadMyChannelRequest.cancel();
            loadMyChannelRequest = null;
        }
        _requestMyChannel(callback, jumpListener);
    }
    public void unregisterChangeMyChannelListener(OnMyChannelsListener listener) {
        myChannelChangeListeners.remove(listener);
    }
    public interface OnMyChannelsListener {
        void onMyChannelChange(List<UIChannel> myChannel);
        void onLoadMyChannelError(IError error);
    }
}
