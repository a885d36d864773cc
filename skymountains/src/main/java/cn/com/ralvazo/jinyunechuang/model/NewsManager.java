/*
 * Caches per-news interaction data and sends news read reports. getInteraction answers from a
 * 50-entry LRU cache. On a miss it starts one request per news id, marked in loadingNews until
 * onComplate, and the caller gets null meanwhile. update fills the cache and posts onInteraction
 * to every registered OnNewsListener.
 */
package cn.com.ralvazo.jinyunechuang.model;

import android.os.Handler;
import android.support.v4.util.LruCache;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.model.data.root.NewsInteractionBean;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.NewsInteractionRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.ReadNewsRequest;

import java.util.ArrayList;
import java.util.List;

public class NewsManager implements Listener{
    List<String> loadingNews = new ArrayList<>();
    List<OnNewsListener> listeners = new ArrayList<>();
    LruCache<String, NewsInteractionBean> newsInteractionCache;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that first builds
     * the manager.
     */
    Handler handler = new Handler();

    static NewsManager manager;
    public static NewsManager getInstance(){
        if(manager == null){
            manager = new NewsManager();
        }
        return manager;
    }

    public NewsManager(){
        newsInteractionCache = new LruCache<>(50);
    }

    /**
     * Returns null for an empty id, on a miss and while a load is pending; the data then arrives
     * through update and onInteraction.
     */
    public NewsInteractionBean getInteraction(String newsId){
        NewsInteractionBean ret = null;
        if(TextUtils.isEmpty(newsId)){
            return ret;
        }
        ret = newsInteractionCache.get(newsId);
        if(ret == null && !loadingNews.contains(newsId)){
            loadingNews.add(newsId);
            NewsInteractionRequest request = new NewsInteractionRequest(newsId);
            request.requset(this,this);
        }
        return ret;
    }

    public void registListener(OnNewsListener listener){
        if(!listeners.contains(listener)){
            listeners.add(listener);
        }
    }

    public void unregistListener(OnNewsListener listener){
        listeners.remove(listener);
    }

    /**
     * Caches before posting, so a getInteraction call made from inside a listener already finds
     * the entry.
     */
    public void update(final String newsId, final NewsInteractionBean bean){
        newsInteractionCache.put(newsId, bean);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for(OnNewsListener listener : listeners){
                    listener.onInteraction(newsId, bean);
                }
            }
        });
    }

   /**
    * The manager handles no result for this request; only NewsInteractionRequest has an in-flight
    * mark.
    */
   public void readNews(String newsId, long stayTime, int lastPercent, long timeStamp){
       ReadNewsRequest readNewsRequest= new ReadNewsRequest(newsId, stayTime,  lastPercent, timeStamp);
       readNewsRequest.requset(this,this);
   }

    @Override
    public void onResult(Object data, AppRequest request) {

    }

    @Override
    public void onComplate(AppRequest request) {
        // Removing the mark lets a later getInteraction miss send the request again.
        if(request instanceof NewsInteractionRequest){
            loadingNews.remove(((NewsInteractionRequest) request).getNewsId());
        }
    }

    @Override
    public void onError(int errorCode, String errorMessage, AppRequest request) {

    }

    public interface OnNewsListener{
        void onInteraction(String newsId, NewsInteractionBean bean);
    }
}
