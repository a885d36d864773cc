/*
 * Shows an audio news item with a header image, a list of detail content and a bottom playback
 * controller that mirrors the shared audio player. setupLayout wires the views and registers a
 * media listener. When playback of this screen's news starts, a 100 ms repeating task refreshes
 * the time labels and seek bar through updateController, and a stop, completion or error cancels
 * that task. The play button pauses or resumes the shared player if it already holds this news,
 * and otherwise asks the manager to play it. While the user drags the seek bar, touchSeek pauses
 * the refreshes, and releasing the bar seeks the player to the same fraction of the duration.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.media.AudioManager;
import cn.com.ralvazo.jinyunechuang.media.AudioPlayer;
import cn.com.ralvazo.jinyunechuang.media.UIMediaListener;
import cn.com.ralvazo.jinyunechuang.model.CategoryMananger;
import cn.com.ralvazo.jinyunechuang.model.data.News;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.ui.NewsKits;

import com.squareup.picasso.Picasso;

public class AudioNewsActivity extends NewsDetailActivity implements SeekBar.OnSeekBarChangeListener {
    private VideoDetailAdapter mAdatper;

    private ImageView mIvHeader;
    private RecyclerView mRvContent;

    private View mControllerView;
    private ImageView mIvPlay;
    private SeekBar mSeekBar;
    private TextView mTvCurrent;
    private TextView mTvTotal;
    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch, so seekRunnable does not
     * move the thumb the user is holding.
     */
    private boolean touchSeek;

    private LinearLayoutManager layoutManager;

    public static void startMe(Context context, News news) {
        Intent intent = new Intent(context, AudioNewsActivity.class);
        // Only the news id goes into the intent, not the News object.
        intent.putExtra(EXTRA_NEWS_ID, news.getNewsId());
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_audio_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mIvHeader = (ImageView) findViewById(R.id.iv_header);
        // Keeps the header at a 750:400 ratio of the screen width: a 1080 px wide screen gives
        // 1080 * 400 / 750 = 576 px. Multiplying before dividing keeps integer precision.
        mIvHeader.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels * 400 / 750;
        mRvContent = (RecyclerView) findViewById(R.id.rv_content);

        mControllerView = findViewById(R.id.layout_bottom);
        mIvPlay = (ImageView) findViewById(R.id.iv_play);
        mSeekBar = (SeekBar) findViewById(R.id.sb_progress);
        mTvCurrent = (TextView) findViewById(R.id.tv_current);
        mTvTotal = (TextView) findViewById(R.id.tv_total);

        // Each row fills the list width and wraps its own height, instead of using the default
        // layout params.
        layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        mRvContent.setLayoutManager(layoutManager);

        mAdatper = new VideoDetailAdapter(this);
        mRvContent.setAdapter(mAdatper);
        CategoryMananger.getInstance().registListener(this);

        // The seek bar counts in thousandths of the duration, so progress 500 means halfway.
        // updateController and onStopTrackingTouch both depend on this 1000 scale.
        mSeekBar.setMax(1000);
        mIvPlay.setOnClickListener(this);
        AudioManager.getInstance().registListener(this, new UIMediaListener() {
            @Override
            public void onStart(AudioPlayer player) {
                // The listener receives events from any player, so it first cancels the loop and
                // restarts it only when the started player holds this screen's news. For any other
                // news it detaches the seek listener, so a drag here cannot seek someone else's
                // audio.
                mMyHandler.removeCallbacks(seekRunnable);
                if (player.checkNews(mNews)) {
                    mMyHandler.postDelayed(seekRunnable, 100);
                    mIvPlay.setImageResource(R.drawable.icon_media_pause);
                    mSeekBar.setOnSeekBarChangeListener(AudioNewsActivity.this);
                    updateController();
                } else {
                    mSeekBar.setOnSeekBarChangeListener(null);

                }
            }

            @Override
            public void onLoading(AudioPlayer player) {

            }

            @Override
            public void onStop(AudioPlayer player) {
                mMyHandler.removeCallbacks(seekRunnable);
                // Stop and completion always end the loop and detach seeking, but the icon is
                // reset only if the player held this news.
                mSeekBar.setOnSeekBarChangeListener(null);
                if (player.checkNews(mNews)) {
                    mIvPlay.setImageResource(R.drawable.icon_media_play);
                }
            }

            @Override
            public void onComplate(AudioPlayer player) {
                mMyHandler.removeCallbacks(seekRunnable);
                mSeekBar.setOnSeekBarChangeListener(null);
                if (player.checkNews(mNews)) {
                    mIvPlay.setImageResource(R.drawable.icon_media_play);
                }
            }

            @Override
            public void onError(AudioPlayer player) {
                // Shows "an error occurred during playback" and resets the icon whichever news was
                // playing.
                showMessage("播放过程中出错");
                mMyHandler.removeCallbacks(seekRunnable);
                mSeekBar.setOnSeekBarChangeListener(null);
                mIvPlay.setImageResource(R.drawable.icon_media_play);
            }
        });
    }

    @Override
    protected void updateDetail() {
        if (mNews != null) {
            mAdatper.setNews(mNews);
            // Nothing is filled until mNews is set, and the header uses the picture that NewsKits
            // returns for index 1.
            String imageUrl = NewsKits.getPicUrl(mNews, 1);
            Picasso.with(this).load(imageUrl).into(mIvHeader);
        }
    }

    @Override
    protected void updateInteraction() {

    }

    @Override
    protected void onDestroy() {
        // Playback goes on after the screen closes, so the screen leaves the player's listeners
        // and stops its refresh loop.
        AudioManager.getInstance().unregistListenerWithContext(this);
        mMyHandler.removeCallbacks(seekRunnable);
        super.onDestroy();
    }

    // Refreshes the controller every 100 ms unless the user is dragging the seek bar
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (!touchSeek) {
                updateController();
            }
            // Reposts itself every time. Only the removeCallbacks calls in the player listener
            // and in onDestroy stop the loop.
            mMyHandler.postDelayed(this, 100);
        }
    };

    void updateController() {
        AudioPlayer player = AudioManager.getInstance().getCurPlayer();
        // The controller shows only while the current player holds this news. INVISIBLE, unlike
        // GONE, keeps its space in the layout.
        if (player != null && player.checkNews(mNews)) {
            mControllerView.setVisibility(View.VISIBLE);
            int duration = player.getDuration();
            int position = player.getCurrentPosition();
            // Player times are in milliseconds and are formatted as whole seconds.
            String tStr = CommonUtils.formatDuration(duration / 1000);
            String cStr = CommonUtils.formatDuration(position / 1000);
            // If the current time formats shorter than the total, a leading "00:" field is added
            // so both labels have the same shape.
            if (cStr.length() < tStr.length()) {
                cStr = "00:" + cStr;
            }
            mTvTotal.setText(tStr);
            mTvCurrent.setText(cStr);
            // Maps the position onto the 0–1000 scale: 45 000 ms of a 180 000 ms track gives 250.
            mSeekBar.setProgress((int) (((float) position) * 1.0f / ((float) duration) * 1000.0f));
        } else {
            mControllerView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int vId = v.getId();
        if (R.id.iv_play == vId) {
            clickPlay();
        }
    }

    private void clickPlay() {
        if (mNews != null) {
            AudioPlayer player = AudioManager.getInstance().getCurPlayer();
            // Pause and resume apply only when the shared player already holds this news.
            // Otherwise the manager is asked to play this news.
            if (player != null && player.checkNews(mNews)) {
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.start();
                }
            } else {
                AudioManager.getInstance().playNews(mNews);
            }
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        touchSeek = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        touchSeek = false;
        // This listener is set only while the current player holds this news.
        AudioPlayer player = AudioManager.getInstance().getCurPlayer();
        // Converts the thousandths back to milliseconds: progress 250 of 180 000 ms seeks to 45
        // 000 ms. The long cast keeps progress × duration from overflowing int, since 1000 × 3 000
        // 000 ms is already 3e9.
        player.seekTo((int) ((long) seekBar.getProgress() * player.getDuration() / 1000));
    }
}
