/*
 * Binds one news item to a list row with an inline video player whose thumbnail is the item's big
 * picture. setupLayout sizes the player to the screen width, registers this view as the player's
 * controls-visibility listener and installs a network check. updateContent reads the inherited
 * mNews and hands the first video's URL and the title to the player. The duration badge is shown
 * on each bind and hidden by setAllControlsVisible once the player hides its thumbnail, so the
 * badge stays over the still cover only.
 */
package cn.com.ralvazo.jinyunechuang.widget.news;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.UIDialogDelegate;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.ImageLoadKits;

import fm.jiecao.jcvideoplayer_lib.NetWorkTipDelegate;

import java.util.List;

public class VideoNews extends NewsItemView implements NewsVideoPlayer.OnControlsVisible, View.OnClickListener {

    private NewsVideoPlayer videoplayer;
    private TextView mTvDuration;
    private TextView mTvCategoryName;
    private TextView mTvPlayCount;
    private View mDurationView;
    private View mBtnMore;

    public VideoNews(Context context) {
        super(context);
    }

    public VideoNews(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoNews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoNews(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_video_news;
    }

    @Override
    protected void setupLayout(Context context) {
        videoplayer = findViewById(R.id.videoplayer);
        int w = getResources().getDisplayMetrics().widthPixels;
        // Uses the same 750:424 ratio as the cover-only row; a 720 px wide screen gives 720 * 424
        // / 750 = 407 px.
        videoplayer.getLayoutParams().height = w * 424 / 750;
        mDurationView = findViewById(R.id.lilay_duration);
        mTvDuration = findViewById(R.id.tv_duration);
        mTvCategoryName = findViewById(R.id.tv_category_name);
        mTvPlayCount = findViewById(R.id.tv_play_count);
        mBtnMore = findViewById(R.id.iv_more);

        videoplayer.setControlsVisible(this);
        mBtnMore.setOnClickListener(this);

        videoplayer.setNetWorkTipDelegate(new NetWorkTipDelegate() {
            @Override
            public boolean checkNotNetwork() {
                // Returns true when a connection exists. Without one it returns false and, if the
                // hosting context is a UIDialogDelegate, also shows the no-network message.
                boolean networkOk = true;
                if (!DeviceUtils.isNetworkConnection(getContext())) {
                    networkOk = false;
                    if (getContext() instanceof UIDialogDelegate) {
                        UIDialogDelegate delegate = (UIDialogDelegate) getContext();
                        delegate.showMessage(getResources().getString(R.string
                                .err_not_netwok));
                    }
                }
                return networkOk;
            }

            @Override
            public void showNoWifi(View.OnClickListener onClickListener, View.OnClickListener
                    onClickListener1) {
                // Only the first listener is forwarded to the host's Wi-Fi prompt, and nothing
                // happens when the context is not a UIDialogDelegate.
                if (getContext() instanceof UIDialogDelegate) {
                    UIDialogDelegate delegate = (UIDialogDelegate) getContext();
                    delegate.checkWifi(onClickListener);
                }
            }
        });
    }


    @Override
    public void updateContent() {
        if (mNews != null) {
            List<News.Pic> pics = mNews.getPics();
            String imgUrl = null;
            String videoUrl = null;
            // The first big-type picture becomes the thumbnail; imgUrl stays null if there is
            // none.
            for (News.Pic pic : pics) {
                if (News.PIC_TYPE_BIG == pic.getPicType()) {
                    imgUrl = pic.getPicUrl();
                    break;
                }
            }
            List<News.Video> videos = mNews.getVideos();
            // Only the first video is used. With no videos, videoUrl stays null, that null is
            // still passed to setUp, and the badge reads zero.
            if (videos != null && !videos.isEmpty()) {
                News.Video video = videos.get(0);
                videoUrl = video.getVideooUrl();
                mTvDuration.setText(CommonUtils.formatDuration(video.getVideooDuration()));
            } else {
                mTvDuration.setText("00:00");
            }
            videoplayer.setUp(videoUrl, 1, mNews.getTitle());
            ImageLoadKits.loadImage(getContext(), imgUrl, videoplayer.thumbImageView, R.drawable.default_video_image, true);
            mTvCategoryName.setText(mNews.getSource());
            // Shown again on every bind because setAllControlsVisible may have hidden it for the
            // previous item in this row.
            mDurationView.setVisibility(VISIBLE);
        }
    }


    @Override
    public void setAllControlsVisible(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int coverImg, int bottomPro) {
        // Android's VISIBLE constant is 0, so any other value means the thumbnail is hidden or
        // gone, and the badge is then removed; the other arguments are ignored.
        if (thumbImg != 0) {
            mDurationView.setVisibility(GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.iv_more == id) {
            showVideoMenu(v);
        } else if (R.id.lilay_jc_account == id) {
            clickJCAccount();
        }
    }

    private void clickJCAccount() {
    }

}
