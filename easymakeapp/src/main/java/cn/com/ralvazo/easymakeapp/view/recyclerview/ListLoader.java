package cn.com.ralvazo.easymakeapp.view.recyclerview;

import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads a list page by page. refreshList asks for the first page again, loadNextPage for the page
 * after the loaded ones; each page goes to the OnLoadListener. Results arriving after the activity
 * is destroyed are dropped.
 */
public abstract class ListLoader<T> {
    public static final int PAGE_SIZE = 20;

    public interface OnLoadListener<T> {
        void onLoad(List<T> list);

        void onLoadError(IError error);
    }

    protected BaseActivity activity;
    /**
     * Every item loaded since the last first page; subclasses count pages or take the last id
     * from it.
     */
    protected List<T> list = new ArrayList<>();
    OnLoadListener<T> loadListener;
    ENCancelable loading;
    boolean firstPage;
    boolean haveMore;

    public ListLoader(BaseActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for one page: the first one when first is true, else the one after list.
     */
    protected abstract ENCancelable requestPage(boolean first, Callback<List<T>> callback);

    public void setOnLoadListener(OnLoadListener<T> loadListener) {
        this.loadListener = loadListener;
    }

    public boolean haveMore() {
        return haveMore;
    }

    public boolean isLoading() {
        return loading != null;
    }

    /**
     * Whether the last page delivered was a first page, which replaces what was shown.
     */
    public boolean isFirstPage() {
        return firstPage;
    }

    /**
     * Drops a request in flight and asks for the first page.
     */
    public void refreshList() {
        if (loading != null) {
            loading.cancel();
        }
        load(true);
    }

    /**
     * Ignored while a request is in flight or after a short page.
     */
    public void loadNextPage() {
        if (loading == null && haveMore) {
            load(false);
        }
    }

    void load(final boolean first) {
        loading = requestPage(first, activity.createCallback(new Callback<List<T>>() {
            @Override
            public void onComplete(List<T> result, IError error) {
                loading = null;
                if (error != null) {
                    if (loadListener != null) loadListener.onLoadError(error);
                    return;
                }
                List<T> page = result == null ? new ArrayList<T>() : new ArrayList<>(result);
                if (first) list.clear();
                list.addAll(page);
                firstPage = first;
                // A full page means there may be more.
                haveMore = page.size() >= PAGE_SIZE;
                if (loadListener != null) loadListener.onLoad(page);
            }
        }));
    }
}
