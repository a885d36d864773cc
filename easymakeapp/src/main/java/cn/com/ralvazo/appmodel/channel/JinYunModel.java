/*
 * Static front for JinYun and Gzs channel lists, details and news. Most calls are passed straight
 * to ChannelModel's loader or to NewsModel. Only attentionJinyun adds its own behaviour: after a
 * successful follow or unfollow, every registered JinyunStateListener hears the id and direction.
 */
package cn.com.ralvazo.appmodel.channel;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class JinYunModel {
    /**
     * Static HashSet shared across the app; notification order is not fixed, and duplicates are
     * held once.
     */
    static Set<JinyunStateListener> listeners = new HashSet<>();
    public static void addJinyunStateListener(JinyunStateListener listener) {
        listeners.add(listener);
    }

    /**
     * Unlike CloudUpModel.attentionCloud, the caller's callback runs first, and listeners follow
     * only when error is null. isCancel is passed on, so listeners can tell a follow from an
     * unfollow.
     */
    public static ENCancelable attentionJinyun(final String id, final boolean isCancel, final Callback<Void> callback) {
        return ChannelModel.get().getChannelLoader().attentionJinYun(id, isCancel, new Callback<Void>() {
            @Override
            public void onComplete(Void aBoolean, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
                if(error == null){
                    for (JinyunStateListener listener : listeners) {
                        listener.onAttention(id, isCancel);
                    }
                }
            }
        });
    }

    /**
     * lastId and pageSize are passed unchanged for paging; this class keeps no paging state.
     */
    public static ENCancelable loadGzsList(String parentId, String lastId, int pageSize, Callback<UIChannelList> callback){
        return ChannelModel.get().getChannelLoader().loadGzsList(parentId, lastId, pageSize, callback);
    }

    public static ENCancelable loadJYDetail(String jinyunId, int type,Callback<UIChannel> callback) {
        return ChannelModel.get().getChannelLoader().loadJinYunDetail(jinyunId, type, callback);
    }

    /**
     * Goes to NewsModel rather than the channel loader, with type, id and paging passed unchanged.
     */
    public static ENCancelable loadJYNewsList(String type, String jinyunId, String lastId, int pageSize, Callback<List<UINewsGroup>> callback) {
        return NewsModel.get().loadJinYunNewsList(type, jinyunId, lastId, pageSize, callback);
    }

    public static ENCancelable loadJinYunList(String parentId, String lastId, int pageSize, Callback<UIChannelList> callback){
        return ChannelModel.get().getChannelLoader().loadJinYunList(parentId, lastId, pageSize, callback);
    }

    public static ENCancelable loadMyGzsList(Callback<UIChannelList> callback){
        return ChannelModel.get().getChannelLoader().loadMyGzsList(callback);
    }

    public static ENCancelable loadMyJinYunList(Callback<UIChannelList> callback){
        return ChannelModel.get().getChannelLoader().loadMyJinYunList(callback);
    }


    public static void removeJinyunStateListener(JinyunStateListener listener) {
        listeners.remove(listener);
    }

    public interface JinyunStateListener {
        void onAttention(String id, boolean isCancel);
    }
}
