/*
 * Builds the search-related requests and sends them through the shared CloudBlobRequest client
 * using the stored application context: hot words, three keyword-search variants, account search,
 * follow or unfollow, and live channel search. Most methods pick an endpoint path and fill a
 * Params map of query values. They then forward the raw response string to a SearchCallback on
 * both success and failure, so the callback alone does not reveal the outcome. Only follow posts a
 * JSON body, and only follow adds side effects, running task tips and possibly a toast after the
 * callback.
 */
package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.TaskTipHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

public class SearchRequest {

    /**
     * Gets the raw body on success or the failure text on failure, with nothing to tell them
     * apart.
     */
    public interface SearchCallback {
        void onResult(String result);
    }

    private Context context;
    private static SearchRequest INSTANCE;

    private SearchRequest(Context context) {
        this.context = context;
    }

    /**
     * Lazily created singleton: the first caller's application context is kept, and later context arguments
     * are ignored.
     */
    public static SearchRequest getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new SearchRequest(context.getApplicationContext());
        }
        return INSTANCE;
    }


    /**
     * 热搜词
     */
    public void getHotWords(SearchCallback callback) {
        String url = "/peony/v1/search/hot-words";
        Params params = new Params();
        CloudBlobRequest.getInstance().getData(url, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String s) {
                callback.onResult(s);
            }
        });
    }

    /**
     * 搜索
     *
     * @param isMp     是否mp搜索
     * @param keyword  搜索词
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void search(boolean isMp,  int pageIndex, int pageSize, String contentType, String keyword,  SearchCallback callback) {
        String url = "/peony/v1/search";
        // isMp alone chooses the path. The same query keys are sent to either path.
        if(isMp) url = "/guzzle/v1/search";
        Params params = new Params();
        params.put("pageindex",pageIndex);
        params.put("pagesize",pageSize);
        // content_type is sent even on the mp path here. newSearch drops it in that case.
        params.put("content_type",contentType);
        params.put("keyword", keyword);
        params.put("new_version",true);
        CloudBlobRequest.getInstance().getData(url, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String s) {
                callback.onResult(s);
            }
        });
    }

    /**
     * 改版搜索
     *
     * @param keyword  搜索词
     * @param pageIndex
     * @param pageSize
     * @param callback
     */
    public void newSearch(int pageIndex, int pageSize, String contentType, String keyword, int sort,  SearchCallback callback) {
        String url = "/peony/v1/search";
        // Here the mp switch comes from contentType: the value "mp" selects the other path and is
        // not itself sent as content_type.
        if("mp".equals(contentType)) url = "/guzzle/v1/search";
        Params params = new Params();
        params.put("pageindex",pageIndex);
        params.put("pagesize",pageSize);
        if(!"mp".equals(contentType))
            params.put("content_type",contentType);
        params.put("keyword", keyword);
        // Unlike search, this variant adds a sort value, passed through as given.
        params.put("sort", sort);
        params.put("new_version",true);
        CloudBlobRequest.getInstance().getData(url, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String s) {
                callback.onResult(s);
            }
        });
    }

    /**
     * 改版搜索 of the user and video pages: searchType picks the matched field, timeRange the
     * publishing period (see SearchViewModel).
     */
    public void newSearch(int pageIndex, int pageSize, String contentType, String keyword, String searchType, String timeRange, SearchCallback callback) {
        Params params = new Params();
        params.put("pageindex", pageIndex);
        params.put("pagesize", pageSize);
        params.put("keyword", keyword);
        params.put("search_type", searchType);
        params.put("time_range", timeRange);
        params.put("new_version", true);
        // For "mp" the content type is expressed by the endpoint choice below, so the content_type
        // key is left out.
        if (!"mp".equals(contentType)) {
            params.put("content_type", contentType);
        }
        // APIConfig constants take the place of the literal paths used by the other overload. The
        // response reaches callback.onResult through CmsSubscriber.forward.
        CloudBlobRequest.getInstance().getData("mp".equals(contentType) ? APIConfig.API_MP_SEARCH : APIConfig.API_SEARCH, params, String.class, CmsSubscriber.forward(context, callback::onResult));
    }

    /**
     * OA搜索
     */
    public void oaSearch(int pageIndex, int pageSize, String keyword, int sort,  SearchCallback callback) {
        // Account search has its own path and, unlike the keyword searches, sends neither
        // content_type nor new_version.
        String url = "/guzzle/v1/mp/search";
        Params params = new Params();
        params.put("pageindex",pageIndex);
        params.put("pagesize",pageSize);
        params.put("keyword", keyword);
        params.put("sort", sort);
        CloudBlobRequest.getInstance().getData(url, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String s) {
                callback.onResult(s);
            }
        });
    }

    /**
     * 关注
     * @param type 0 关注 1 取消
     * @param userId
     * @param callback
     */
    public void follow(final int type, String userId,  SearchCallback callback) {
        String url = "/guzzle/v1/mp/follow";
        JSONObject json = new JSONObject();
        json.put("type",type);
        // type travels in the JSON body, while the target userId is a separate argument to
        // postData. Per the doc, 0 follows and 1 unfollows.
        CloudBlobRequest.getInstance().postData(url, json.toJSONString(),userId,String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
                // After a follow (type 0), the success toast appears only when TaskListResult
                // returns false. Any other type runs the task check and shows no toast.
                if(type==0){
                    if(!TaskTipHelper.TaskListResult(SearchRequest.this.context, s))CustomToastUtils.showCenterScreen(SearchRequest.this.context,"关注成功");
                }else {
                    TaskTipHelper.TaskListResult(SearchRequest.this.context, s);
                }
            }

            @Override
            public void onFailure(String s) {
                callback.onResult(s);
            }
        });
    }
    /**
     * 搜索直播
     */
    public void searchLive(int page,String keyword,SearchCallback callback){
        String url = "/polyv/channel/search";
        Params params = new Params();
        params.put("page",page);
        params.put("k",keyword);
        // Live search pages by page with a fixed page size of 20, and sends the keyword under k.
        params.put("per_page",20);
        CloudBlobRequest.getInstance().getData(url, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                callback.onResult(s);
            }

            @Override
            public void onFailure(String s) {
                callback.onResult(s);
            }
        });
    }
}
