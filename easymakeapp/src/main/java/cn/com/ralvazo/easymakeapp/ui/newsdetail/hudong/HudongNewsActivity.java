/*
 * Shows a news item as a detail page, with a video player on top and a swipeable pager below, on
 * top of the load cycle in BaseNewsDetailActivity. The startMe overloads build the intent through
 * createIntent from a Context or a Fragment; when no channel name is passed, it is taken from the
 * news item's parent. The base class drives loading: startLoadNews hides the content and starts
 * the spinner, then onLoadNewsOk or onLoadNewsFail settles the loading view. On success the news
 * decides whether comments are allowed, which sets how many pages MyAdapter offers, and the video
 * is prepared and started.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail.hudong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.appmodel.news.bean.UINewsMedia;
import cn.com.ralvazo.appmodel.news.bean.UIVideo;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.ui.BaseFragment;
import cn.com.ralvazo.easymakeapp.ui.newsdetail.BaseNewsDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.indicator.ColorIndicator;

public class HudongNewsActivity extends BaseNewsDetailActivity implements HudongAbsFragment.AbsDelegate {

    /**
     * Read by MyAdapter.getCount and set from the loaded news before the adapter is attached, so
     * the chat page exists only when comments are allowed.
     */
    boolean allowComment;
    @BindView(R.id.videoView) HuDongVideoView mVideoView;
    @BindView(R.id.indicator) ColorIndicator mIndicator;
    @BindView(R.id.ll_content) View mContentView;
    @BindView(R.id.viewpager) ViewPager mViewPager;
    @BindView(R.id.iv_loading) LoadingImageView mLoading;

    public static void startMe(Context context, UINews news) {
        Intent intent = createIntent(context, HudongNewsActivity.class, news.getParent().getChannelName(), news);
        context.startActivity(intent);
    }

    public static void startMe(Context context, String channelName, UINews news) {
        Intent intent = createIntent(context, HudongNewsActivity.class, channelName, news);
        context.startActivity(intent);
    }

    public static void startMe(Fragment fragment, UINews news) {
        Intent intent = createIntent(fragment.getContext(),
                HudongNewsActivity.class, news.getParent().getChannelName(), news);
        fragment.startActivity(intent);
    }

    public static void startMe(Fragment fragment, String channelName, UINews news) {
        Intent intent = createIntent(fragment.getContext(),
                HudongNewsActivity.class, channelName, news);
        fragment.startActivity(intent);
    }

    public void clickBack(View v) {
        finish();
    }

    @Override protected int contentLayoutId() {
        return R.layout.activity_hudong_news;
    }

    @Override protected String getCommentHint() {
        return "说两句吧...";
    }

    @Override protected String commentSuccessTip() {
        return "发送成功，请等待审核";
    }

    @Override protected void setupLayout(Bundle savedInstanceState) {
        // Height is width × 424 / 750 with the multiply done first, because 424 / 750 alone is 0
        // in integer math; a 1080-pixel-wide screen gives 457920 / 750 = 610.
        mVideoView.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 424 / 750;
        mLoading.setClickReloadListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                requestNewsDetail();
            }
        });
        MediaKits.stopAudio();
    }

    @Override protected void onLoadNewsOk(UINews news) {
        // A null result is treated like a failed load, and the content stays hidden.
        if (news == null) {
            mLoading.loadError();
            return;
        }
        mLoading.loadComplete();
        mContentView.setVisibility(View.VISIBLE);
        operationBar.showComment(getCommentHint());

        // Must be set before setAdapter below, because the pager reads getCount as soon as it
        // receives the adapter.
        allowComment = news.allowComment();
        UINewsMedia uiNewsMedia = news.getMedias();
        UIVideo uiVideo = uiNewsMedia.getFirstVideo();
        // Without a video the player is not set up, but the cover image is still loaded and
        // startPlay is still called.
        if (uiVideo != null) {
            mVideoView.setUp(uiVideo.getUrl(), 1, "");
        }
        ImageLoadKits.loadImage(this, uiNewsMedia.getVideoPic(), mVideoView.thumbImageView, R.drawable.def_big_video, true);
        // A new adapter is made on each successful load, and the indicator is attached after it so
        // that it sees the final page count.
        mViewPager.setAdapter(new MyAdapter());
        mIndicator.attachViewPager(mViewPager);
        mVideoView.startPlay();
    }

    @Override protected void onLoadNewsFail(IError error) {
        mLoading.loadError();
    }

    @Override protected void reloadNewsOk(UINews news) {

    }

    @Override protected void startLoadNews() {
        // INVISIBLE rather than GONE keeps the content's layout space while the spinner runs;
        // onLoadNewsOk makes the content visible again.
        mLoading.startLoading();
        mContentView.setVisibility(View.INVISIBLE);
    }

    /**
     * Part of HudongAbsFragment.AbsDelegate; returns the mNews field kept by the base class.
     */
    @Override public UINews getNews() {
        return mNews;
    }

    @Override public void goDiscusstop() {
    }

    /**
     * Page 0 is the summary fragment, and page 1, present only when allowComment is true, is the
     * comment fragment for newsId. Titles follow the same positions, and any position other than 0
     * gets the second title.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter() {
            super(getSupportFragmentManager());
        }

        @Override
        public int getCount() {
            return allowComment ? 2 : 1;
        }

        @Override
        public Fragment getItem(int position) {
            if(position == 0) {
                return BaseFragment.newInstance(HudongAbsFragment.class, "HudongAbsFragment");
            } else {
                return HudongCommentFragment.create(newsId);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            if(position == 0) {
                return "简介";
            }
            return "聊天";
        }
    }
}
