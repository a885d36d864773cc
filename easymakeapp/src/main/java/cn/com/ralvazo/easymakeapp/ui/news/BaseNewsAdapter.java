/*
 * Shows a mixed news list in a RecyclerView. Every row is a Cell whose view type picks the holder:
 * 100 is the banner, 1000 an activity title, 101 services, and any other value a news row styled
 * by that value. Load callbacks put cells into cellList. A first page, or a page with no nextId,
 * resets the list, keeps the banner on top and places the services cell. Later pages are just
 * appended. Subclasses give the news row layout and may configure news holders. No-interest clicks
 * and touch locking from the banner are passed on to listeners set from outside.
 */
package cn.com.ralvazo.easymakeapp.ui.news;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UITag;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.news.NewsListItem;
import cn.com.ralvazo.easymakeapp.view.news.NoInterestDialog;
import cn.com.ralvazo.widget.viewpager.ViewPagerLockTouchDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻列表的适配器（包含各种样式的新闻，可复用）
 */
public abstract class BaseNewsAdapter extends RecyclerView.Adapter implements NewsListLoader.OnLoadListener, NoInterestDialog.OnClickNoInterestListener, ViewPagerLockTouchDelegate {
    protected Context context;
    protected LayoutInflater inflater;

    protected Cell banner;
    protected Cell service;

    /**
     * Written by setNewsFusionTopic and not read anywhere in this class.
     */
    private Boolean mNewfusionmediatopic=false;

    private NoInterestDialog.OnClickNoInterestListener noInterestListener;
    protected ViewPagerLockTouchDelegate lockTouchDelegate;

    /**
     * Passed to each news row on bind; setChannelType sets it from the channel type.
     */
    protected int newsFlag;
    /**
     * 关键字
     */
    protected String keywords;

    protected List<Cell> cellList = new ArrayList<>();
    public boolean isFusionTopic=false;

    protected String channelType;

    /**
     * 添加或替换头条
     */
    public void addBanner(Cell cell) {
        // Takes out any earlier banner first, so repeated calls keep one banner, always at index
        // 0.
        cellList.remove(this.banner);
        this.banner = cell;
        cellList.add(0, banner);
        notifyDataSetChanged();
    }

    public void addService(Cell cell) {
        if (service != null) {
            cellList.remove(service);
        }

        this.service = cell;
        // With an empty list the cell is only stored; the first-page onLoad puts it in place later
        // through insertService.
        if (cellList.isEmpty()) return;
        insertService();

        notifyDataSetChanged();
    }

    public void attach(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
    }

    protected RecyclerView.ViewHolder createHolder(int viewType) {
        switch (viewType) {
            case 100:
                BannerHolder bannerHolder = new BannerHolder(inflater);
                // The holder is given this adapter as its delegate, so lock requests from the
                // banner's pager reach lockTouch below.
                bannerHolder.setViewPagerLockTouchDelegate(this);//viewpager的手势处理代理
                return bannerHolder;
            case 1000:
                return new ActivityTitleHolder(inflater);
            case 101:
                return new ServicesHolder(inflater);
            default:
                //根据不同列表，加载不同的新闻列表样式
                NewsHolder newsHolder = new NewsHolder(inflater.inflate(newsLayoutId(), null), this, viewType);

                initNewsHolder(newsHolder, viewType);

                return newsHolder;
        }
    }

    protected void initNewsHolder(NewsHolder holder, int viewType) {

    }

    protected abstract int newsLayoutId();

    /**
     * 获取单行数据block
     */
    public Cell getCell(int position) {
        // Returns null past the end instead of throwing, unlike getItemViewType.
        return position < cellList.size() ? cellList.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return cellList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return cellList.get(position).getViewType();
    }

    public boolean onClickNoInterest(UINews news, List<UITag> tags) {
        if (noInterestListener != null) {
            return noInterestListener.onClickNoInterest(news, tags);
        }

        // With no listener set, returns true.
        return true;
    }

    @Override
    public void lockTouch(ViewPager childVp, boolean lock) {
        // Does nothing until a delegate is set.
        if (lockTouchDelegate != null) lockTouchDelegate.lockTouch(childVp, lock);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Log.d("viewType", "onCreateViewHolder: ");
        return createHolder(viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof NewsHolder) {
            ((NewsHolder) holder).update(position, cellList.get(position), keywords, newsFlag);
        } else if (holder instanceof BannerHolder) {
            ((BannerHolder) holder).setBanner(cellList.get(position));
        } else if (holder instanceof ServicesHolder) {
            ((ServicesHolder) holder).setServices(cellList.get(position));
        } else if (holder instanceof ActivityTitleHolder) {
            ((ActivityTitleHolder) holder).update(cellList.get(position));
        }
    }

    public void onLoadCache(List<Cell> cells) {
        // Cache is applied only to an empty list, so cached cells never mix with loaded ones. It
        // does not add the services cell.
        if (!cellList.isEmpty()) return;

        if (cells != null && !cells.isEmpty()) {
            cellList.addAll(cells);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onLoad(String nextId, List<Cell> cellList) {
        // A null nextId means the list restarts, so the old cells are dropped and the banner is
        // put back on top.
        if (nextId == null) {
            this.cellList.clear();
            if (this.banner != null) {
                this.cellList.add(banner);
            }
        }
        if (cellList != null && !cellList.isEmpty()) {
            this.cellList.addAll(cellList);
        }
        if (nextId == null) insertService();
        notifyDataSetChanged();
    }

    /**
     * Places the services cell near the seventh row. It counts 6 rows and adds one for each banner
     * or activity title among them. Example: [banner, 9 news] with size 10 gives i = 7, so the
     * cell goes in at index 7. If the row before that spot is type 1000 or 7, the cell moves past
     * the run of type-7 rows that follows. If the list is short (i ≥ size), it is appended.
     */
    void insertService() {
        if (service == null) return;
        // Removing first means a second call moves the cell and does not add a copy.
        cellList.remove(service);
        if (cellList.isEmpty()) return;

        int i = 6, size = cellList.size();
        for (int k = 0; k < i &&  k < cellList.size(); k++) {
            Cell cell = cellList.get(k);
            if (cell.getViewType() == 100 || cell.getViewType() == 1000) {
                i += 1;
            }
        }

        if (i < size ) {
            if (i > 0 ) {
                int vt = cellList.get(i - 1).viewType;
                if(vt== 1000|| vt== 7) {
                    for (; i < size && cellList.get(i).viewType == 7; i++);
                }
            }

            size = i;
        }
        cellList.add(size, service);
    }


    protected static class NewsHolder extends RecyclerView.ViewHolder {
        public NewsListItem newsView;

        public NewsHolder(View itemView, NoInterestDialog.OnClickNoInterestListener listener, int styleType) {
            super(itemView);
            // The style type decides which news view is created from the row's ViewStub.
            newsView = NewsListItem.createNewsView((ViewStub) itemView.findViewById(R.id.vs_news_view), styleType);
            newsView.setNoInterestListener(listener);
        }

        public void update(int position, Cell cell, String keyword, int newsFlag) {
            newsView.setNews(cell.getNews(), keyword,newsFlag);
            // Gives the row its position so the view can mark where it is in the list.
            newsView.setListFlag(position);
        }
    }

    protected static class ActivityTitleHolder extends RecyclerView.ViewHolder {
        TextView tvActiveTitle;

        public ActivityTitleHolder(LayoutInflater inflater) {
            super(inflater.inflate(R.layout.list_item_news_activity_title, null));
            tvActiveTitle = (TextView) itemView.findViewById(R.id.tv_active_title);
        }

        public void update(Cell cell) {
            UINews news = cell.getNews();
            if (news != null) {
                tvActiveTitle.setText(news.getTitle());
            }
        }
    }


    public void removeNews(UINews news) {
        int idx = -1;
        for (int i = 0; i < cellList.size(); i++) {
            // Matches by reference and only the first match counts; an equal but different object
            // is not found.
            if (cellList.get(i).getNews() == news) {
                idx = i;
                break;
            }
        }
        if (idx >= 0) {
            notifyItemRemoved(idx);
            cellList.remove(idx);
        }
    }
    public void setNoInterestListener(NoInterestDialog.OnClickNoInterestListener noInterestListener) {
        this.noInterestListener = noInterestListener;
    }

    public void setLockTouchDelegate(ViewPagerLockTouchDelegate lockTouchDelegate) {
        this.lockTouchDelegate = lockTouchDelegate;
    }

    /**
     * 设置新闻标识
     * @param newsFlag
     */
    public void setNewsFlag(int newsFlag) {
        this.newsFlag = newsFlag;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setNewsFusionTopic(boolean newmediatopic){
        this.mNewfusionmediatopic=newmediatopic;
    }

    public void setNewFusionMediaTopicFlay(boolean newflay){
        this.isFusionTopic=newflay;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
        // The flag is chosen in this order: toutiao channels get TOUTIAO_FLAG; gongzuoshi or
        // JYHome channels get HOME_JINYUN_FLAG; all others get NORMAL_FLAG. This overwrites any
        // value set earlier by setNewsFlag.
        newsFlag = ChannelModel.get().getChannelType().isToutiao(channelType) ? NewsListItem.TOUTIAO_FLAG
                : (ChannelModel.get().getChannelType().isGongzuoshi(channelType) || ChannelModel.get().getChannelType().isJYHome(channelType) ? NewsListItem.HOME_JINYUN_FLAG : NewsListItem.NORMAL_FLAG);
    }
}
