// Stand-in for chanven CommonPullToRefresh (com.chanven.lib.cptr): pull-to-refresh frame around one content view, with load-more at the end of the list inside it.
package com.chanven.lib.cptr;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.chanven.lib.cptr.loadmore.DefaultLoadMoreViewFooter;
import com.chanven.lib.cptr.loadmore.ILoadMoreViewFactory;
import com.chanven.lib.cptr.loadmore.OnLoadMoreListener;
import com.chanven.lib.cptr.recyclerview.RecyclerAdapterWithHF;

import java.util.ArrayList;
import java.util.List;

public class PtrFrameLayout extends FrameLayout {
    private final int touchSlop;
    private View header;
    private PtrHandler ptrHandler;
    private final List<PtrUIHandler> uiHandlers = new ArrayList<>();
    private boolean refreshing, pulling;
    private float downY;
    /**
     * How far the content is pulled down; the header shows in that gap.
     */
    private int offset;

    private ILoadMoreViewFactory footerFactory;
    private ILoadMoreViewFactory.ILoadMoreView loadMoreView;
    private View footer;
    /**
     * The RecyclerView or list view in the content whose end asks for more.
     */
    private View list;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean loadMoreEnable, loadingMore, hasMore = true;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setPtrHandler(PtrHandler ptrHandler) {
        this.ptrHandler = ptrHandler;
    }

    public void setHeaderView(View header) {
        if (this.header != null) {
            removeView(this.header);
        }
        this.header = header;
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setOffset(offset);
    }

    public void addPtrUIHandler(PtrUIHandler handler) {
        uiHandlers.add(handler);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Refreshes at once with the header shown, whatever the handler's checkCanDoRefresh says.
     */
    public void autoRefresh() {
        // The header appears at once here; the library can scroll it down over a set duration.
        if (refreshing) {
            return;
        }
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshPrepare(this);
        }
        startRefresh();
    }

    public void refreshComplete() {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshComplete(this);
        }
        // The content snaps back in one step in this stub, while the library scrolls it back over
        // time.
        reset();
    }

    private void startRefresh() {
        refreshing = true;
        setOffset(headerHeight());
        for (PtrUIHandler h : uiHandlers) {
            h.onUIRefreshBegin(this);
        }
        if (ptrHandler != null) {
            ptrHandler.onRefreshBegin(this);
        }
    }

    private void reset() {
        setOffset(0);
        for (PtrUIHandler h : uiHandlers) {
            h.onUIReset(this);
        }
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != header) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int headerHeight() {
        return header == null ? 0 : header.getMeasuredHeight();
    }

    private void setOffset(int offset) {
        this.offset = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (header != null) {
            header.setTranslationY(offset - headerHeight());
            header.setVisibility(offset > 0 || refreshing ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        attachFooter();
        super.onLayout(changed, left, top, right, bottom);
        setOffset(refreshing ? headerHeight() : offset);
    }

    /**
     * A downward drag past the touch slop becomes a pull when the handler allows it.
     */
    private boolean startPull(MotionEvent ev) {
        if (!pulling && !refreshing && ev.getY() - downY > touchSlop && ptrHandler != null
                && ptrHandler.checkCanDoRefresh(this, getContentView(), header)) {
            pulling = true;
            for (PtrUIHandler h : uiHandlers) {
                h.onUIRefreshPrepare(this);
            }
        }
        return pulling;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pulling = false;
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startPull(ev);
    }

    /**
     * The content follows the finger at half its travel; letting go once the header is fully
     * shown refreshes, otherwise everything goes back.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (startPull(ev)) {
                    // The resistance is fixed at half here, while the library lets it be set.
                    // Position changes are never reported to the UI handlers, which in the library
                    // hear of each one.
                    setOffset(Math.max(0, (int) (ev.getY() - downY) / 2));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling) {
                    pulling = false;
                    // A refresh starts once the header is fully shown; in the library, that point
                    // is a ratio of the header height that can be set.
                    if (offset > 0 && offset >= headerHeight()) {
                        startRefresh();
                    } else {
                        reset();
                    }
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /**
     * The footer used from the next time load-more is enabled; null means the default one.
     */
    public void setFooterView(ILoadMoreViewFactory factory) {
        footerFactory = factory;
    }

    public boolean isLoadMoreEnable() {
        return loadMoreEnable;
    }

    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * Enabling shows the footer, ready for the next page; disabling takes it away.
     */
    public void setLoadMoreEnable(boolean enable) {
        loadMoreEnable = enable;
        hasMore = true;
        if (enable) {
            attachFooter();
            if (loadMoreView != null) {
                loadMoreView.showNormal();
            }
        } else if (footer != null) {
            if (list instanceof ListView) {
                ((ListView) list).removeFooterView(footer);
            } else if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof RecyclerAdapterWithHF) {
                ((RecyclerAdapterWithHF) ((RecyclerView) list).getAdapter()).removeFooter(footer);
            }
            footer = null;
            loadMoreView = null;
        }
    }

    /**
     * hasMore false shows that the list is complete and asks for no more pages.
     */
    public void loadMoreComplete(boolean hasMore) {
        loadingMore = false;
        this.hasMore = hasMore;
        if (loadMoreView != null) {
            if (hasMore) {
                loadMoreView.showNormal();
            } else {
                loadMoreView.showNoMore();
            }
        }
    }

    public void loadMoreError(Exception exception) {
        loadingMore = false;
        if (loadMoreView != null) {
            loadMoreView.showFail(exception);
        }
    }

    private void loadMore() {
        if (loadMoreEnable && hasMore && !loadingMore && onLoadMoreListener != null) {
            loadingMore = true;
            if (loadMoreView != null) {
                loadMoreView.showLoading();
            }
            onLoadMoreListener.loadMore();
        }
    }

    private static View findList(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Puts the footer under the list while load-more is on. Runs again on each layout, as the
     * list may have been given a new adapter.
     */
    private void attachFooter() {
        if (!loadMoreEnable) {
            return;
        }
        View found = findList(getContentView());
        if (found == null) {
            return;
        }
        if (found != list) {
            list = found;
            listenForEnd();
        }
        if (loadMoreView == null) {
            loadMoreView = (footerFactory != null ? footerFactory : new DefaultLoadMoreViewFooter()).madeLoadMoreView();
            loadMoreView.init(new ILoadMoreViewFactory.FootViewAdder() {
                @Override
                public View getContentView() {
                    return list;
                }

                @Override
                public View addFootView(View view) {
                    footer = view;
                    if (list instanceof ListView) {
                        ((ListView) list).addFooterView(view);
                    }
                    return view;
                }
            }, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadMore();
                }
            });
            loadMoreView.showNormal();
        }
        if (footer != null && list instanceof RecyclerView && ((RecyclerView) list).getAdapter() instanceof RecyclerAdapterWithHF) {
            ((RecyclerAdapterWithHF) ((RecyclerView) list).getAdapter()).addFooter(footer);
        }
    }

    /**
     * Asks for more when a scroll comes to rest at the end of the list.
     */
    private void listenForEnd() {
        if (list instanceof RecyclerView) {
            ((RecyclerView) list).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        } else {
            ((AbsListView) list).setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() >= view.getCount() - 1) {
                        loadMore();
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
        }
    }
}
