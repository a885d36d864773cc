/*
 * Fills the bottom strip of a news list item from a UINews. getNewsBottomBar returns null when an
 * item view has no strip; otherwise the constructor binds the required views with ButterKnife.
 * setNews picks the source text, date, tag icon and the visibility of each part from the list
 * type, the item flags, the parent channel and the small tag. The media channel type and the click
 * listener must be set before setNews to take effect.
 */
package cn.com.ralvazo.easymakeapp.view.news;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsInteractive;
import cn.com.ralvazo.appmodel.news.bean.UINewsParent;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.TextKits;
import cn.com.ralvazo.widget.tools.ViewKits;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsBottomBar {

    @BindView(R.id.iv_news_list_source_icon)
    ImageView mIvSourceIcon;
    @BindView(R.id.tv_news_list_source)
    TextView mTvSource;
    @BindView(R.id.ll_praise_num)
    View mPraiseNumView;
    @BindView(R.id.tv_news_list_praise_num)
    TextView mTvPraiseNum;
    @BindView(R.id.iv_not_interest_news)
    View mBtnNotInterest;
    @BindView(R.id.tv_news_list_ts_gentie)
    TextView tv_news_list_ts_gentie;

    /**
     * Found with findViewById rather than bound, so layouts without these ids leave them null;
     * setNews null-checks mIvTag and mTvPublishDate before use.
     */
    ImageView mIvTag;
    TextView mTvPlayTime;
    TextView mTvPublishDate;
    private boolean mNewBottomBarChannnelTypeMedia = false;
    View rootView;

    private View.OnClickListener showMoreDialogListener;

    public NewsBottomBar(View rootView) {
        super();
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
        mIvTag = (ImageView) rootView.findViewById(R.id.iv_news_list_tag);
        mTvPlayTime = (TextView) rootView.findViewById(R.id.news_item_play_times);
        mTvPublishDate = (TextView) rootView.findViewById(R.id.tv_news_publish_date);
    }

    public static NewsBottomBar getNewsBottomBar(View rootView) {
        View bottomBar = rootView.findViewById(R.id.layout_news_list_bottom);
        if (bottomBar == null) {
            return null;
        } else {
            return new NewsBottomBar(bottomBar);
        }
    }

    /**
     * True only when every bit of mask is set: flags 0b0110 with mask 0b0100 gives true, with mask
     * 0b0011 gives false.
     */
    boolean checkFlag(int flags, int mask) {
        return (flags & mask) == mask;
    }

    public void setNewBottomBarChannnelType(boolean mNewBottomBarChannnelType) {
        this.mNewBottomBarChannnelTypeMedia = mNewBottomBarChannnelType;
    }

    public void setNews(UINews news, String highlightText, int flags) {
        if (news == null) {
            return;
        }

        // List types 5 and 6 hide the praise block; any other type shows it and expects a non-null
        // interactive.
        if (news.getUIListType() == 6
                || news.getUIListType() == 5) {
            mPraiseNumView.setVisibility(View.GONE);
        } else {
            mPraiseNumView.setVisibility(View.VISIBLE);
            UINewsInteractive interactive = news.getInteractive();
            mTvPraiseNum.setText(TextKits.formatCommentCount(interactive.getPraiseCount()));
        }

        checkFlag(flags, NewsListItem.FLAG_NO_SHOW_SOURCE);
        mTvSource.setVisibility(View.VISIBLE);
        UINewsParent parent = news.getParent();
        // With FLAG_SHOW_PUBDATE the source icon is hidden, and the publish date, read as a
        // millisecond timestamp, is shown as year-month-day.
        if (checkFlag(flags, NewsListItem.FLAG_SHOW_PUBDATE)) {
            mIvSourceIcon.setVisibility(View.GONE);
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            if (mTvPublishDate != null) {
                mTvPublishDate.setVisibility(View.VISIBLE);
                mTvPublishDate.setText(sdf.format(new Date(news.getPublishDate())));
            }
        } else {
            if (mTvPublishDate != null) {
                mTvPublishDate.setVisibility(View.GONE);
            }

            // Otherwise the icon is hidden only when FLAG_JINYUN_ICON is set and the channel has
            // no icon; in every other case its visibility stays as a previous setNews left it,
            // which matters when the view is reused.
            if (checkFlag(flags, NewsListItem.FLAG_JINYUN_ICON) &&
                    TextUtils.isEmpty(parent.getChannelIcon())) {
                mIvSourceIcon.setVisibility(View.GONE);
            }
        }

        // The source label is the channel name, or without FLAG_SHOW_CHANNEL_NAME the TS channel
        // name, with highlightText marked in the search highlight colour.
        if (checkFlag(flags, NewsListItem.FLAG_SHOW_CHANNEL_NAME)) {
            mTvSource.setText(TextKits.getHighLightText(parent.getChannelName(),
                    highlightText, ContextCompat.getColor(rootView.getContext(), R.color.high_light_search)));
        } else {
            mTvSource.setText(TextKits.getHighLightText(parent.getTSChannelName(),
                    highlightText, ContextCompat.getColor(rootView.getContext(), R.color.high_light_search)));
        }

        if (mIvTag != null) {
            String smallTag = news.getSmallTag();
            mIvTag.setVisibility(View.VISIBLE);
            mBtnNotInterest.setVisibility(View.VISIBLE);
            // Each known small tag picks a tag drawable, and top also hides the not-interest
            // button; an unknown or null tag hides the tag view.
            if (TextUtils.equals("top", smallTag)) {
                mIvTag.setImageResource(R.drawable.tag_top);
                mBtnNotInterest.setVisibility(View.INVISIBLE);
            } else if (TextUtils.equals("special", smallTag)) {
                mIvTag.setImageResource(R.drawable.tag_topic);
            } else if (TextUtils.equals("advertise", smallTag)) {
                mIvTag.setImageResource(R.drawable.tag_ad);
            } else if (TextUtils.equals("live", smallTag)) {
                mIvTag.setImageResource(R.drawable.tag_live);
            } else {
                mIvTag.setVisibility(View.GONE);
            }
        }

        // The listener is reattached on every call, so a listener set after setNews is not applied
        // until the next call.
        mBtnNotInterest.setOnClickListener(showMoreDialogListener);
        if (mBtnNotInterest.getVisibility() == View.VISIBLE) {
            // A visible button is hidden unless FLAG_SHOW_NOT_INTEREST is set and the news has
            // tags.
            if (!checkFlag(flags, NewsListItem.FLAG_SHOW_NOT_INTEREST) || news.getTags() == null) {
                mBtnNotInterest.setVisibility(View.INVISIBLE);
            }
        }
        // Media channel mode shows the date with hours and minutes at 14sp, and a comment count of
        // 12 is rendered as "12跟帖"; a count of zero or less hides the label but keeps its space.
        if (mNewBottomBarChannnelTypeMedia) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (mTvPublishDate != null) {
                mTvPublishDate.setVisibility(View.VISIBLE);
                mTvPublishDate.setText(sdf.format(new Date(news.getPublishDate())));
                mTvPublishDate.setTextSize(14);
                mTvPublishDate.setPadding(10, 0, 0, 0);
            }
            mTvSource.setTextColor(rootView.getContext().getResources().getColor(R.color.textColor_actionBar_button));
            mTvSource.setTextSize(14);

            int tsCommentCount = news.getCommentCount();
            if (news.getCommentCount() > 0) {
                tv_news_list_ts_gentie.setVisibility(View.VISIBLE);
                tv_news_list_ts_gentie.setText(tsCommentCount + "跟帖");
            } else {
                tv_news_list_ts_gentie.setVisibility(View.INVISIBLE);
            }
        }

        if (mBtnNotInterest.getVisibility() == View.VISIBLE) {
            mBtnNotInterest.setVisibility(View.INVISIBLE);
        }
        if (mPraiseNumView.getVisibility() == View.VISIBLE) {
            mPraiseNumView.setVisibility(View.INVISIBLE);
        }


    }

    public void setShowMoreDialogListener(View.OnClickListener listener) {
        this.showMoreDialogListener = listener;
    }

    public void setSourceMaxWidth(int width) {
        // width is in dp and is converted to device pixels before it caps the source label.
        mTvSource.setMaxWidth(ViewKits.dip2Px(rootView.getContext(), width));
    }

    public void updatePraiseNum(int count) {
        mTvPraiseNum.setText(TextKits.formatCommentCount(count));
    }


}
