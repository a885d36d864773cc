/*
 * Plays a stream in a player view that switches between live and recorded display. The first extra
 * argument to setUp sets isLive. While it is true, the time views show the live label, the
 * progress bar and total time are hidden, and setTextAndProgress skips its updates. Recorded
 * playback shows a progress bar and formatted times. A more button follows the back controls'
 * visibility once showMoreButton has been called.
 */
package cn.com.ralvazo.easymakeapp.zhibo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.JYVideoView;
import cn.com.ralvazo.widget.tools.TimeKits;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.text.SimpleDateFormat;

public class LandLiveVideoView extends JYVideoView {
    public LandLiveVideoView(Context context) {
        super(context);
    }

    public LandLiveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressBar loadingProgressBar;
    public View moreButton;
    boolean showMore;
    boolean isLive = true;

    SimpleDateFormat formatHMS = new SimpleDateFormat("HH:mm:ss");

    @Override
    protected JCVideoPlayer createVideoView() {
        return new LandLiveVideoView(getContext());
    }

    @Override
    protected void dismissControlView() {
        super.dismissControlView();
        if (moreButton != null) {
            moreButton.setVisibility(GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_land_live_video;
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Looked up once here; setAllControlsVisible uses both without a null check, while
        // dismissControlView checks moreButton.
        loadingProgressBar = (ProgressBar) findViewById(R.id.loading);
        moreButton = findViewById(R.id.iv_video_more);
    }

    @Override
    public void resetProgressAndTime() {
        if (isLive) {
            currentTimeTextView.setText("直播");
            totalTimeTextView.setText("直播");
        } else {
            super.resetProgressAndTime();
        }
    }

    @Override
    public void showWifiDialog() {
        // No Wi-Fi prompt is shown: playback starts straight away.
        startPlayLogic();
    }

    @Override
    public void setAllControlsVisible(int topCon, int backTopCon, int per, int clarity, int bottomCon, int loadingPro, int backCon) {
        super.setAllControlsVisible(topCon, backTopCon, per, clarity, bottomCon, loadingPro, backCon);
        // After the base applies the given visibilities, the thumbnail is always hidden and the
        // top bar shows only while the back button is visible. The loading bar takes the clarity
        // value, and the more button takes backTopCon only after showMoreButton.
        thumbImageView.setVisibility(GONE);

        if (backButton.getVisibility() != VISIBLE) {
            topContainer.setVisibility(GONE);
        } else {
            topContainer.setVisibility(topCon);
        }

        loadingProgressBar.setVisibility(clarity);

        if (showMore) {
            moreButton.setVisibility(backTopCon);
        } else {
            moreButton.setVisibility(GONE);
        }
    }

    @Override
    public void setTextAndProgress() {
        if (!isLive) {
            long position = getCurrentPositionWhenPlaying();
            long duration = getDuration();
            if (duration > 0) {
                // Scales position by duration into the bar's range; for example, 30000 ms of
                // 120000 ms with a max of 100 gives 25.
                int posmaxdur = (int) (position * 1.0f / duration * progressBar.getMax());
                progressBar.setProgress(posmaxdur);
            } else {
                progressBar.setProgress(0);
            }

            // From one hour (3600000 ms) upward, both times are formatted with 3 as the second
            // argument instead of 2.
            if (duration >= 60 * 60 * 1000) {
                currentTimeTextView.setText(TimeKits.formatDurationMs(getCurrentPositionWhenPlaying(), 3));
                totalTimeTextView.setText(TimeKits.formatDurationMs(duration, 3));
            } else {
                currentTimeTextView.setText(TimeKits.formatDurationMs(getCurrentPositionWhenPlaying(), 2));
                totalTimeTextView.setText(TimeKits.formatDurationMs(duration, 2));
            }
        }
    }

    @Override
    public final void setUp(String url, int screen, Object... objects) {
        super.setUp(url, screen, objects);
        // With no extra arguments isLive keeps its prior value, which is true by default; the
        // first extra must be a Boolean or the cast throws.
        if (objects.length < 1) return;
        isLive = (boolean) objects[0];
        if (isLive) {
            currentTimeTextView.setText("直播");
            progressBar.setVisibility(GONE);
            totalTimeTextView.setVisibility(GONE);
        } else {
            currentTimeTextView.setText("00:00");
            progressBar.setVisibility(VISIBLE);
            totalTimeTextView.setVisibility(VISIBLE);
        }
    }

    public void setupLive(String url, boolean isF) {
        setUp(url, 0, isF);
    }

    public void showMoreButton(OnClickListener listener) {
        // Once set, showMore lets later setAllControlsVisible calls show the button, which starts
        // with the bottom container's current visibility.
        showMore = true;
        int moreButtun = R.id.iv_video_more;
        View moreButton = findViewById(moreButtun);
        moreButton.setVisibility(bottomContainer.getVisibility());
        moreButton.setOnClickListener(listener);
    }

}
