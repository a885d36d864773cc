/*
 * Implements ISearchLoader on top of the static EMNews calls, turning library reply beans into
 * app-facing types. Every method starts one request and returns its ENCancelable directly. On
 * completion, an anonymous Callback maps the reply and passes it, together with the untouched
 * IError, to the caller's callback. The four autocomplete methods reduce TagItem lists to their
 * names, and the channel searches build EC3Channel lists. searchWithKeywordsAndType chooses
 * between a channel search and a news search based on channelId.
 */
package cn.com.ralvazo.ec3model.search.loader;

import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.appmodel.search.HotKeywords;
import cn.com.ralvazo.appmodel.search.bean.UISearchResult;
import cn.com.ralvazo.appmodel.search.bean.UISearchType;
import cn.com.ralvazo.appmodel.search.loader.ISearchLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.TagItem;
import cn.com.ralvazo.easymakelibrary.bean.news.TypeItem;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.news.HotWordResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchChannelInTypeResult;
import cn.com.ralvazo.easymakelibrary.protocol.news.SearchNewsInTypeResult;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.ec3model.news.bean.EC3TagItem;
import cn.com.ralvazo.ec3model.search.bean.EC3SearchResult;
import cn.com.ralvazo.ec3model.search.bean.EC3SearchType;

import java.util.ArrayList;
import java.util.List;

public class EC3SearchLoader implements ISearchLoader {
    @Override
    public ENCancelable loadAutoCompleteJCloud(String keyword, final Callback<List<String>> callback) {
        return EMNews.loadAutoCompleteJCloud(keyword, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> items, IError error) {
                List<String> rt = null;
                // The mapping is skipped entirely when no callback was given, since nothing would
                // receive the list.
                if (callback != null) {
                    if (items != null) {
                        rt = new ArrayList<>();
                        for (TagItem item : items) {
                            rt.add(item.getItemName());
                        }
                    }
                    // The callback fires on every completion and carries whatever error the
                    // library reported alongside rt, which may be null.
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadAutoCompleteJinYun(String keyword, final Callback<List<String>> callback) {
        // Same name mapping and null handling as loadAutoCompleteJCloud, over the library's Jinyun
        // autocomplete call.
        return EMNews.loadAutoCompleteJinyun(keyword, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> items, IError error) {
                List<String> rt = null;
                if (callback != null) {
                    if (items != null) {
                        rt = new ArrayList<>();
                        for (TagItem item : items) {
                            rt.add(item.getItemName());
                        }
                    }
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadAutoCompleteNews(String keyword, final Callback<List<String>> callback) {
        // Same name mapping, over the news autocomplete call.
        return EMNews.loadAutoCompleteNews(keyword, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> items, IError error) {
                List<String> rt = null;
                if (callback != null) {
                    if (items != null) {
                        rt = new ArrayList<>();
                        for (TagItem item : items) {
                            rt.add(item.getItemName());
                        }
                    }
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadAutoCompleteTag(String keyword, final Callback<List<String>> callback) {
        // Same name mapping, over the tag autocomplete call. searchTagWithKeywords uses this same
        // library call but keeps the full items.
        return EMNews.loadAutoCompleteTag(keyword, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> items, IError error) {
                List<String> rt = null;
                if (callback != null) {
                    if (items != null) {
                        rt = new ArrayList<>();
                        for (TagItem item : items) {
                            rt.add(item.getItemName());
                        }
                    }
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadHotKeywords(final Callback<HotKeywords> callback) {
        return EMNews.loadHotKeywords(new Callback<HotWordResult>() {
            @Override
            public void onComplete(HotWordResult hotWordResult, IError error) {
                // Unlike the autocomplete methods, the HotKeywords wrapper is built before the
                // callback check. A null reply gives null; otherwise getData is passed straight to
                // the HotKeywords constructor.
                HotKeywords rt = null;
                if (hotWordResult != null) {
                    rt = new HotKeywords(hotWordResult.getData());
                }
                if (callback != null) {
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable searchCloudUpWithKeywords(String s, String s1, int i, final Callback<List<UIChannel>> callback) {
        // Inserts the fixed type "cloud" as the second argument. s, s1 and i follow in the same
        // positions that searchJinyunWithKeywords uses.
        return EMNews.searchChannelWithKeywordsAndType(s, "cloud", s1, i, new Callback<SearchChannelInTypeResult>() {
            @Override
            public void onComplete(SearchChannelInTypeResult searchChannelInTypeResult, IError error) {
                List<UIChannel> rt = null;
                if (callback != null) {
                    // Null handling differs by level: a missing reply gives null, while a reply
                    // whose getData() is null gives an empty list.
                    if (searchChannelInTypeResult != null) {
                        List<Category> data = searchChannelInTypeResult.getData();
                        rt = new ArrayList<>();
                        if (data != null) {
                            for (Category category : data) {
                                rt.add(new EC3Channel(category));
                            }
                        }
                    }
                    // Called whether or not a reply arrived, so the error reaches the caller even
                    // when rt is null.
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable searchGzsWithKeywords(String s, String s1, int i, final Callback<List<UIChannel>> callback) {
        // Uses the four-argument overload with no fixed type string, so s, s1 and i go straight
        // through. The result mapping is the same as in searchCloudUpWithKeywords.
        return EMNews.searchChannelWithKeywordsAndType(s, s1, i, new Callback<SearchChannelInTypeResult>() {
            @Override
            public void onComplete(SearchChannelInTypeResult searchChannelInTypeResult, IError error) {
                List<UIChannel> rt = null;
                if (callback != null) {
                    if (searchChannelInTypeResult != null) {
                        List<Category> data = searchChannelInTypeResult.getData();
                        rt = new ArrayList<>();
                        if (data != null) {
                            for (Category category : data) {
                                rt.add(new EC3Channel(category));
                            }
                        }
                    }
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable searchJinyunWithKeywords(String s, String s1, int i, final Callback<List<UIChannel>> callback) {
        // Fixed type "jinYun", the same value that routes searchWithKeywordsAndType to the channel
        // search.
        return EMNews.searchChannelWithKeywordsAndType(s, "jinYun", s1, i, new Callback<SearchChannelInTypeResult>() {
            @Override
            public void onComplete(SearchChannelInTypeResult searchChannelInTypeResult, IError error) {
                List<UIChannel> rt = null;
                if (callback != null) {
                    if (searchChannelInTypeResult != null) {
                        List<Category> data = searchChannelInTypeResult.getData();
                        rt = new ArrayList<>();
                        if (data != null) {
                            for (Category category : data) {
                                rt.add(new EC3Channel(category));
                            }
                        }
                    }
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable searchTagWithKeywords(String keywords, final Callback<List<UITag>> callback) {
        // Served by the tag autocomplete call, but each TagItem is kept whole as an EC3TagItem
        // instead of being reduced to its name.
        return EMNews.loadAutoCompleteTag(keywords, new Callback<List<TagItem>>() {
            @Override
            public void onComplete(List<TagItem> tagItems, IError error) {
                List<UITag> rt = null;
                if (callback != null) {
                    // A null tag list gives null; an empty tag list gives an empty list.
                    if (tagItems != null){
                        rt=new ArrayList<>();
                        for (TagItem tagItem : tagItems) {
                            rt.add(new EC3TagItem(tagItem));
                        }
                    }
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable searchTypeWithKeywords(String keywords, final Callback<List<UISearchType>> callback) {
        // Wraps each TypeItem in an EC3SearchType, in reply order. A null list gives null.
        return EMNews.searchTypesWithKeywords(keywords, new Callback<List<TypeItem>>() {
            @Override
            public void onComplete(List<TypeItem> types, IError error) {
                List<UISearchType> rt = null;
                if (callback != null) {
                    if (types != null) {
                        rt = new ArrayList<>();
                        for (TypeItem type : types) {
                            rt.add(new EC3SearchType(type));
                        }
                    }
                    callback.onComplete(rt, error);
                }
            }
        });
    }

    @Override
    public ENCancelable searchWithKeywordsAndType(String keywords, String channelId, String categoryId, int pageNum, final Callback<UISearchResult> callback) {
        // Only one of these two callbacks is assigned, depending on the branch taken below.
        Callback<SearchNewsInTypeResult> searchNewsInTypeCallback=null;
        Callback<SearchChannelInTypeResult> searchChannelInTypeCallback=null;
        // TextUtils.equals accepts nulls, so a null channelId falls into the news branch. So does
        // any value other than exactly "jinYun".
        if(TextUtils.equals(channelId,"jinYun")){
            searchChannelInTypeCallback= new Callback<SearchChannelInTypeResult>() {
                @Override
                public void onComplete(SearchChannelInTypeResult searchChannelInTypeResult, IError error) {
                    if (callback != null) {
                        // The channel reply becomes an EC3SearchResult with only its channel list
                        // set. A null reply is passed on as null.
                        callback.onComplete(searchChannelInTypeResult == null ? null : new EC3SearchResult(searchChannelInTypeResult), error);
                    }
                }
            };
            // Here channelId, which equals "jinYun", is passed as the type argument of the
            // five-argument channel search.
            return EMNews.searchChannelWithKeywordsAndType(keywords, channelId, categoryId, pageNum, searchChannelInTypeCallback);
        }else{
            searchNewsInTypeCallback = new Callback<SearchNewsInTypeResult>() {
                @Override
                public void onComplete(SearchNewsInTypeResult searchNewsInTypeResult, IError error) {
                    if (callback != null) {
                        // The news reply becomes an EC3SearchResult with only its news list set.
                        callback.onComplete(searchNewsInTypeResult == null ? null : new EC3SearchResult(searchNewsInTypeResult), error);
                    }
                }
            };
            // News search: keywords, channelId, categoryId and pageNum are passed through
            // unchanged.
            return EMNews.searchWithKeywordsAndType(keywords, channelId, categoryId, pageNum, searchNewsInTypeCallback);
        }
    }
}
