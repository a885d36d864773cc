/*
 * Backs a horizontal list of blog accounts that shows at most the first ten entries and, when
 * there are more, appends one footer item that works as a stretchable "see more" handle. The
 * footer's width is an initial width plus a pull width, and its hint text can be held back while
 * an animation runs. Both values are pushed in from outside, and each change rebinds the last
 * position, where the footer sits. A click on the footer, or a call to triggerLoadMoreIfNeeded,
 * reaches the registered OnLoadMoreListener; a click on an account opens its blog home page.
 */
package com.drabetro.client.ui.oa;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.BlogEntity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.ViewUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * 水平列表适配器，支持加载更多的水平RecyclerView
 */
public class HorizontalOaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    
    private static final int MAX_DISPLAY_COUNT = 10;
    private List<BlogEntity> mAccounts = new ArrayList<>();
    /**
     * The rows actually bound: positions 0 to size-1 map straight onto this list, and the footer,
     * when shown, takes position size.
     */
    private List<BlogEntity> mDisplayAccounts = new ArrayList<>();
    private boolean mShowFooter = false;
    private String mLoadMoreText = "左滑查看更多";
    /**
     * Pull width in px, added on top of mInitialFooterWidth; it changes during a drag and on each
     * springback frame.
     */
    private int mFooterWidth = 0;
    private List<String> highlightWords;
    private OnLoadMoreListener mListener;
    /**
     * Only the latest request is kept, so a burst of changes during an animation ends as a single
     * text update.
     */
    private String mPendingLoadMoreText; // 待应用的文字（防抖用）
    private boolean mIsAnimating = false; // 是否正在动画中
    private int mInitialFooterWidth = 0; // 初始Footer宽度（dp转px后的值）

    // View Type 常量
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FOOTER = 1;
    
    public HorizontalOaAdapter(List<String> highlightWords) {
        this.highlightWords = highlightWords;
    }


    /**
     * Example: 15 accounts give 10 rows plus the footer, so getItemCount is 11; exactly 10
     * accounts give 10 rows and no footer.
     */
    public void setAccounts(List<BlogEntity> accounts) {
        this.mAccounts = accounts;
        mDisplayAccounts.clear();
        // 只显示前10条数据
        int displayCount = Math.min(accounts.size(), MAX_DISPLAY_COUNT);
        for (int i = 0; i < displayCount; i++) {
            mDisplayAccounts.add(accounts.get(i));
        }
        // 如果数据超过10条，显示Footer
        mShowFooter = accounts.size() > MAX_DISPLAY_COUNT;
        notifyDataSetChanged();
    }

    /**
     * 设置加载更多文字，带防抖机制
     */
    public void setLoadMoreText(String text) {
        // A request equal to the text already shown is dropped, so repeated calls during a drag do
        // not rebind the footer.
        if (!mLoadMoreText.equals(text)) {
            mPendingLoadMoreText = text;
            // 如果正在动画中，保存待更新的文字，等动画完成后再应用
            if (!mIsAnimating) {
                applyPendingTextChange();
            }
        }
    }

    /**
     * 应用待更新的文字（动画结束时调用）
     */
    private void applyPendingTextChange() {
        if (mPendingLoadMoreText != null) {
            mLoadMoreText = mPendingLoadMoreText;
            mPendingLoadMoreText = null;
            // Rebinds only the last position, where onBindViewHolder copies mLoadMoreText into the
            // hint view.
            notifyItemChanged(getItemCount() - 1);
        }
    }
    
    /**
     * 开始动画（禁用文字更新）
     */
    public void startAnimation() {
        mIsAnimating = true;
    }
    
    /**
     * 结束动画（启用文字更新，并应用待更新的文字）
     */
    public void finishAnimation() {
        // Clearing the flag first is what lets the queued text, and any later requests, apply at
        // once.
        mIsAnimating = false;
        // 应用待更新的文字
        if (mPendingLoadMoreText != null) {
            applyPendingTextChange();
        }
    }
    
    public interface OnLoadMoreListener {
        void onLoadMore();
    }


    /**
     * 更新Footer宽度
     */
    public void setFooterWidth(int width) {
        // Unchanged widths skip the rebind, so moves or frames that land on the same pixel value
        // cost nothing.
        if (mFooterWidth != width) {
            mFooterWidth = width;
            notifyItemChanged(getItemCount() - 1);
        }
    }
    
    /**
     * 设置初始Footer宽度
     */
    public void setInitialFooterWidth(int width) {
        mInitialFooterWidth = width;
        notifyItemChanged(getItemCount() - 1);
    }
    
    /**
     * 获取当前Footer宽度
     */
    public int getFooterWidth() {
        return mFooterWidth;
    }


    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mListener = listener;
        // The bound footer holder keeps its own listener reference, so it is rebound to pick up
        // the new one.
        if (mShowFooter) {
            notifyItemChanged(getItemCount() - 1);
        }
    }

    /**
     * 触发加载更多（供外部调用）
     */
    public void triggerLoadMoreIfNeeded() {
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    /**
     * 检查是否有 Footer（用于触摸监听）
     */
    public boolean hasFooter() {
        return mShowFooter;
    }

    @Override
    public int getItemViewType(int position) {
        if (mShowFooter && position == getItemCount() - 1) {
            return TYPE_FOOTER;
        }
        return TYPE_NORMAL;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(context).inflate(R.layout.horizontal_item_load_more, parent, false);
            // New footer views start at the initial width and the parent's full height; the pull
            // width is added later in onBindViewHolder.
            LoadMoreViewHolder holder = new LoadMoreViewHolder(view);
            // 设置初始宽度
            holder.container.setLayoutParams(new ViewGroup.LayoutParams(mInitialFooterWidth, ViewGroup.LayoutParams.MATCH_PARENT));
            // 设置监听器，不直接设置文字（由onBindViewHolder统一设置）
            holder.listener = mListener;
            return holder;
        } else {
            // 普通viewHolder
            View view = LayoutInflater.from(context).inflate(R.layout.oa_search_account_slide_item, parent, false);
            return new NormalViewHolder(view, this.highlightWords);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            LoadMoreViewHolder footerHolder = (LoadMoreViewHolder) holder;
            // 统一从 Adapter 获取文字（避免重复赋值）
            footerHolder.tvHint.setText(mLoadMoreText);
            footerHolder.listener = mListener;
            // 应用动态宽度（初始宽度 + 下拉宽度）
            int totalWidth = mInitialFooterWidth + mFooterWidth;
            // For example, 120 px initial plus a 90 px pull gives 210 px; layout params are reset
            // only when the width differs, which avoids needless layout passes.
            ViewGroup.LayoutParams lp = footerHolder.container.getLayoutParams();
            if (lp.width != totalWidth) {
                lp.width = totalWidth;
                footerHolder.container.setLayoutParams(lp);
            }
        } else {
            BlogEntity entity = mDisplayAccounts.get(position);
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;
            normalViewHolder.bindData(entity);
        }
    }

    @Override
    public int getItemCount() {
        return mDisplayAccounts.size() + (mShowFooter ? 1 : 0);
    }

    /**
     * 加载更多 ViewHolder
     */
    static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout container;
        public TextView tvHint;
        /**
         * Set by the adapter on creation and on every bind; when it is null, a click only records
         * the tracking event.
         */
        private OnLoadMoreListener listener;

        public LoadMoreViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.container);
            tvHint = itemView.findViewById(R.id.tvHint);
            // 点击容器加载更多
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onLoadMore();
                }
                ClickTracker.trackViewOnClick(v);
            });
        }
    }

    /**
     * 普通数据 ViewHolder
     */
    static class NormalViewHolder extends RecyclerView.ViewHolder {
        private List<String> highlightWords;

        public NormalViewHolder(@NonNull View itemView, List<String> highlightWords) {
            super(itemView);
            this.highlightWords = highlightWords;
        }

        public void bindData(BlogEntity entity) {
            // Replaced on every bind so a recycled row always opens the entity it currently shows.
            itemView.setOnClickListener(v -> {
                ActivityUtils.startBlogHomePageActivity(itemView.getContext(), new Intent(), entity.id);
                ClickTracker.trackViewOnClick(v);
            });

            ImageView ivAvatar = itemView.findViewById(R.id.ivBlogAvatar);
            TextView tvTitle = itemView.findViewById(R.id.tvTitle);
            TextView tvDesc = itemView.findViewById(R.id.tvDesc);

            // Caches the decoded image on disk, shows a default image while loading, and shows a
            // not-found image on failure.
            Glide.with(itemView.getContext())
                    .load(entity.avatar)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .placeholder(R.mipmap.icon_default_1_1)
                    .error(R.mipmap.icon_default_not_found_1_1)
                    .into(ivAvatar);

            tvTitle.setText(entity.name);
            tvDesc.setText(entity.introduce);
            // Only the title gets the search highlight; the description stays plain.
            ViewUtils.setContentHighLight(tvTitle, highlightWords);
        }
    }

}
