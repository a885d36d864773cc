/*
 * Abstract base for paged news loaders. Subclasses implement caching, paging, refresh and
 * cancellation, and report cells through the OnLoadListener and failures through the
 * OnLoadErrorListener that are set here.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import cn.com.ralvazo.easymakelibrary.IError;

import java.util.List;

public abstract class NewsListLoader
{
    protected OnLoadListener loadListener;
    protected OnLoadErrorListener errorListener;
    public abstract boolean haveMore();
    public abstract boolean isLoading();
    public abstract void loadCache();
    public abstract void loadNextPage();
    public abstract void refreshList();
    public abstract void reset();

    public void setErrorListener(OnLoadErrorListener errorListener)
    {
        this.errorListener = errorListener;
    }

    public void setLoadListener(OnLoadListener loadListener)
    {
        this.loadListener = loadListener;
    }

    public interface OnLoadListener
    {

        /**
         * In ChannelNewsListLoader, lastId is null when the cells begin a new list and holds the
         * paging cursor otherwise.
         */
        void onLoad(String lastId, List<Cell> cellList);

        void onLoadCache(List<Cell> cellList);
    }

    public interface OnLoadErrorListener
    {
        void onError(IError e);
    }
}
