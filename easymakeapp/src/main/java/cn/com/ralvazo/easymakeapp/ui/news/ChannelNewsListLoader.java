/*
 * Loads one channel's grouped news page by page and hands it to the listener as Cells. refreshList
 * starts from the first page, and loadNextPage continues from the orders of the last group held in
 * mList. Both end in onLoadNewsList, which clears the pending request and, on success, cancels any
 * cache load. It then converts the groups and posts them to the main thread, or posts the error.
 * loadCache delivers cached groups separately through onLoadCache, and reset cancels both
 * requests.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelNewsListLoader extends NewsListLoader
{
    /**
     * Page size sent with every list request.
     */
    static final int PAGE_SIZE = 10;
    private String mChannelId;
    private String channelType;
    /**
     * Non-null while a page request is pending. isLoading and the guard in loadNextPage depend on
     * it.
     */
    ENCancelable listLoader;
    ENCancelable cacheLoader;
    IError lastError;
    Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Groups received since the last first-page load. The last entry supplies the paging cursor.
     */
    private List<UINewsGroup> mList = new ArrayList<>();
    private boolean mHaveMore;

    public ChannelNewsListLoader(String channelId,String channelType)
    {
        mChannelId = channelId;
        this.channelType = channelType;
    }

    private void requestMoreList()
    {
        String listOrder = null;
        String groupListOrder = null;
        if (mList != null && !mList.isEmpty()){
            groupListOrder = mList.get(mList.size() - 1).getGroupListOrder();
            listOrder = mList.get(mList.size() - 1).getListOrder();
        }
        // A null cursor, as when mList is empty, makes onLoad treat the result as a first page and
        // clear mList.
        final String finalId = listOrder;
        listLoader = NewsModel.get().loadCategoryNewsList(mChannelId, groupListOrder,listOrder, PAGE_SIZE, new Callback<List<UINewsGroup>>()
        {
            @Override
            public void onComplete(List<UINewsGroup> result, IError error)
            {
                onLoadNewsList(mChannelId, finalId, result, error);
            }
        });
    }

    public IError getLastError()
    {
        return lastError;
    }

    @Override
    public boolean haveMore()
    {
        return mHaveMore;
    }

    @Override
    public boolean isLoading()
    {
        return listLoader != null;
    }

    @Override
    public void loadCache()
    {
        cacheLoader = NewsModel.get().loadCacheNewsList(mChannelId,new Callback<List<UINewsGroup>>()
        {
            @Override
            public void onComplete(List<UINewsGroup> result, IError error)
            {
                cacheLoader = null;
                LogUtils.e("mylog", "loadCache");
                if (loadListener != null)
                {
                    // Unlike onLoad, this calls the listener directly instead of posting to the
                    // main-thread handler.
                    loadListener.onLoadCache(Cell.cardList2Cells(result, ViewTypeAdapter.getViewTypeAdapter(channelType)));
                }
            }
        });
    }

    @Override
    public void loadNextPage()
    {
        // Ignores the call while a page request is pending, so overlapping calls do not send a
        // second request with the same cursor.
        if (listLoader != null) return;

        requestMoreList();
    }

    void onError(final IError e)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (errorListener != null) errorListener.onError(e);
            }
        });
    }

    void onLoad(final String lastId, List<UINewsGroup> groupList)
    {
        // A null lastId marks a first page, so earlier groups are dropped before the new ones are
        // appended.
        if (lastId == null) mList.clear();
        if (groupList != null) mList.addAll(groupList);
        final List<Cell> cellList = Cell.cardList2Cells(groupList, ViewTypeAdapter.getViewTypeAdapter(channelType));
        // Paging continues only while a page yields at least one cell. A page whose cards are all
        // empty or null ends paging.
        mHaveMore = cellList != null && !cellList.isEmpty();
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                if (loadListener != null) loadListener.onLoad(lastId, cellList);
            }
        });
    }

    public void onLoadNewsList(final String channelId, final String lastId, List<UINewsGroup> result,IError error)
    {
        lastError = error;
        // After a successful page, a cache load that is still running is cancelled. After an error
        // it is left running.
        if (error == null && cacheLoader != null)
        {
            cacheLoader.cancel();
            cacheLoader = null;
        }
        // Cleared before dispatch, so isLoading reports false and loadNextPage accepts a new call.
        listLoader = null;

        if (error == null){
            onLoad(lastId, result);
        }else{
            onError(error);
        }
    }

    @Override
    public void refreshList()
    {
        // A pending request, including a next-page one, is cancelled before the first-page request
        // replaces it.
        if (listLoader != null)
        {
            listLoader.cancel();
            listLoader = null;
        }
        listLoader = NewsModel.get().loadCategoryNewsList(mChannelId, null,null, PAGE_SIZE, new Callback<List<UINewsGroup>>()
        {
            @Override
            public void onComplete(List<UINewsGroup> result, IError error)
            {
                onLoadNewsList(mChannelId, null, result, error);
            }
        });
    }

    @Override
    public void reset()
    {
        // Only the requests are cancelled. Listeners, mList and mHaveMore keep their values.
        if (cacheLoader != null)
        {
            cacheLoader.cancel();
            cacheLoader = null;
        }
        if (listLoader != null)
        {
            listLoader.cancel();
            listLoader = null;
        }
    }
}
