/*
 * Central access point for search, shared as one instance, that forwards each autocomplete,
 * hot-keyword and keyword search request to a loader from the app's loader factory and returns the
 * loader's cancelable handle. Most calls pass the caller's callback straight through. Hot keywords
 * are the exception: the model wraps the callback, stores the keyword list in memory and in a disk
 * cache, then reports back on the main thread. The last fetched list stays readable through
 * getHotKeywords until the next successful load replaces it.
 */
package cn.com.ralvazo.appmodel.search;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.appmodel.search.loader.ISearchLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * 搜索类的数据model
 */
public class SearchModel{

    /**
     * The handler is bound to the main looper so hot-keyword results reach the caller on the UI
     * thread whichever thread the loader completes on; the loader is fetched once here, so the
     * factory must be ready before the first get().
     */
    private SearchModel() {
        uiHandler = new Handler(Looper.getMainLooper());
        searchLoader = AppModel.getLoaderFactory().createSearchLoader();
    }

    /**
     * The instance is built when the nested enum is first initialised, which happens on the first
     * call here, and enum initialisation constructs it only once.
     */
    public static SearchModel get(){
        return Model.INSTANCE.instance;
    }

    enum Model{
        INSTANCE(new SearchModel());

        SearchModel instance;

        Model(SearchModel instance){
            this.instance = instance;
        }
    }

    /**
     * 搜索的类型
     */
    public static final int TYPE_NEWS = 0; //新闻
    public static final int TYPE_JINYUN = 1; //金云
    public static final int TYPE_TAG = 2; //标签
    public static final int TYPE_CLOUD = 3; //云上

    /**
     * Source retention means the compiler discards this annotation, so it exists only to mark
     * values in code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HistoryType{}

    Handler uiHandler;
    ISearchLoader searchLoader;

    /**
     * Written only by loadHotKeywords; null until the first successful load, and set back to null
     * when a load succeeds with no result.
     */
    List<String> hotKeys;
    static  ENDiskCache<HotKeywords> hotKeywordsCache;


    /**
     * Created on first use under the cache name search_hot_keywords and reused after that through
     * the static field.
     */
    static ENDiskCache<HotKeywords> getHotKeywordsCache(){
        if(hotKeywordsCache == null){
            hotKeywordsCache = ENDiskCache.getCache("search_hot_keywords", HotKeywords.class);
        }
        return hotKeywordsCache;
    }

    /**
     * 获取热门关键字
     * @return
     */
    public List<String> getHotKeywords() {
        return hotKeys;
    }

    /**
     * 获取金云的自动联想
     * @param keyword
     * @param callback
     * @return
     */
    public ENCancelable loadAutoCompleteJCloud(String keyword, Callback<List<String>> callback){
        return searchLoader.loadAutoCompleteJCloud(keyword, callback);
    }

    /**
     * 获取金云的自动联想
     * @param keyword
     * @param callback
     * @return
     */
    public ENCancelable loadAutoCompleteJinYun(String keyword, Callback<List<String>> callback){
        return searchLoader.loadAutoCompleteJinYun(keyword, callback);
    }

    /**
     * 获取新闻的自动联想
     * @param keyword
     * @param callback
     * @return
     */
    public ENCancelable loadAutoCompleteNews(String keyword, Callback<List<String>> callback){
        return searchLoader.loadAutoCompleteNews(keyword, callback);
    }

    /**
     * 获取标签的自动联想
     * @param keyword
     * @param callback
     * @return
     */
    public ENCancelable loadAutoCompleteTag(String keyword, Callback<List<String>> callback){
        return searchLoader.loadAutoCompleteTag(keyword, callback);
    }

    /**
     * 获取热门搜索词
     * @param callback 返回数据的关键字
     * @return
     */
    public ENCancelable loadHotKeywords(final Callback<List<String>> callback){
        // The loader returns a HotKeywords object, which is unwrapped to its keyword list before
        // it reaches the caller.
        return searchLoader.loadHotKeywords(new Callback<HotKeywords>() {
            @Override
            public void onComplete(final HotKeywords result, final IError e) {
                // On error the stored list and disk cache are left untouched, so the caller
                // receives the previous list together with the error.
                if(e == null){
                    getHotKeywordsCache().cache(result);
                    if(result == null){
                        hotKeys = null;
                    }else{
                        hotKeys = result.getKeywords();
                    }
                }
                // The post happens on success and on error alike, and it reads the field when it
                // runs rather than the local result.
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if(callback != null){
                            callback.onComplete(getHotKeywords(), e);
                        }
                    }
                });
            }
        });
    }

    /**
     * 使用关键字搜索云上内容
     * @param keywords 关键词
     * @param nextRequest 最小id
     * @param pageSize 加载页码
     * @param callback 返回数据的
     * @return
     */
    public ENCancelable searchCloudUpWithKeywords(String keywords, String nextRequest, int pageSize, Callback<List<UIChannel>> callback){
        return searchLoader.searchCloudUpWithKeywords(keywords, nextRequest, pageSize, callback);
    }

    /**
     * 使用关键字搜索政府库
     * @param text 关键词
     * @param nextRequest 最小id
     * @param pageSize 加载页码
     * @param callback 返回数据的关键字
     * @return
     */
    public ENCancelable searchGzsWithKeywords(String text, String nextRequest, int pageSize, Callback<List<UIChannel>> callback){
        return searchLoader.searchGzsWithKeywords(text, nextRequest, pageSize, callback);
    }

    /**
     * 使用关键字搜索金云
     * @param keywords 关键词
     * @param nextRequest 最小id
     * @param pageSize 加载页码
     * @param callback 返回数据的关键字
     * @return
     */
    public ENCancelable searchJinYunWithKeywords(String keywords, String nextRequest, int pageSize, Callback<List<UIChannel>> callback){
        return searchLoader.searchJinyunWithKeywords(keywords, nextRequest, pageSize, callback);
    }

    /**
     * 使用关键字搜索标签
     * @param keywords 关键词
     * @param callback 返回数据
     * @return
     */
    public ENCancelable searchTagWithKeywords(String keywords, Callback<List<UITag>> callback){
        return searchLoader.searchTagWithKeywords(keywords, callback);
    }

    /**
     * 根据关键字搜索类型数据
     * @param keywords 关键字
     * @param callback 返回的搜索类型数据
     * @return
     */
    public ENCancelable searchTypeWithKeywords(String keywords, Callback<List<UISearchType>> callback){
        return searchLoader.searchTypeWithKeywords(keywords, callback);
    }

    /**
     * 根据关键词和类型搜索数据
     * 当类型是新闻或金云是搜索对应的请求页码数据
     * @param type 搜索的类型
     * @param text 关键词
     */
    public ENCancelable searchWithKeywordsAndType(String type, String text, String nextRequest, int pageSize, Callback<UISearchResult> callback){
        // The type is a string here, unlike the int TYPE_ constants above, and it is passed to the
        // loader unchanged.
        return searchLoader.searchWithKeywordsAndType(type,text, nextRequest, pageSize, callback);
    }

}
