/*
 * Maps single-news operations onto EMNews and TagOperationRequest. These cover reading a detail,
 * an attachment, collected items and tags, and sending collect, praise, not-interested and
 * tag-state changes. Read methods wrap each library bean in its EC3 counterpart and forward the
 * library error, skipping delivery when the callback is null. Collect, praise and not-interested
 * hand the callback to EMNews as it is. No state is kept between calls, and each network method
 * returns the ENCancelable of the request it started.
 */
package cn.com.ralvazo.ec3model.news.loader;

import cn.com.ralvazo.appmodel.news.bean.UIAttachment;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.news.loader.INewsLoader;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Attachment;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.easymakelibrary.bean.news.Tag;
import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.protocol.EmptyResponse;
import cn.com.ralvazo.easymakelibrary.protocol.news.TagOperationRequest;
import cn.com.ralvazo.ec3model.news.bean.EC3Attachment;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.ec3model.news.bean.EC3Tag;
import cn.com.ralvazo.ec3model.search.bean.EC3SearchType;

import java.util.ArrayList;
import java.util.List;

public class EC3NewsLoader implements INewsLoader {

    @Override
    public ENCancelable collectionNews(String newsId, boolean isCollected, Callback<Void> callback) {
        return EMNews.collectNews(newsId, isCollected, callback);
    }

    @Override
    public UINews createSimpleNews(String newsId, String title) {
        // Builds a local item from id and title alone, with no network call, leaving the third
        // News field null.
        return new EC3News(new News(newsId, title, null));
    }

    @Override
    public ENCancelable loadAttachment(String attId, final Callback<UIAttachment> callback) {
        return EMNews.loadAttachment(attId, new Callback<Attachment>() {
            @Override
            public void onComplete(Attachment attachment, IError error) {
                if (callback != null) {
                    // A null attachment gives null, and the error is forwarded either way.
                    callback.onComplete(attachment != null ? new EC3Attachment(attachment) : null, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadCollectNewsByType(String typeId, String order, int limit, final Callback<List<UINews>>
            callback) {
        // typeId, order and limit pass straight through; a null list stays null and an empty one
        // becomes an empty list.
        return EMNews.loadCollectNewsByType(typeId, order, limit, new Callback<List<News>>() {
            @Override
            public void onComplete(List<News> newsList, IError error) {
                if (callback != null) {
                    List<UINews> list = null;
                    if(newsList != null){
                        list = new ArrayList<>();
                        for (News news : newsList) {
                            list.add(new EC3News(news));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadCollectType(final Callback<List<UISearchType>> callback) {
        // Each collection type is wrapped in the search module's EC3SearchType; a null result
        // stays null.
        return EMNews.loadCollectTypes(new Callback<List<TypeItem>>() {
            @Override
            public void onComplete(List<TypeItem> typeItems, IError error) {
                if (callback != null) {
                    List<UISearchType> list = null;
                    if (typeItems != null) {
                        list = new ArrayList<>();
                        for (TypeItem item : typeItems) {
                            list.add(new EC3SearchType(item));
                        }
                    }

                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadInterestTags(final Callback<List<UITag>> callback) {
        // loadMyTags is called with 1 here and with 0 in loadNoInterestTags; both wrap the results
        // the same way.
        return EMNews.loadMyTags(1, new Callback<List<Tag>>() {
            @Override
            public void onComplete(List<Tag> tagList, IError error) {
                if (callback != null) {
                    List<UITag> list = null;
                    if (tagList != null) {
                        list = new ArrayList<>();
                        for (Tag tag : tagList) {
                            list.add(new EC3Tag(tag));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadNewsDetail(String newsId, String channelId, final Callback<UINews> callback) {
        // The result is wrapped in a single EC3News; null stays null and the error is forwarded.
        return EMNews.loadNewsDetail(newsId, new Callback<News>() {
            @Override
            public void onComplete(News news, IError error) {
                if (callback != null) {
                    callback.onComplete(news != null ? new EC3News(news) : null, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadNoInterestTags(final Callback<List<UITag>> callback) {
        return EMNews.loadMyTags(0, new Callback<List<Tag>>() {
            @Override
            public void onComplete(List<Tag> tagList, IError error) {
                if (callback != null) {
                    List<UITag> list = null;
                    if (tagList != null) {
                        list = new ArrayList<>();
                        for (Tag tag : tagList) {
                            list.add(new EC3Tag(tag));
                        }
                    }
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable notInterestNews(String newsId, List<UITag> tags, Callback<Void> callback) {
        // Each UITag is copied into a library Tag by id and name; a null tag list sends an empty
        // list, never null.
        List<Tag> list = new ArrayList<>();
        if (tags != null) {
            for (UITag uiTag : tags) {
                list.add(new Tag(uiTag.getId(), uiTag.getName()));
            }
        }
        return EMNews.notInterestNews(newsId, list, callback);
    }

    @Override
    public ENCancelable praiseNews(String newsId, boolean isPraised, Callback<Void> callback) {
        return EMNews.praiseNews(newsId, isPraised, callback);
    }

    @Override
    public ENCancelable setTagState(UITag tag, int oldState, final Callback<Void> callback) {
        TagOperationRequest.Builder request = new TagOperationRequest.Builder();
        request.addTag(tag.getId(), tag.getName());
        // The flags sent depend on the tag's current state: 0 marks it uninterested, 1 sets
        // interest true and 2 sets interest false. Example: a tag in state 1 is sent with
        // interest(true). For any other value, this method sets neither flag and only the tag is
        // added.
        switch (oldState) {
            case 0:
                request.uninterest(true);
                break;
            case 1:
                request.interest(true);
                break;
            case 2:
                request.interest(false);
                break;
        }

        TagOperationRequest tagRequest = request.build();
        // The response body is empty, so success or failure shows only through the error; the
        // callback's value is null in both cases.
        tagRequest.queue(new RequestDoneCallback<TagOperationRequest, EmptyResponse>() {
            @Override
            public void onRequestDone(TagOperationRequest tagOperationRequest, EmptyResponse emptyResponse, IError
                    error) {
                if (callback != null) {
                    callback.onComplete(null, error);
                }
            }
        });
        // The built request doubles as the cancel handle.
        return tagRequest;
    }
}
