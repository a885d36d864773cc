/*
 * Implements channel loading for the EC3 backend: most methods forward to a static EMNews request
 * and, in its callback, wrap the returned Category or CategoryList in EC3Channel or EC3ChannelList
 * before passing it on together with the original error. Three disk caches hold the user's
 * channels, the default JCloud and the dict list; successful network loads and the set methods
 * write them, and the Cache methods read them back, so a cache read reflects only what an earlier
 * write stored. Each asynchronous request returns an ENCancelable so the caller can abandon it.
 */
package cn.com.ralvazo.ec3model.channel.laoder;

import android.os.AsyncTask;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannelList;
import cn.com.ralvazo.appmodel.channel.loader.IChannelLoader;
import cn.com.ralvazo.appmodel.channel.loader.IChannelType;
import cn.com.ralvazo.appmodel.channel.loader.IMyChannelEditor;
import cn.com.ralvazo.appmodel.maintab.UITab;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMNews;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.Category;
import cn.com.ralvazo.easymakelibrary.bean.news.CategoryList;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.protocol.news.CategoryListResult;
import cn.com.ralvazo.ec3model.channel.bean.EC3Channel;
import cn.com.ralvazo.ec3model.channel.bean.EC3ChannelList;
import cn.com.ralvazo.widget.cache.ENDiskCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EC3ChannelLoader implements IChannelLoader {
    /**
     * The user's channel list, written by loadMyChannels and setMyChannels and read by
     * getMyChannelsCache.
     */
    private ENDiskCache<CategoryList> myChannelCache = ENDiskCache.getCache("my_channels", CategoryList.class);
    /**
     * The default JCloud category, written by loadDefaultJCloud and setDefaultJCloud, emptied by
     * clearDefaultCloud, and read by getDefaultJCloudCache.
     */
    private ENDiskCache<Category> defaultCouldCache = ENDiskCache.getCache("default_could", Category.class);
    /**
     * The dict list, written only by an error-free loadDictList and read back by
     * loadDictListCache.
     */
    private ENDiskCache<CategoryList> dictListCache = ENDiskCache.getCache("dict_list", CategoryList.class);

    /**
     * Turns a cached CategoryList into channels: a null list gives the shared immutable empty
     * list, a list whose inner categories are null gives a new empty ArrayList, and otherwise one
     * EC3Channel per category in order, e.g. three cached categories give three channels.
     */
    private List<UIChannel> getChannelCache(CategoryList source) {
        if (source == null) {
            return Collections.emptyList();
        }

        List<Category> categories = source.getList();
        List<UIChannel> channels = new ArrayList<>();

        if (categories == null) {
            return channels;
        }

        for (Category category : categories) {
            channels.add(new EC3Channel(category));
        }
        return channels;
    }

    /**
     * Forwards straight to EMNews; the callback and result are neither wrapped nor cached here.
     */
    @Override
    public ENCancelable attentionJCloud(String id, boolean newState, Callback<Void> callback) {
        return EMNews.attentionJCloud(id, newState, callback);
    }

    @Override
    public ENCancelable attentionJinYun(String id, boolean newState, Callback<Void> callback) {
        return EMNews.attentionJinYun(id, newState, callback);
    }

    /**
     * Stores null in the default JCloud cache, the same call loadDefaultJCloud makes when there is
     * no usable default.
     */
    @Override
    public void clearDefaultCloud() {
        defaultCouldCache.cache(null);
    }

    @Override
    public IMyChannelEditor createMyChannelEditor(ChannelModel.OnMyChannelsListener listener) {
        return new EC3MyChannelEditor(this, listener);
    }

    @Override
    public ENCancelable editMyChannels(List<String> ids, Callback<Void> callback) {
        return EMNews.editMyChannel(ids, callback);
    }

    @Override
    public IChannelType getChannelType() {
        return new EC3ChannelType();
    }

    /**
     * Returns null when the cache holds no category, otherwise an EC3Channel around the cached
     * one.
     */
    @Override
    public UIChannel getDefaultJCloudCache() {
        Category defaultCloud = defaultCouldCache.loadCache();
        return defaultCloud == null ? null : new EC3Channel(defaultCouldCache.loadCache());
    }

    /**
     * Reads the channels last stored by loadMyChannels or setMyChannels; the result is an empty
     * list, never null, when none are cached.
     */
    @Override
    public List<UIChannel> getMyChannelsCache() {
        return getChannelCache(myChannelCache.loadCache());
    }

    /**
     * Requests children with the second argument 1, the same call loadFirstJCloud,
     * loadSecondJCloud and loadJCloudChannels make, whereas loadDictList passes 2. A null result
     * reaches the callback as a null list alongside the error.
     */
    @Override
    public ENCancelable loadChannelChildren(String path, final Callback<UIChannelList> callback) {
        return EMNews.loadCategoryChildren(path, 1, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3ChannelList(result.getList()), error);
                }
            }
        });
    }

    /**
     * Same detail request as loadJCloudDetail and loadJinYunDetail; the category is wrapped in an
     * EC3Channel, or null is passed when none arrived.
     */
    @Override
    public ENCancelable loadChannelDetail(String id, final Callback<UIChannel> callback) {
        return EMNews.loadCategoryDetail(id, new Callback<Category>() {
            @Override
            public void onComplete(Category result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3Channel(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadDefaultJCloud(final Callback<UIChannel> callback) {
        return EMNews.loadDefaultJCloud(new Callback<Category>() {
            @Override
            public void onComplete(Category result, IError error) {
                // Only an error-free response touches the cache, so a failed request keeps the
                // previously cached default.
                if (error == null) {
                    // A category with an empty id counts as no default: it becomes null, is stored
                    // as null, and the callback gets null, e.g. a response whose id is empty
                    // clears the cached default.
                    if (result != null && TextUtils.isEmpty(result.getId())) {
                        result = null;
                    }
                    defaultCouldCache.cache(result);
                }
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3Channel(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadDictList(String id, final Callback<UIChannelList> callback) {
        return EMNews.loadCategoryChildren(id, 2, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList result, IError error) {
                // Stores the result on any error-free response, even a null one, and that stored
                // value is what loadDictListCache reads later.
                if (error == null) {
                    dictListCache.cache(result);
                }

                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3ChannelList(result.getList()), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadDictListCache(String id, final Callback<UIChannelList> callback) {
        // Reads the disk cache on an AsyncTask background thread and delivers from onPostExecute
        // on the main thread with a null error; an empty cache, or a cached list whose inner
        // categories are null, yields a null list.
        AsyncTask<Object,Object,CategoryList> task = new AsyncTask<Object, Object, CategoryList>() {
            @Override
            protected CategoryList doInBackground(Object... params) {
                return dictListCache.loadCache();
            }

            @Override
            protected void onPostExecute(CategoryList result) {
                callback.onComplete(result == null || result.getList() == null ? null : new EC3ChannelList(result.getList()), null);
            }
        };
        task.execute();

        // Cancelling interrupts the task; once it is cancelled, AsyncTask skips onPostExecute, so
        // the callback is not called.
        return new ENCancelable() {
            @Override
            public void cancel() {
                task.cancel(true);
            }
        };
    }

    @Override
    public ENCancelable loadFirstJCloud(String path, final Callback<UIChannelList> callback) {
        return EMNews.loadCategoryChildren(path, 1, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3ChannelList(result.getList()), error);
                }
            }
        });
    }

    /**
     * The result is already a plain List of Category, so it is wrapped directly without unwrapping
     * a CategoryList.
     */
    @Override
    public ENCancelable loadGzsList(String vRoot, String id, int type, final Callback<UIChannelList> callback) {
        return EMNews.loadGzsList(id, type, new Callback<List<Category>>() {
            @Override
            public void onComplete(List<Category> result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3ChannelList(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadJCloudChannels(String id, final Callback<UIChannelList> callback) {
        return EMNews.loadCategoryChildren(id, 1, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3ChannelList(result.getList()), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadJCloudDetail(String id, final Callback<UIChannel> callback) {
        return EMNews.loadCategoryDetail(id, new Callback<Category>() {
            @Override
            public void onComplete(Category result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3Channel(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadJinYunDetail(String id, int type, final Callback<UIChannel> callback) {
        return EMNews.loadCategoryDetail(id, new Callback<Category>() {
            @Override
            public void onComplete(Category result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3Channel(result), error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadJinYunList(String vRoot, String id, int type, final Callback<UIChannelList> callback) {
        return EMNews.loadJinYunList(id, type, new Callback<List<Category>>() {
            @Override
            public void onComplete(List<Category> result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3ChannelList(result), error);
                }
            }
        });
    }

    /**
     * The MainTabLoader itself is returned as the ENCancelable, so cancelling goes to the same
     * object that started the load.
     */
    @Override
    public ENCancelable loadMainTypes(Callback<UITab> callback) {
        MainTabLoader loader = new MainTabLoader();
        loader.loadMainTypes(callback);
        return loader;
    }

    @Override
    public ENCancelable loadMyChannels(final Callback<UIChannelList> callback) {
        return EMNews.loadMyChannels(new Callback<CategoryListResult>() {
            @Override
            public void onComplete(CategoryListResult result, IError error) {
                // Only a successful, non-null result is cached, wrapped in a new CategoryList so
                // the cache holds the type it is read back as; the callback still receives the
                // list, or null, even on error.
                if (error == null && result != null) {
                    myChannelCache.cache(new CategoryList(result.getList()));
                }
                EC3ChannelList list = onLoadMyChannels(result);
                if (callback != null) {
                    callback.onComplete(list, error);
                }
            }
        });
    }

    /**
     * Unlike loadMyChannels, this method and loadMyJinYunList convert through onLoadMyChannels
     * without writing any cache.
     */
    @Override
    public ENCancelable loadMyGzsList(final Callback<UIChannelList> callback) {
        return EMNews.loadMyGzss(new Callback<CategoryListResult>() {
            @Override
            public void onComplete(CategoryListResult result, IError error) {
                EC3ChannelList list = onLoadMyChannels(result);
                if (callback != null) {
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadMyJCloud(final Callback<UIChannelList> callback) {
        return EMNews.loadMyJClouds(new Callback<CategoryListResult>() {
            @Override
            public void onComplete(CategoryListResult result, IError error) {
                // Builds the list inline rather than through onLoadMyChannels, with the same null
                // handling and no caching.
                EC3ChannelList list = result == null ? null : new EC3ChannelList(result.getList());

                if (callback != null) {
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadMyJinYunList(final Callback<UIChannelList> callback) {
        return EMNews.loadMyJinYuns(new Callback<CategoryListResult>() {
            @Override
            public void onComplete(CategoryListResult result, IError error) {
                EC3ChannelList list = onLoadMyChannels(result);
                if (callback != null) {
                    callback.onComplete(list, error);
                }
            }
        });
    }

    @Override
    public ENCancelable loadSecondJCloud(String path, final Callback<UIChannelList> callback) {
        return EMNews.loadCategoryChildren(path, 1, new Callback<CategoryList>() {
            @Override
            public void onComplete(CategoryList result, IError error) {
                if (callback != null) {
                    callback.onComplete(result == null ? null : new EC3ChannelList(result.getList()), error);
                }
            }
        });
    }

    /**
     * Shared conversion for the my-list loaders: a null result maps to null, otherwise one
     * EC3Channel per category.
     */
    EC3ChannelList onLoadMyChannels(CategoryListResult result) {
        if (result == null) {
            return null;
        }

        return new EC3ChannelList(result.getList());
    }

    /**
     * The channel must be non-null because its id is read before the request is sent, and the
     * callback is invoked without a null check, so it must be non-null too.
     */
    @Override
    public ENCancelable setDefaultJCloud(final UIChannel channel, final boolean defaultValue, final Callback<Void> callback) {
        return EMNews.setDefaultJCloud(channel.getId(), defaultValue, new Callback<Void>() {
            @Override
            public void onComplete(Void result, IError error) {
                // The cache changes only after the server accepts the change: a default of true
                // empties the cached default, while false caches this channel's category when it
                // is an EC3Channel and otherwise leaves the cache alone.
                if (error == null) {
                    if (defaultValue) {
                        defaultCouldCache.cache(null);
                    } else if (channel instanceof EC3Channel){
                        defaultCouldCache.cache(((EC3Channel) channel).getCategory());
                    }
                }
                callback.onComplete(null, error);
            }
        });
    }

    /**
     * Saves the channels to the my-channels cache in list order so that getMyChannelsCache later
     * returns them; every element must be an EC3Channel, or the cast throws.
     */
    public void setMyChannels(List<UIChannel> channels) {
        List<Category> source = new ArrayList<>();
        for (UIChannel channel : channels ) {
            source.add(((EC3Channel)channel).getCategory());
        }
        myChannelCache.cache(new CategoryList(source));
    }

    /**
     * Passes through to EMNews without touching the default JCloud cache.
     */
    @Override
    public ENCancelable setTopJCloud(String id, boolean isTop, Callback<Void> callback) {
        return EMNews.setTopJCloud(id, isTop, callback);
    }
}
