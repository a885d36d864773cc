/*
 * Wraps the library's news, channel, search, cloud-storage key and publishing calls into static
 * methods that each start one request and report back through a Callback. Each method builds a
 * request object from the protocol package, either directly or through its Builder. It queues that
 * object with an anonymous RequestDoneCallback, whose onRequestDone pulls the useful value out of
 * the typed response and passes it with the IError to the caller's callback. A null response gives
 * a null value, and operations with no payload always pass null, so callers must check the error
 * to tell success from failure. The class holds no fields, so calls share no state and need no
 * order, and each public method returns an ENCancelable handle for the request it started.
 */
package cn.com.ralvazo.easymakelibrary;

import cn.com.ralvazo.easymakelibrary.bean.OSSAccess;
import cn.com.ralvazo.easymakelibrary.bean.UpdateFile;
import cn.com.ralvazo.easymakelibrary.bean.news.Attachment;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.CategoryList;
import cn.com.ralvazo.easymakelibrary.bean.news.Guide;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.NewsCardList;
import cn.com.ralvazo.easymakelibrary.bean.news.PushHistory;
import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.bean.news.TagItem;
import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.news.AddScoreRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.AddScoreResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.AttachmentByIdRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.AttachmentByIdResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.AutoCompleteRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.AutoCompleteResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryAttentionRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryChildrenRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryListResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.CloudOperationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.DefaultCloudRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.DosubmitContentRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.GetAccessKeyRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.GetAccessKeyResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.GuideList;
import cn.com.ralvazo.easymakelibrary.protocol.news.GuideNewsListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.GzsListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.HotWordResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.HotWordsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.IsGrantRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.IsGrantResponse;
import cn.com.ralvazo.easymakelibrary.protocol.news.JinyunListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.JinyunListResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyCategoriesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyCategoriesResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyCollectInTypeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyCollectTypesRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyGzsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyTagRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.MyTagResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsDetailRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsDetailResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsListResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsListWithCategoryRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsListWithCategoryResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.NewsOperationRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.NotInterestedRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.PushHistoryRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.PushHistoryResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.ReportRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchChannelInTypeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchChannelInTypeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchGzsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchNewsInTypeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchNewsInTypeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchTypeRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SetupMyCategoryRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SugestNewsRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.SugestNewsResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.TopicGuideListRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.TypeItemList;
import cn.com.ralvazo.easymakelibrary.protocol.news.UserGrantRequest;
import cn.com.ralvazo.easymakelibrary.protocol.news.UserGrantResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static methods and no fields, so every method works only from its arguments and the
 * request objects it creates.
 */
public class EMNews {

    //app授权
    public static ENCancelable userGrant(String appId, final Callback<String> callback) {

        // The handle returned here is whatever queue gives back, not the request variable that
        // most later methods return; the caller sees both only as ENCancelable.
        return new UserGrantRequest(appId).queue(new RequestDoneCallback<UserGrantRequest, UserGrantResponse>() {
            @Override
            public void onRequestDone(UserGrantRequest request, UserGrantResponse response, IError error) {
                if (callback != null) {
                    // A null response gives null data; otherwise the String in the result's data
                    // is passed on. The error is forwarded unchanged either way, and a null
                    // callback simply drops the outcome.
                    callback.onComplete(response == null ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    //查询频道权限
    public static ENCancelable isGrant(String appId, final Callback<Integer> callback) {

        // Same shape as userGrant, but the value is an Integer, so a failed call reaches the
        // callback as null and a caller that unboxes it to int without a check will throw.
        return new IsGrantRequest(appId).queue(new RequestDoneCallback<IsGrantRequest, IsGrantResponse>() {
            @Override
            public void onRequestDone(IsGrantRequest request, IsGrantResponse response, IError error) {
                if (callback != null) {
                    // Only the data field of the result goes to the caller; the rest of
                    // IsGrantResponse is not passed on.
                    callback.onComplete(response == null ? null : response.getResult().getData(), error);
                }
            }
        });
    }

    /**
     * Shared tail of the attention methods below. The builder already carries the ids and which
     * kind of attention is meant (category, jinyun or cloud), so this method only builds, queues
     * and forwards the error.
     */
    static ENCancelable attentionCategory(CategoryAttentionRequest.Builder builder, final Callback<Void> callback) {
        CategoryAttentionRequest request = builder.build();
        // The request is queued before it is returned, so the handle the caller gets refers to a
        // request already started; cancelling through it is the only way to stop it.
        request.queue(new RequestDoneCallback<CategoryAttentionRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(CategoryAttentionRequest request, EmptyResponse response, IError error) {
                // No payload comes back, so success shows only as a null error.
                if (callback != null) callback.onComplete(null, error);
            }
        });

        return request;
    }

    //栏目
    public static ENCancelable attentionCategory(String categoryId, boolean isAttention, final Callback<Void> callback) {

        // A single id is wrapped in a one-element list so it goes through the batch path; for
        // example "c1" becomes ["c1"] and is sent exactly like a one-item batch.
        List<String> list = new ArrayList<>();
        list.add(categoryId);
        return  attentionCategory(list, isAttention, callback);

    }
    //批量
    public static ENCancelable attentionCategory(List<String> categoryIds, boolean isAttention, final Callback<Void> callback){
        // A fresh builder per call, so ids from earlier calls never carry over.
        CategoryAttentionRequest.Builder request = new CategoryAttentionRequest.Builder();
        request.addCategories(categoryIds);
        // The builder method named cagetory takes the on/off flag for plain category attention, in
        // contrast to the jinyun and cloud setters used by the next two methods.
        request.cagetory(isAttention);

        return attentionCategory(request, callback);
    }

    /**
     * Same builder route as attentionCategory, but it adds one id and sets the jinyun flag to
     * isAttention, so the same call both follows and unfollows.
     */
    public static ENCancelable attentionJinYun(String categoryId, boolean isAttention, final Callback<Void> callback) {

        CategoryAttentionRequest.Builder request = new CategoryAttentionRequest.Builder();
        request.addCategory(categoryId);
        request.jinyun(isAttention);

        return  attentionCategory(request, callback);
    }

    /**
     * Like attentionJinYun, but it sets the cloud flag on the builder, so the same shared sender
     * handles a third kind of attention.
     */
    public static ENCancelable attentionJCloud(String categoryId, boolean isAttention, final Callback<Void> callback){

        CategoryAttentionRequest.Builder request = new CategoryAttentionRequest.Builder();
        request.addCategory(categoryId);
        request.cloud(isAttention);

        return  attentionCategory(request, callback);
    }

    /**
     * Pages through the user's tags. pageNo goes into the request with no range check here, and
     * the list from the response is passed on as it is.
     */
    public static ENCancelable loadMyTags(int pageNo, final Callback<List<Tag>> callback) {
        MyTagRequest request = new MyTagRequest(pageNo);
        request.queue(new RequestDoneCallback<MyTagRequest, MyTagResult.MyTagResponse>() {

            @Override
            public void onRequestDone(MyTagRequest request, MyTagResult.MyTagResponse response, IError error) {
                if (callback != null) {
                    // The list comes straight from the response object; nothing is copied or
                    // filtered on this side.
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;

    }

    //编辑频道接口
    public static ENCancelable editMyChannel(List<String> ids, final Callback<Void> callback) {
        // The id list goes to the request as given, so its order and any duplicates are not
        // changed here; what the server keeps depends on the caller's list.
        SetupMyCategoryRequest request = new SetupMyCategoryRequest(ids);
        request.queue(new RequestDoneCallback<SetupMyCategoryRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(SetupMyCategoryRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    // Editing returns no data, so only the error tells the caller whether the new
                    // channel set was saved.
                    callback.onComplete(null, error);
                }
            }
        });

        return request;
    }

    /**
     * Loads the user's entries of kind "category" and wraps the returned list in a
     * CategoryListResult; loadMyJClouds and loadMyJinYuns differ only in the kind string.
     */
    public static ENCancelable loadMyChannels(final Callback<CategoryListResult> callback) {
        // The string picks which set MyCategoriesRequest fetches; the same kind strings, including
        // the camel-cased "jinYun", appear again in the autocomplete methods below.
        MyCategoriesRequest categoriesRequest = new MyCategoriesRequest("category");
        categoriesRequest.queue(new RequestDoneCallback<MyCategoriesRequest, MyCategoriesResult.MyCategoriesResponse>() {
            @Override
            public void onRequestDone(MyCategoriesRequest request, MyCategoriesResult.MyCategoriesResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : new CategoryListResult(response.getList()), error);
                }
            }
        });
        return categoriesRequest;
    }

    public static ENCancelable loadMyJClouds(final Callback<CategoryListResult> callback) {
        // Kind "cloud" selects the cloud entries; the parsing and wrapping are the same as in
        // loadMyChannels.
        MyCategoriesRequest categoriesRequest = new MyCategoriesRequest("cloud");
        categoriesRequest.queue(new RequestDoneCallback<MyCategoriesRequest, MyCategoriesResult.MyCategoriesResponse>() {
            @Override
            public void onRequestDone(MyCategoriesRequest request, MyCategoriesResult.MyCategoriesResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : new CategoryListResult(response.getList()), error);
                }
            }
        });
        return categoriesRequest;
    }

    public static ENCancelable loadMyJinYuns(final Callback<CategoryListResult> callback) {
        // Kind "jinYun" keeps its exact casing, as in loadAutoCompleteJinyun.
        MyCategoriesRequest categoriesRequest = new MyCategoriesRequest("jinYun");
        categoriesRequest.queue(new RequestDoneCallback<MyCategoriesRequest, MyCategoriesResult.MyCategoriesResponse>() {
            @Override
            public void onRequestDone(MyCategoriesRequest request, MyCategoriesResult.MyCategoriesResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : new CategoryListResult(response.getList()), error);
                }
            }
        });
        return categoriesRequest;
    }

    /**
     * Uses its own MyGzsRequest but reads the same MyCategoriesResponse type, so the list is
     * wrapped in a CategoryListResult just like the three loaders above.
     */
    public static ENCancelable loadMyGzss(final Callback<CategoryListResult> callback) {

        return new MyGzsRequest().queue(new RequestDoneCallback<MyGzsRequest, MyCategoriesResult.MyCategoriesResponse>() {
            @Override
            public void onRequestDone(MyGzsRequest request, MyCategoriesResult.MyCategoriesResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : new CategoryListResult(response.getList()), error);
                }
            }
        });
    }

    /**
     * The callback parameter has a different name but is used like every other: null-checked, then
     * given the News from getNews, or null.
     */
    public static ENCancelable loadNewsDetail(String newsId, final Callback<News> clearCallback) {
        NewsDetailRequest request = new NewsDetailRequest(newsId);
        request.queue(new RequestDoneCallback<NewsDetailRequest, NewsDetailResult.NewsDetailResponse>() {
            @Override
            public void onRequestDone(NewsDetailRequest request, NewsDetailResult.NewsDetailResponse response, IError error) {
                if (clearCallback != null) {
                    clearCallback.onComplete(response == null ? null : response.getNews(), error);
                }
            }
        });

        return request;
    }

    /**
     * keyWords and pageNo go straight into the request. The JinyunListResponse type is also used
     * by loadGzsList, so both loaders give back a List of Category.
     */
    public static ENCancelable loadJinYunList(String keyWords, int pageNo, final Callback<List<Category>> callback) {
        JinyunListRequest request = new JinyunListRequest(keyWords, pageNo);
        request.queue(new RequestDoneCallback<JinyunListRequest, JinyunListResult.JinyunListResponse>() {
            @Override
            public void onRequestDone(JinyunListRequest request, JinyunListResult.JinyunListResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;
    }

    /**
     * Differs from loadJinYunList only in the request class; parsing reuses
     * JinyunListResult.JinyunListResponse, and the handle returned is the value of queue.
     */
    public static ENCancelable loadGzsList(String keyWords, int pageNo, final Callback<List<Category>> callback) {
        return new GzsListRequest(keyWords, pageNo)
                .queue(new RequestDoneCallback<GzsListRequest, JinyunListResult.JinyunListResponse>() {
                    @Override
                    public void onRequestDone(GzsListRequest request, JinyunListResult.JinyunListResponse response, IError error) {
                        if (callback != null) {
                            callback.onComplete(response == null ? null : response.getList(), error);
                        }
                    }
                });
    }

    /**
     * Fetches news related to newsId one page at a time; pageNo is passed as given.
     */
    public static ENCancelable loadSugestNews(String newsId, int pageNo, final Callback<List<News>> callback) {
        SugestNewsRequest request = new SugestNewsRequest(newsId, pageNo);
        request.queue(new RequestDoneCallback<SugestNewsRequest, SugestNewsResult.SugestNewsResponse>() {
            @Override
            public void onRequestDone(SugestNewsRequest request, SugestNewsResult.SugestNewsResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;
    }

    /**
     * Lists the user's collected news filtered by contentType and keyWords. The NewsListResponse
     * list is passed on unchanged, as in loadGuideNewsList.
     */
    public static ENCancelable loadCollectNewsByType(String contentType, String keyWords, int pageNo, final Callback<List<News>> callback) {
        MyCollectInTypeRequest request = new MyCollectInTypeRequest(contentType, keyWords, pageNo);
        request.queue(new RequestDoneCallback<MyCollectInTypeRequest, NewsListResult.NewsListResponse>() {
            @Override
            public void onRequestDone(MyCollectInTypeRequest request, NewsListResult.NewsListResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;
    }

    /**
     * Takes no arguments. The TypeItemListResponse it reads is the same type that
     * searchTypesWithKeywords parses.
     */
    public static ENCancelable loadCollectTypes(final Callback<List<TypeItem>> callback) {
        MyCollectTypesRequest request = new MyCollectTypesRequest();
        request.queue(new RequestDoneCallback<MyCollectTypesRequest, TypeItemList.TypeItemListResponse>() {
            @Override
            public void onRequestDone(MyCollectTypesRequest request, TypeItemList.TypeItemListResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;
    }

    /**
     * Looks up one Category by id. The CategoryResponse type is shared with loadDefaultJCloud, so
     * both hand back a single Category.
     */
    public static ENCancelable loadCategoryDetail(String id, final Callback<Category> callback) {
        CategoryDetailRequest request = new CategoryDetailRequest(id);
        request.queue(new RequestDoneCallback<CategoryDetailRequest, CategoryResult.CategoryResponse>() {
            @Override
            public void onRequestDone(CategoryDetailRequest request, CategoryResult.CategoryResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getCategory(), error);
                }
            }
        });

        return request;
    }

    /**
     * Asks for the one Category reported as the default cloud. setDefaultJCloud below is the call
     * that changes it.
     */
    public static ENCancelable loadDefaultJCloud(final Callback<Category> callback) {
        DefaultCloudRequest request = new DefaultCloudRequest();
        request.queue(new RequestDoneCallback<DefaultCloudRequest, CategoryResult.CategoryResponse>() {
            @Override
            public void onRequestDone(DefaultCloudRequest request, CategoryResult.CategoryResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getCategory(), error);
                }
            }
        });

        return request;
    }

    /**
     * Builds a NewsOperationRequest for newsId with the collect flag set to isCollect, so the same
     * call both adds and removes a collection. build must come after the flag is set, since the
     * built object is what gets queued.
     */
    public static ENCancelable collectNews(String newsId, boolean isCollect, final Callback<Void> callback) {
        NewsOperationRequest.Builder request = new NewsOperationRequest.Builder(newsId);
        request.collect(isCollect);
        NewsOperationRequest operationRequest = request.build();
        operationRequest.queue(new RequestDoneCallback<NewsOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(NewsOperationRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });

        // The built request, not the builder, is returned as the cancel handle.
        return operationRequest;

    }

    /**
     * Same pattern as collectNews, using the praise flag. Each call sets one flag on a fresh
     * builder, so collect and praise are never combined in one request from here.
     */
    public static ENCancelable praiseNews(String newsId, boolean isPraise, final Callback<Void> callback) {
        NewsOperationRequest.Builder request = new NewsOperationRequest.Builder(newsId);
        request.praise(isPraise);
        NewsOperationRequest operationRequest = request.build();
        operationRequest.queue(new RequestDoneCallback<NewsOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(NewsOperationRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });

        return operationRequest;

    }

    /**
     * The tag list is sent with the news id; an empty or null list is not checked here and is
     * passed to the request as given.
     */
    public static ENCancelable notInterestNews(String newsId, List<Tag> list, final Callback<Void> callback) {
        NotInterestedRequest request = new NotInterestedRequest(newsId, list);
        request.queue(new RequestDoneCallback<NotInterestedRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(NotInterestedRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });

        return request;
    }

    /**
     * type and content go into the request as plain strings. No value is returned, so the callback
     * only sees the error.
     */
    public static ENCancelable report(String newsId, String type, String content, final Callback<Void> callback) {

        return new ReportRequest(newsId, type, content)
                .queue(new RequestDoneCallback<ReportRequest, EmptyResponse>() {
                    @Override
                    public void onRequestDone(ReportRequest request, EmptyResponse response, IError error) {
                        if (callback != null) {
                            callback.onComplete(null, error);
                        }
                    }
                });
    }

    /**
     * On success the callback receives the String from the response's getUrl, not a numeric score.
     */
    public static ENCancelable readNewsAddScore(String newsId, final Callback<String> callback) {

        AddScoreRequest request = new AddScoreRequest(newsId);
        request.queue(new RequestDoneCallback<AddScoreRequest, AddScoreResult.AddScoreResponse>() {
            @Override
            public void onRequestDone(AddScoreRequest request, AddScoreResult.AddScoreResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getUrl(), error);
                }
            }
        });

        return request;
    }

    /**
     * Wraps the response list in a NewsCardList before handing it back, unlike the loaders that
     * pass raw lists. A null response still gives null rather than an empty card list.
     */
    public static ENCancelable loadChannelNewsList(String channelId, String contentType, String keyWords, int pageNo, final Callback<NewsCardList> callback) {
        NewsListWithCategoryRequest request = new NewsListWithCategoryRequest(channelId, contentType, keyWords, pageNo);
        request.queue(new RequestDoneCallback<NewsListWithCategoryRequest, NewsListWithCategoryResult.NewsListWithCategoryResponse>() {
            @Override
            public void onRequestDone(NewsListWithCategoryRequest request, NewsListWithCategoryResult.NewsListWithCategoryResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : new NewsCardList(response.getList()), error);
                }
            }
        });

        return request;

    }

    /**
     * Passes back the whole SearchNewsInTypeResult from getResult rather than just a list, so the
     * caller gets every field of the result together.
     */
    public static ENCancelable searchWithKeywordsAndType(String channelId, String contentType, String keyWords, int pageNo, final Callback<SearchNewsInTypeResult> callback) {
        SearchNewsInTypeRequest request = new SearchNewsInTypeRequest(channelId, contentType, keyWords, pageNo);
        request.queue(new RequestDoneCallback<SearchNewsInTypeRequest, SearchNewsInTypeResult.SearchNewsInTypeResponse>() {
            @Override
            public void onRequestDone(SearchNewsInTypeRequest request, SearchNewsInTypeResult.SearchNewsInTypeResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });

        return request;
    }

    /**
     * Only keyWords are sent; the matching TypeItem list is passed on unchanged.
     */
    public static ENCancelable searchTypesWithKeywords(String keyWords, final Callback<List<TypeItem>> callback) {
        SearchTypeRequest request = new SearchTypeRequest(keyWords);
        request.queue(new RequestDoneCallback<SearchTypeRequest, TypeItemList.TypeItemListResponse>() {
            @Override
            public void onRequestDone(SearchTypeRequest request, TypeItemList.TypeItemListResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;
    }

    /**
     * With channelId, this overload sends a SearchChannelInTypeRequest. The overload below sends a
     * SearchGzsRequest instead, so leaving out channelId changes which request is made even though
     * the callback type stays the same.
     */
    public static ENCancelable searchChannelWithKeywordsAndType(String channelId, String type, String keyWords, int pageNo, final Callback<SearchChannelInTypeResult> callback) {
        SearchChannelInTypeRequest request = new SearchChannelInTypeRequest(channelId,type, keyWords, pageNo);
        request.queue(new RequestDoneCallback<SearchChannelInTypeRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse>() {
            @Override
            public void onRequestDone(SearchChannelInTypeRequest request, SearchChannelInTypeResult.SearchChannelInTypeResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });

        return request;

    }
    /**
     * Chosen by Java overload resolution when no channelId is passed. It reuses
     * SearchChannelInTypeResponse for parsing, so callers handle both overloads' results alike.
     */
    public static ENCancelable searchChannelWithKeywordsAndType(String type, String keyWords, int pageNo, final Callback<SearchChannelInTypeResult> callback) {
        SearchGzsRequest request = new SearchGzsRequest(type, keyWords, pageNo);
        request.queue(new RequestDoneCallback<SearchGzsRequest, SearchChannelInTypeResult.SearchChannelInTypeResponse>() {
            @Override
            public void onRequestDone(SearchGzsRequest request, SearchChannelInTypeResult.SearchChannelInTypeResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getResult(), error);
                }
            }
        });

        return request;

    }

    /**
     * Passes on the OSSAccess data from the response. Nothing is cached here, so each call fetches
     * it again.
     */
    public static ENCancelable loadOssAccessKey(final Callback<OSSAccess> callback) {
        GetAccessKeyRequest request = new GetAccessKeyRequest();
        request.queue(new RequestDoneCallback<GetAccessKeyRequest, GetAccessKeyResult.GetAccessKeyResponse>() {
            @Override
            public void onRequestDone(GetAccessKeyRequest request, GetAccessKeyResult.GetAccessKeyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getData(), error);
                }
            }
        });

        return request;

    }

    /**
     * Sends the text and the UpdateFile list in one request; the callback learns of success only
     * through a null error.
     */
    public static ENCancelable publishContent(String text, List<UpdateFile> list, final Callback<Void> callback) {
        DosubmitContentRequest request = new DosubmitContentRequest(text, list);
        request.queue(new RequestDoneCallback<DosubmitContentRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(DosubmitContentRequest request, EmptyResponse response, IError error) {
                if (callback != null) callback.onComplete(null, error);
            }
        });

        return request;

    }

    /**
     * The second constructor argument chooses what is autocompleted. The four loadAutoComplete
     * methods are identical apart from "news", "tag", "cloud" and "jinYun".
     */
    public static ENCancelable loadAutoCompleteNews(String keyWords, final Callback<List<TagItem>> callback) {
        AutoCompleteRequest request = new AutoCompleteRequest(keyWords, "news");
        request.queue(new RequestDoneCallback<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse>() {
            @Override
            public void onRequestDone(AutoCompleteRequest request, AutoCompleteResult.AutoCompleteResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;

    }

    public static ENCancelable loadAutoCompleteTag(String keyWords, final Callback<List<TagItem>> callback) {
        // Kind "tag" completes tag names; the result type is the same TagItem list as for news.
        AutoCompleteRequest request = new AutoCompleteRequest(keyWords, "tag");
        request.queue(new RequestDoneCallback<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse>() {
            @Override
            public void onRequestDone(AutoCompleteRequest request, AutoCompleteResult.AutoCompleteResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;

    }

    public static ENCancelable loadAutoCompleteJCloud(String keyWords, final Callback<List<TagItem>> callback) {
        // Kind "cloud" matches the string used by loadMyJClouds.
        AutoCompleteRequest request = new AutoCompleteRequest(keyWords, "cloud");
        request.queue(new RequestDoneCallback<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse>() {
            @Override
            public void onRequestDone(AutoCompleteRequest request, AutoCompleteResult.AutoCompleteResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;

    }

    public static ENCancelable loadAutoCompleteJinyun(String keyWords, final Callback<List<TagItem>> callback) {
        // Kind "jinYun" keeps the same casing as loadMyJinYuns.
        AutoCompleteRequest request = new AutoCompleteRequest(keyWords, "jinYun");
        request.queue(new RequestDoneCallback<AutoCompleteRequest, AutoCompleteResult.AutoCompleteResponse>() {
            @Override
            public void onRequestDone(AutoCompleteRequest request, AutoCompleteResult.AutoCompleteResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(response == null ? null : response.getList(), error);
                }
            }
        });

        return request;

    }

    /**
     * The chain relies on setDefault returning the builder so operation can follow. set is passed
     * to operation, so the same method sets or clears the default for cId.
     */
    public static ENCancelable setDefaultJCloud(String cId, boolean set, final Callback<Void> callback) {
        CloudOperationRequest.Builder builder = new CloudOperationRequest.Builder();
        builder.setDefault(cId).operation(set);
        CloudOperationRequest request = builder.build();

        request.queue(new RequestDoneCallback<CloudOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(CloudOperationRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });

        return request;
    }

    /**
     * Same as setDefaultJCloud, with setTop in place of setDefault. Each call starts a new
     * builder, so a top and a default operation never share one request.
     */
    public static ENCancelable setTopJCloud(String cId, boolean set, final Callback<Void> callback) {
        CloudOperationRequest.Builder builder = new CloudOperationRequest.Builder();
        builder.setTop(cId).operation(set);
        CloudOperationRequest request = builder.build();

        request.queue(new RequestDoneCallback<CloudOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(CloudOperationRequest request, EmptyResponse response, IError error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });

        return request;
    }

    /**
     * Delegates with no keyword filter and a page size of 9999, so one page with room for 9999
     * entries is requested. For example, pageNo 1 asks for up to 9999 children of pid in one call.
     */
    public static ENCancelable loadCategoryChildren(String pid, int pageNo, final Callback<CategoryList> callback) {
        return loadCategoryChildren(pid, pageNo, null, 9999, callback);
    }

    /**
     * Full form. keyWords may be null, as the short overload passes, and the response list is
     * wrapped in a CategoryList.
     */
    public static ENCancelable loadCategoryChildren(String pid, int pageNo, String keyWords, int pageSize, final Callback<CategoryList> callback) {
        CategoryChildrenRequest request = new CategoryChildrenRequest(pid, pageNo, keyWords, pageSize);
        request.queue(new RequestDoneCallback<CategoryChildrenRequest, CategoryListResult.CategoryListResponse>() {
            @Override
            public void onRequestDone(CategoryChildrenRequest request, CategoryListResult.CategoryListResponse response, IError error) {
                // Without braces, the null check guards only the onComplete call that follows, and
                // the same holds in the loaders below.
                if (callback != null)
                    callback.onComplete(response == null ? null : new CategoryList(response.getList()), error);
            }
        });

        return request;

    }

    /**
     * Pages the news under one guide, optionally filtered by keyWords, and passes the
     * NewsListResponse list as it is.
     */
    public static ENCancelable loadGuideNewsList(String guideId, String keyWords, int pageNo, final Callback<List<News>> callback) {
        GuideNewsListRequest request = new GuideNewsListRequest(guideId, keyWords, pageNo);
        request.queue(new RequestDoneCallback<GuideNewsListRequest, NewsListResult.NewsListResponse>() {
            @Override
            public void onRequestDone(GuideNewsListRequest request, NewsListResult.NewsListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });

        return request;

    }

    /**
     * Unlike most list loaders, this one takes pageSize from the caller and passes on getGuideList
     * of the response.
     */
    public static ENCancelable loadTopicGuideList(String topicId, String keyWords, int pageNo, int pageSize, final Callback<List<Guide>> callback) {
        TopicGuideListRequest request = new TopicGuideListRequest(topicId, keyWords, pageNo, pageSize);
        request.queue(new RequestDoneCallback<TopicGuideListRequest, GuideList.GuideListResponse>() {
            @Override
            public void onRequestDone(TopicGuideListRequest request, GuideList.GuideListResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getGuideList(), error);
            }
        });

        return request;

    }

    /**
     * Returns the whole HotWordResult from getResult rather than a bare list, so every field of
     * the result stays together.
     */
    public static ENCancelable loadHotKeywords(final Callback<HotWordResult> callback) {
        HotWordsRequest request = new HotWordsRequest();
        request.queue(new RequestDoneCallback<HotWordsRequest, HotWordResult.HotWordResponse>() {
            @Override
            public void onRequestDone(HotWordsRequest request, HotWordResult.HotWordResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getResult(), error);
            }
        });

        return request;

    }


    /**
     * Loads one Attachment by id, given to the callback through getAttachment, or null if the
     * response is missing.
     */
    public static ENCancelable loadAttachment(String id, final Callback<Attachment> callback) {
        AttachmentByIdRequest request = new AttachmentByIdRequest(id);
        request.queue(new RequestDoneCallback<AttachmentByIdRequest, AttachmentByIdResult.AttachmentByIdResponse>() {
            @Override
            public void onRequestDone(AttachmentByIdRequest request, AttachmentByIdResult.AttachmentByIdResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getAttachment(), error);
            }
        });

        return request;

    }

    /**
     * Pages push history filtered by contentType; the response list is passed on without wrapping.
     */
    public static ENCancelable loadPushHistory(String contentType, int pageNo, final Callback<List<PushHistory>> callback) {
        PushHistoryRequest request = new PushHistoryRequest(contentType, pageNo);
        request.queue(new RequestDoneCallback<PushHistoryRequest, PushHistoryResult.PushHistoryResponse>() {
            @Override
            public void onRequestDone(PushHistoryRequest request, PushHistoryResult.PushHistoryResponse response, IError error) {
                if (callback != null)
                    callback.onComplete(response == null ? null : response.getList(), error);
            }
        });
        // As with the other loaders, the queued request itself serves as the handle the caller can
        // cancel.
        return request;

    }


}
