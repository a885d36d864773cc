/*
 * Shows a video news item as a video player at the top and a RecyclerView fed by
 * VideoDetailAdapter below it. It overrides hooks of NewsDetailActivity: setupLayout builds the
 * views and updateDetail fills the player and adapter from mNews. onInteractRequest writes follow
 * changes for the news' account back into mNews and rebinds the visible account row. The adapter
 * holds this same News object, so state set here is read whenever rows are bound.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.model.data.root.InteractBean;
import cn.com.ralvazo.jinyunechuang.model.request.cms.InteractRequest;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;
import cn.com.ralvazo.jinyunechuang.widget.news.NewsVideoPlayer;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import fm.jiecao.jcvideoplayer_lib.NetWorkTipDelegate;

import java.util.List;

public class VideoNewsActivity extends NewsDetailActivity {
    private NewsVideoPlayer videoPlayer;
    private RecyclerView mRvContent;
    private VideoDetailAdapter mAdatper;
    private LinearLayoutManager layoutManager;

    /**
     * Only the news id goes into the intent, under the base class's EXTRA_NEWS_ID key.
     */
    public static void startMe(Context context, News news) {
        Intent intent = new Intent(context, VideoNewsActivity.class);
        intent.putExtra(EXTRA_NEWS_ID, news.getNewsId());
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_video_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        videoPlayer = (NewsVideoPlayer) findViewById(R.id.videoplayer);
        // The player height keeps a 424:750 ratio to the screen width with integer division, so a
        // 1080px-wide screen gives 1080 * 424 / 750 = 610.
        videoPlayer.getLayoutParams().height = (getResources().getDisplayMetrics().widthPixels * 424) / 750;
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);
        // Default params are full width and wrapped height, so the adapter's rows, created without
        // layout params, span the list width instead of shrinking to their content.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mRvContent.setLayoutManager(layoutManager);
        mAdatper = new VideoDetailAdapter(this);
        mRvContent.setAdapter(mAdatper);


        CategoryMananger.getInstance().registListener(this);
        videoPlayer.setNetWorkTipDelegate(new NetWorkTipDelegate() {
            @Override
            public boolean checkNotNetwork() {
                // Shows a message and returns false when there is no connection, and returns true
                // otherwise.
                if (!DeviceUtils.isNetworkConnection(VideoNewsActivity.this)) {
                    showMessage(getString(R.string.err_not_netwok));
                    return false;
                }

                return true;
            }

            @Override
            public void showNoWifi(View.OnClickListener okListener, View.OnClickListener noListener) {
                // Only the confirm listener is passed on, and the decline listener goes unused.
                checkWifi(okListener);
            }
        });
    }

    @Override
    protected void updateDetail() {
        // Nothing happens while mNews is null.
        if (mNews != null) {
            videoPlayer.setVisibility(View.VISIBLE);
            mAdatper.setNews(mNews);
            String videoUrl = null;
            String imageUrl = null;
            List<News.Video> videoList = mNews.getVideos();
            // Only the first video is played. The thumbnail is the first picture of the big type,
            // or a default drawable when there is none.
            if (videoList != null && !videoList.isEmpty()) {
                News.Video video = videoList.get(0);
                videoUrl = video.getVideooUrl();
            }
            List<News.Pic> pics = mNews.getPics();
            if (pics != null) {
                for (News.Pic pic : pics) {
                    if (News.PIC_TYPE_BIG == pic.picType) {
                        imageUrl = pic.getPicUrl();
                        break;
                    }
                }
            }
            videoPlayer.setUp(videoUrl, 0, "");

            if (TextUtils.isEmpty(imageUrl)) {
                ImageLoadKits.loadImage(this, R.drawable.default_video_image, videoPlayer.thumbImageView);
            } else {
                ImageLoadKits.loadImage(this, imageUrl, videoPlayer.thumbImageView, R.drawable.default_video_image, true);
            }
        }
    }

    @Override
    protected void updateInteraction() {

    }

    @Override
    public void onInteractRequest(InteractBean bean) {
        super.onInteractRequest(bean);
        // Reacts only to follow changes on this news' account, where both the object key and the
        // id must match.
        if (mNews != null && TextUtils.equals("jcAcount", bean.getObject()) && TextUtils.equals(mNews.getJcAccountId(), bean.getObjectId())) {
            mNews.setGuanzhu(InteractRequest.SET_YES == bean.getSet());
            // Only attached children are checked, so an account row off screen is not touched here
            // but reads the updated mNews when next bound. The loop stops at the first account
            // holder, since the adapter puts one only at position 1.
            int count = layoutManager.getChildCount();
            for (int i = 0; i < count; i++) {
                View view = layoutManager.getChildAt(i);
                RecyclerView.ViewHolder holder = mRvContent.getChildViewHolder(view);
                if (holder instanceof VideoDetailAdapter.JCAccountHolder) {
                    ((VideoDetailAdapter.JCAccountHolder) holder).upcdateContent();
                    break;
                }
            }
        }
    }
}
