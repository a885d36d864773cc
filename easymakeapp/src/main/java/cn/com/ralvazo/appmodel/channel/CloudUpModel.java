/*
 * Static front over ChannelModel's loader for cloud channels: following, listing, details, pinning
 * and the default cloud. The default cloud is always read back from the loader's cache.
 * DefaultCloudListeners receive that cached value after a successful setDefaultCloud, after
 * unfollowing the current default, and after a successful load; a reload first sends them null.
 * Listeners are held in a static set shared by all callers.
 */
package cn.com.ralvazo.appmodel.channel;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CloudUpModel {
    /**
     * HashSet, so listeners are notified in no fixed order and a listener added twice is held only
     * once.
     */
    static Set<DefaultCloudListener> listeners = new HashSet<>();
    /**
     * The pending default-cloud request; loadDefaultCloudUp cancels it before starting another.
     */
    static ENCancelable loadDefaultCloudUp;
    /**
     * On a successful unfollow whose id matches the cached default's id, the default is cleared
     * and listeners get the cleared cache value before the caller's callback runs. A follow, or
     * unfollowing some other cloud, leaves the default alone. TextUtils.equals also accepts null
     * ids.
     */
    public static ENCancelable attentionCloud(final String cloudId, final boolean isCancel, final Callback<Void> callback) {
        return ChannelModel.get().getChannelLoader().attentionJCloud(cloudId, isCancel, new Callback<Void>() {
            @Override
            public void onComplete(Void o, IError error) {
                if(error == null && isCancel){
                    UIChannel defaultUp = getDefaultCloudUp();
                    if(defaultUp != null && TextUtils.equals(cloudId, defaultUp.getId())){
                        ChannelModel.get().getChannelLoader().clearDefaultCloud();
                        onDefaultCloudChange();
                    }
                }
                if(callback != null){
                    callback.onComplete(null, error);
                }
            }
        });
    }

    /**
     * Reads only the loader's cache and makes no request.
     */
    public static UIChannel getDefaultCloudUp() {
        return ChannelModel.get().getChannelLoader().getDefaultJCloudCache();
    }

    public static ENCancelable loadChannelList(String jcloudKey, final Callback<List<UIChannel>> callback) {
        return ChannelModel.get().getChannelLoader().loadChannelChildren(jcloudKey, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList o, IError error) {
                if (callback != null) {
                    callback.onComplete(o == null ? null : o.getList(), error);
                }
            }
        });
    }

    public static ENCancelable loadCloudDetail(String jCloudId, Callback<UIChannel> callback) {
        return ChannelModel.get().getChannelLoader().loadJCloudDetail(jCloudId, callback);
    }

    /**
     * On success, listeners get the value read back from the cache rather than the callback
     * argument o, and the caller then gets o. On error, listeners are skipped. The field is
     * cleared whether or not the request succeeds.
     */
    public static ENCancelable loadDefaultCloudUp(final Callback<UIChannel> callback) {
        if (loadDefaultCloudUp != null) {
            loadDefaultCloudUp.cancel();
            loadDefaultCloudUp = null;
        }
        loadDefaultCloudUp = ChannelModel.get().getChannelLoader().loadDefaultJCloud(new Callback<UIChannel>() {
            @Override
            public void onComplete(UIChannel o, IError error) {
                loadDefaultCloudUp = null;
                if (error == null) {
                    UIChannel channel = ChannelModel.get().getChannelLoader().getDefaultJCloudCache();
                    for (DefaultCloudListener listener : listeners) {
                        listener.onDefaultCouldChange(channel);
                    }
                }
                if (callback != null) {
                    callback.onComplete(o, error);
                }
            }
        });
        return loadDefaultCloudUp;
    }

    /**
     * Sends catKey to loadChannelChildren, the same call loadChannelList and loadSecondCloudUp
     * make.
     */
    public static ENCancelable loadFirstCloudUp(String catKey, final Callback<List<UIChannel>> callback) {
        return ChannelModel.get().getChannelLoader().loadChannelChildren(catKey, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList o, IError error) {
                if(callback != null){
                    callback.onComplete(o == null ? null : o.getList(), error);
                }
            }
        });
    }

    /**
     * Unwraps the result list; a null result gives the callback null.
     */
    public static ENCancelable loadMyCloudUp(final Callback<List<UIChannel>> callback) {
        return ChannelModel.get().getChannelLoader().loadMyJCloud(new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList o, IError error) {
                if(callback != null){
                    callback.onComplete(o == null ? null : o.getList(), error);
                }
            }
        });
    }

    public static ENCancelable loadSecondCloudUp(String catKey, final Callback<List<UIChannel>> callback) {
        return ChannelModel.get().getChannelLoader().loadChannelChildren(catKey, new Callback<UIChannelList>() {
            @Override
            public void onComplete(UIChannelList o, IError error) {
                if(callback != null){
                    callback.onComplete(o == null ? null : o.getList(), error);
                }
            }
        });
    }

    /**
     * Sends listeners the current cache value, which can be null after the cache is cleared.
     */
    static void onDefaultCloudChange(){
        UIChannel channel = ChannelModel.get().getChannelLoader().getDefaultJCloudCache();
        for (DefaultCloudListener listener : listeners) {
            listener.onDefaultCouldChange(channel);
        }
    }

    public static void registerDefaultCloudListener(DefaultCloudListener listener) {
        listeners.add(listener);
    }
    /**
     * Listeners see null at once, and then, once the fetch succeeds, the newly loaded default
     * through loadDefaultCloudUp.
     */
    public static void reloadDefaultCloud(){
        ChannelModel.get().getChannelLoader().clearDefaultCloud();
        for (DefaultCloudListener listener : listeners) {
            listener.onDefaultCouldChange(null);
        }
        loadDefaultCloudUp(null);
    }

    /**
     * isDel is passed to the loader unchanged. On success, listeners are told before the caller's
     * callback.
     */
    public static ENCancelable setDefaultCloud(UIChannel channel, boolean isDel, final Callback<Void> callback) {
        return ChannelModel.get().getChannelLoader().setDefaultJCloud(channel, isDel, new Callback<Void>() {
            @Override
            public void onComplete(Void o, IError error) {
                if (error == null) {
                    onDefaultCloudChange();
                }
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
    }

    /**
     * Passed straight to the loader; no listener is notified.
     */
    public static ENCancelable setTopCloud(String cloudId, boolean isTop, Callback<Void> callback) {
        return ChannelModel.get().getChannelLoader().setTopJCloud(cloudId, isTop, callback);
    }

    public static void unregisterDefaultCloudListener(DefaultCloudListener listener) {
        listeners.remove(listener);
    }
}
