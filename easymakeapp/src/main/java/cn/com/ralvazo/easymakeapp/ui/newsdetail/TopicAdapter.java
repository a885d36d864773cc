/*
 * Feeds a RecyclerView with topic news grouped into sessions, one per UINewsGroup. Each session
 * fills one title row followed by one row per Cell, and its list may end with the shared
 * loadMoreCell, which shows as a load-more row. getItemCount, getItemViewType, getCell and
 * getSession all walk the sessions with the same flat-position arithmetic. onLoadGuideList adds a
 * page of groups, and clears the old ones when lastOrder is null. A load-more click asks
 * loadGuideDelegate for one session's next page, and onLoadGuideNews appends that result to the
 * matching session.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsGroup;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.news.Cell;
import cn.com.ralvazo.easymakeapp.ui.news.ViewTypeAdapter;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.ArrayList;
import java.util.List;

public class TopicAdapter extends RecyclerView.Adapter {
    /**
     * A page holding at least this many groups or news items is taken to mean more may follow.
     */
    final static int GUIDE_PAGE_SIZE = 5;

    /**
     * Negative values mark the title and load-more rows; any other view type is taken as a cell's
     * own type.
     */
    final static int VIEW_TYPE_GUIDE_TITLE = -1;
    final static int VIEW_TYPE_GUIDE_LOAD_MORE = -2;

    List<Session> sessions = new ArrayList<>();
    /**
     * One sentinel Cell is shared by every session and is matched by reference to identify
     * load-more rows.
     */
    Cell loadMoreCell = Cell.createWithNews(0, null);
    LoadGuideDelegate loadGuideDelegate;
    Context context;
    boolean haveMore;
    String lastOrder;


    public TopicAdapter(Context context) {
        this.context = context;
    }

    /**
     * Example with sessions of 2 and 3 cells: position 0 is the first title and returns null, 1-2
     * are its cells, 3 is the second title, 4-6 are its cells, and 7 or more returns null. Tracing
     * 5: it drops to 4, is not below 2, becomes 2, then drops to 1, which is below 3, so it
     * returns index 1 of the second session.
     */
    public Cell getCell(int position) {
        for (Session session: sessions) {
            if (position == 0) { // 标题不是 Cell
                return null;
            }
            --position;
            if (position < session.getCellList().size()) {
                return session.getCellList().get(position);
            }
            position -= session.getCellList().size();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Counts one row per session title plus its cells, with the load-more cell included.
        int n = 0;
        for (Session session: sessions) {
            ++n;
            n += session.getCellList().size();
        }
        return n;
    }

    @Override
    public int getItemViewType(int position) {
        for (Session session: sessions) {
            if (position == 0) {
                return VIEW_TYPE_GUIDE_TITLE;
            }
            --position;
            if (position < session.getCellList().size()) {
                Cell cell = session.getCellList().get(position);
                if (cell == loadMoreCell) {
                    return VIEW_TYPE_GUIDE_LOAD_MORE;
                } else {
                    return cell.getViewType();
                }
            }
            position -= session.getCellList().size();
        }
        // Positions past the end fall back to the title type.
        return VIEW_TYPE_GUIDE_TITLE;
    }

    public String getLastOrder() {
        return lastOrder;
    }

    /**
     * Returns the owning session for a title row, a cell row or a load-more row.
     */
    public Session getSession(int position) {
        for (Session session: sessions) {
            if (position == 0) {
                return session;
            }
            --position;
            if (position < session.getCellList().size()) {
                return session;
            }
            position -= session.getCellList().size();
        }
        return null;
    }

    public boolean haveMore() {
        return haveMore;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder type decides the lookup: title and load-more rows need the session, and news
        // rows need the cell.
        if (holder instanceof GuideTitleHolder) {
            ((GuideTitleHolder) holder).update(getSession(position));
        } else if (holder instanceof NewsHolder) {
            ((NewsHolder )holder).update(getCell(position));
        } else if (holder instanceof GuideLoadMoreHolder) {
            ((GuideLoadMoreHolder) holder).update(getSession(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (VIEW_TYPE_GUIDE_TITLE == viewType) {
            return new GuideTitleHolder(context);
        } else if (VIEW_TYPE_GUIDE_LOAD_MORE == viewType) {
            return new GuideLoadMoreHolder(context);
        } else {
            // Any other value is a cell's view type, which NewsHolder uses to pick the news view.
            return new NewsHolder(context, viewType);
        }
    }

    public void onLoadGuideList(String lastOrder, List<UINewsGroup> groups) {
        // A null lastOrder marks a first page, so existing sessions are dropped; otherwise the new
        // groups are appended.
        if (lastOrder == null) {
            sessions.clear();
        }

        // Null groups stop paging at once. An empty list also stops paging through the size check
        // below, but it keeps the previous lastOrder.
        if (groups == null) {
            haveMore = false;
            notifyDataSetChanged();
            return;
        }

        // Only a full page allows more: 5 groups sets haveMore true, 4 sets it false.
        haveMore = groups.size() >= GUIDE_PAGE_SIZE;

        if (!groups.isEmpty()) {
            // The next page of groups continues after the last group's order value.
            this.lastOrder = groups.get(groups.size() - 1).getGroupListOrder();
        }

        for (UINewsGroup group: groups) {
            Session session = new Session(group);
            sessions.add(session);
        }
        notifyDataSetChanged();
    }

    public void onLoadGuideNews(String guideId, String lastOrder, List<UINews> newsList, IError error) {
        for (Session session: sessions) {
            // TextUtils.equals treats two nulls as equal, so a null guideId matches a session
            // whose id is null.
            if (!TextUtils.equals(guideId, session.getGuideId())) {
                continue;
            }

            // Clearing request re-enables the load-more click for this session, even when the load
            // failed.
            session.request = null;

            if (error == null) {
                session.onLoad(newsList);
            }
            // Only the first session with a matching id is updated.
            break;
        }
        notifyDataSetChanged();
    }

    public void setLoadGuideDelegate(LoadGuideDelegate loadGuideDelegate) {
        this.loadGuideDelegate = loadGuideDelegate;
    }

    /**
     * 分组标题，只显示标题
     */
    class GuideTitleHolder extends RecyclerView.ViewHolder {
        TextView tvName;

        public GuideTitleHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_topic_guide_title, null));
            tvName = (TextView) itemView.findViewById(R.id.tv_guide_name);
        }

        public void update(Session session) {
            // A null session shows an empty title.
            tvName.setText(session == null ? "" : session.getGuideName());
        }
    }

    /**
     * 新闻，显示新闻内容
     */
    class NewsHolder extends RecyclerView.ViewHolder {
        NewsListItem newsView;

        public NewsHolder(Context context, int viewType) {
            super(View.inflate(context, R.layout.list_item_search_news, null));
            newsView = NewsListItem.createNewsView((ViewStub) itemView.findViewById(R.id.vs_news_view), viewType);
        }

        public void update(Cell cell) {
            newsView.setNews(cell.getNews(), null, 0);
        }
    }

    /**
     * 查看更多，显示查看更多按钮，点击后加载该组的更多新闻
     */
    class GuideLoadMoreHolder extends RecyclerView.ViewHolder {
        Session session;

        public GuideLoadMoreHolder(Context context) {
            super(View.inflate(context, R.layout.list_item_topic_guide_load_more, null));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click starts a request only when none is pending for this session, which
                    // blocks duplicate page loads. The returned handle stays stored until
                    // onLoadGuideNews clears it.
                    if (session != null
                            && session.request == null
                            && loadGuideDelegate != null) {
                        session.request = loadGuideDelegate.loadGuideNews(session.getGuideId(), session.getLastOrder());
                    }
                }
            });
        }

        void update(Session session) {
            this.session = session;
        }
    }

    /**
     * 代表一组新闻的内部对象
     */
    class Session {
        String guideId;
        String guideName;
        String lastOrder;
        /**
         * Upper limit on the number of cells this session holds; zero or less means no limit.
         */
        int mAxCount;
        List<Cell> cellList = new ArrayList<>();//浏览列表
        ENCancelable request;

        public Session(UINewsGroup group) {
            this.guideId = group.getId();
            this.guideName = group.getName();
            mAxCount = group.getMaxNewsCount();
            onLoad(group.getNewsList());
        }

        public List<Cell> getCellList() {
            return cellList;
        }

        public String getGuideId() {
            return guideId;
        }

        public String getGuideName() {
            return guideName;
        }

        public String getLastOrder() {
            return lastOrder;
        }

        /**
         * Returns the adapter-wide haveMore flag, not a value kept per session.
         */
        public boolean isHaveMore() {
            return haveMore;
        }

        /**
         * 追加新闻列表
         * @param newsList 新闻列表
         */
        public void onLoad(List<UINews> newsList) {
            if (newsList == null) {
                newsList = new ArrayList<>();
            }

            // The sentinel is removed so that new cells follow the existing ones, and it can be
            // re-added at the end.
            cellList.remove(loadMoreCell);

            List<Cell> cells = Cell.newsList2Cells(newsList, ViewTypeAdapter.NORMAL);
            for (Cell cell : cells) {
                cellList.add(cell);
                // Adding stops at the limit: with mAxCount 7 and 5 cells held, only 2 cells from a
                // new page are added.
                if (mAxCount > 0 && cellList.size() == mAxCount) {
                    break;
                }
            }

            // A load-more row is offered only after a full page, and lastOrder becomes the last
            // news id used for the next request. With a limit of 5 and a full first page of 5, the
            // limit is reached, so no load-more cell is added.
            if (newsList.size() >= GUIDE_PAGE_SIZE) {
                lastOrder = newsList.get(newsList.size() - 1).getId();
                if (mAxCount > 0 && cellList.size() >= mAxCount) {
                    return;
                }
                cellList.add(loadMoreCell);
            }
        }
    }

    /**
     * Until onLoadGuideNews is called for that guide id, the session's request stays set and
     * further load-more clicks are ignored.
     */
    public interface LoadGuideDelegate {
        /**
         * 加载一组专题新闻
         * @param guideId 专题标识
         * @param lastOrder  一组新闻的排序值（用于翻页）
         * @return  加载请求
         */
        ENCancelable loadGuideNews(String guideId, String lastOrder);
    }
}
