/*
 * Builds the scrolling body under a video news item from one News object. Position 0 is a detail
 * row. An account row comes next when the news belongs to an account, then a "related" title row,
 * then one row per related news. getItemCount, getItemViewType and getRelateNews must agree on
 * this order, because each works out a row's role from its position and the account flag alone.
 * setNews swaps in a whole new list, and the holders read the shared mNews when bound, so changes
 * made to that object appear on the next bind.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.AppConfigManager;
import cn.com.ralvazo.jinyunechuang.model.data.AppSetting;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.tools.UIKits;
import cn.com.ralvazo.jinyunechuang.widget.news.RightImageNews;
import cn.com.ralvazo.jinyunechuang.widget.news.UINewsDelegate;

import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * This is the same object the caller passes to setNews, not a copy. Holders read it at bind
     * time, and null gives an empty list.
     */
    private News mNews;
    /**
     * onCreateViewHolder treats any type other than the first three as a related row.
     */
    static final int VIEW_TYPE_DETAIL = 1;
    static final int VIEW_TYPE_JC_ACCOUNT = 2;
    static final int VIEW_TYPE_RELATE_TITLE = 3;
    static final int VIEW_TYPE_RELATE = 4;

    public VideoDetailAdapter(Context context) {
        mContext = context;
    }

    public void setNews(News news) {
        this.mNews = news;
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        int res = VIEW_TYPE_RELATE;
        if (position == 0) {
            res = VIEW_TYPE_DETAIL;
        } else {
            // index counts rows after the detail row. When there is an account row, it is the
            // first of these, so index is shifted down before testing for the title. With an
            // account, position 2 gives index 1, then 0, which is the title row. Position 3 ends
            // at 1 and stays a related row.
            int index = position - 1;
            if (mNews.isJinyunAcount()) {
                if (index == 0) {
                    return VIEW_TYPE_JC_ACCOUNT;
                }
                index--;
            }
            if (!mNews.getRelatedNews().isEmpty()) {

            }
            if (index == 0) {
                res = VIEW_TYPE_RELATE_TITLE;
            }
        }
        return res;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Views are inflated with no parent, so they carry no RecyclerView layout params, and the
        // layout manager's default params decide their size.
        if (VIEW_TYPE_DETAIL == viewType) {
            return new DetailHolder(View.inflate(mContext, R.layout.item_video_news_detail, null));
        } else if (VIEW_TYPE_JC_ACCOUNT == viewType) {
            return new JCAccountHolder(View.inflate(mContext, R.layout.item_video_jc_account, null));
        } else if (VIEW_TYPE_RELATE_TITLE == viewType) {
            return new RelatedTitleHolder(new FrameLayout(mContext));
        } else {
            return new RelateHodler();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RelatedTitleHolder needs no binding because its content is fixed when it is built.
        if (holder instanceof DetailHolder){
            DetailHolder dh = (DetailHolder) holder;
            dh.upcdateContent();
        } else if (holder instanceof JCAccountHolder) {
            JCAccountHolder jh = (JCAccountHolder) holder;
            jh.upcdateContent();
        } else if (holder instanceof RelateHodler) {
            RelateHodler rh = (RelateHodler) holder;
            rh.upcdateContent(getRelateNews(position));
            // Hides the divider on the last row only. With no account and 3 related items the
            // count is 5, so position 4 shows no line.
            rh.line.setVisibility(position < getItemCount() - 1 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Maps a row position to its related item: subtracting 2 skips the detail and title rows, and
     * one more is taken off for the account row. With an account, position 3 gives 3 - 2 - 1 = 0,
     * the first related news. Returns null when there is no news, no related list or the index
     * runs past the list.
     */
    News getRelateNews(int position) {
        News news = null;
        final int index = position - 2;
        if (mNews != null) {
            List<News> relates = mNews.getRelatedNews();
            if (relates != null && !relates.isEmpty()) {
                int i = index;
                if (mNews.isJinyunAcount()) {
                    i--;
                }
                if (i < relates.size()) {
                    news = relates.get(i);
                }
            }
        }
        return news;
    }

    @Override
    public int getItemCount() {
        // Counts the detail row, the account row if any, and a title row plus one row per related
        // item when the list is non-null. An empty list still yields a title row. An account plus
        // 2 related items gives 1 + 1 + 3 = 5.
        int count = 0;
        if (mNews == null) {
            count = 0;
        } else {
            count = 1;
            if (mNews.isJinyunAcount()) {
                count++;
            }
            if (mNews.getRelatedNews() != null) {
                count += mNews.getRelatedNews().size() + 1;
            }
        }

        return count;
    }

    class DetailHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;

        public DetailHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvTime = (TextView) itemView.findViewById(R.id.tv_time);

            // The disclaimer text is taken from the app config once, when the holder is created.
            // When it is missing or empty, the layout's own text stays.
            TextView tvMianze = (TextView) itemView.findViewById(R.id.tv_mianze);
            AppSetting config = AppConfigManager.getInstance().getConfig();
            if (config != null && !TextUtils.isEmpty(config.getEscape())) {
                tvMianze.setText(config.getEscape());
            }
        }

        public void upcdateContent() {
            if (mNews != null) {
                tvTitle.setText(mNews.getTitle());
                // Account news shows only the formatted date, while other news appends the source
                // after two spaces.
                if (mNews.isJinyunAcount()) {
                    tvTime.setText(CommonUtils.formatTime(mNews.getPubDate()));
                } else {
                    tvTime.setText(CommonUtils.formatTime(mNews.getPubDate()) + "  " + mNews.getSource());
                }
            }
        }
    }

    class JCAccountHolder extends RecyclerView.ViewHolder {
        ImageView ivJCIcon;
        TextView tvJCName;
        View btnGuanzhu;

        public JCAccountHolder(View itemView) {
            super(itemView);
            ivJCIcon = (ImageView) itemView.findViewById(R.id.iv_jca_icon);
            tvJCName = (TextView) itemView.findViewById(R.id.tv_jca_name);
            btnGuanzhu = itemView.findViewById(R.id.btn_guanzhu);
        }

        /**
         * Reads the icon, name and follow state from mNews on every call, so the activity can
         * rebind this holder after changing that state.
         */
        public void upcdateContent() {
            ImageLoadKits.loadImage(mContext, mNews.getJcAccountIcon(), ivJCIcon, R.drawable.default_jc_account, true);
            tvJCName.setText(mNews.getJcAccountName());
            btnGuanzhu.setSelected(mNews.isGuanzhu());
            // The click does not change the selected state. It asks the delegate for the opposite
            // of the current state, and the button changes only when the holder is bound again.
            btnGuanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When the Context is not a delegate, the click does nothing.
                    if (mContext instanceof UINewsDelegate) {
                        UINewsDelegate delegate = (UINewsDelegate) mContext;
                        delegate.focusJcAccount(mNews.getJcAccountId(), !btnGuanzhu.isSelected());
                    }
                }
            });
        }
    }

    /**
     * Builds the title row in code: centred bold grey text with a 1px line stretching out from
     * each side.
     */
    class RelatedTitleHolder extends RecyclerView.ViewHolder {
        public RelatedTitleHolder(View itemView) {
            super(itemView);
            FrameLayout fl = (FrameLayout) itemView;
            fl.setBackgroundColor(Color.WHITE);
            // Padding is 15dp on the left, top and right, with none at the bottom.
            fl.setPadding(UIKits.dip2Px(mContext, 15), UIKits.dip2Px(mContext, 15), UIKits.dip2Px(mContext, 15), 0);

            RelativeLayout layout = new RelativeLayout(mContext);
            fl.addView(layout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            TextView tv = new TextView(mContext);
            // The id must be set before the side lines are added, because their LEFT_OF and
            // RIGHT_OF rules refer to it.
            tv.setId(R.id.tv_relate);
            tv.setTextSize(14);
            tv.setTextColor(0xff999999);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            tv.setText(R.string.jy_related_recommend);

            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.CENTER_IN_PARENT);
            lp.leftMargin = UIKits.dip2Px(mContext, 10);
            lp.rightMargin = UIKits.dip2Px(mContext, 10);
            layout.addView(tv, lp);

            View left = new View(mContext);
            left.setBackgroundColor(ContextCompat.getColor(mContext, R.color.day_base_line));
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.addRule(RelativeLayout.LEFT_OF, R.id.tv_relate);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            layout.addView(left, lp);

            View right = new View(mContext);
            right.setBackgroundColor(ContextCompat.getColor(mContext, R.color.day_base_line));
            lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_relate);
            lp.addRule(RelativeLayout.CENTER_VERTICAL);
            layout.addView(right, lp);
        }
    }

    /**
     * A related row is a RightImageNews in mode 1 above a 0.5dp divider inset by margin_3 on both
     * sides. onBindViewHolder shows or hides that divider.
     */
    class RelateHodler extends RecyclerView.ViewHolder {
        RightImageNews newsView;
        View line;

        public RelateHodler() {
            super(new LinearLayout(mContext));
            LinearLayout root = (LinearLayout) itemView;
            root.setBackgroundColor(Color.WHITE);
            root.setOrientation(LinearLayout.VERTICAL);

            newsView = new RightImageNews(mContext);
            newsView.setMode(1);
            root.addView(newsView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            line = new View(mContext);
            line.setBackgroundColor(ContextCompat.getColor(mContext, R.color.day_base_line));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIKits.dip2Px(mContext, 0.5f));
            lp.leftMargin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_3);
            lp.rightMargin = mContext.getResources().getDimensionPixelSize(R.dimen.margin_3);
            root.addView(line, lp);
        }

        public void upcdateContent(News news) {
            // A null item leaves the view as it is, so a recycled holder keeps its previous
            // content.
            if (news != null) {
                newsView.setNews(news);
            }
        }
    }
}
