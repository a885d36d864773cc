package cn.com.ralvazo.appmodel.search.loader;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.HotKeywords;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

/**
 * 搜索的loader，提供了获取热门搜索、获取云上、金云搜索、政府库切换等数据接口
 */
public interface ISearchLoader {


    /**
     * 获取热门搜索词
     * @param callback 返回数据的关键字
     * @return
     */
    ENCancelable loadHotKeywords(Callback<HotKeywords> callback);

    /**
     * 使用关键字搜索云上内容
     * @param keywords 关键词
     * @param nextRequest 最小id
     * @param pageSize 加载页码
     * @param callback 返回数据的关键字
     * @return
     */
    ENCancelable searchCloudUpWithKeywords(String keywords, String nextRequest, int pageSize, Callback<List<UIChannel>> callback);

    /**
     * 使用关键字搜索政府库
     * @param text 关键词
     * @param nextRequest 最小id
     * @param pageSize 加载页码
     * @param callback 返回数据的关键字
     * @return
     */
    ENCancelable searchGzsWithKeywords(String text, String nextRequest, int pageSize, Callback<List<UIChannel>> callback);

    /**
     * 使用关键字搜索金云
     * @param keywords 关键词
     * @param nextRequest 最小id
     * @param pageSize 加载页码
     * @param callback 返回数据的关键字
     * @return
     */
    ENCancelable searchJinyunWithKeywords(String keywords, String nextRequest, int pageSize, Callback<List<UIChannel>> callback);

    /**
     * 使用关键字搜索标签
     * @param keywords 关键词
     * @param callback 返回数据
     * @return
     */
    ENCancelable searchTagWithKeywords(String keywords, Callback<List<UITag>> callback);

    /**
     * 根据关键字搜索类型数据
     * @param keywords 关键字
     * @param callback 返回的搜索类型数据
     * @return
     */
    ENCancelable searchTypeWithKeywords(String keywords, Callback<List<UISearchType>> callback);

    /**
     * 根据关键词和类型搜索数据
     * 当类型是新闻或金云是搜索对应的请求页码数据
     * @param type 搜索的类型
     * @param text 关键词
     */
    ENCancelable searchWithKeywordsAndType(String type, String text, String nextRequest, int pageSize, Callback<UISearchResult> callback);

    /**
     * 获取金云的自动联想
     * @param keyword
     * @param callback
     * @return
     */
    ENCancelable loadAutoCompleteJCloud(String keyword, Callback<List<String>> callback);

    /**
     * 获取金云的自动联想
     * @param keyword
     * @param callback
     * @return
     */
    ENCancelable loadAutoCompleteJinYun(String keyword, Callback<List<String>> callback);

    /**
     * 获取新闻的自动联想
     * @param keyword
     * @param callback
     * @return
     */
    ENCancelable loadAutoCompleteNews(String keyword, Callback<List<String>> callback);

    /**
     * 获取标签的自动联想
     * @param keyword
     * @param callback
     * @return
     */
    ENCancelable loadAutoCompleteTag(String keyword, Callback<List<String>> callback);
}
