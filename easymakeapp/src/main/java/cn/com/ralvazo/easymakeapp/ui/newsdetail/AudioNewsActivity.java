/*
 * Plays the first audio clip of a news item. startMe either puts the clip and picture URLs into
 * the intent or marks it needRequest; in that case setupLayout fetches the detail through the
 * inherited news handler, and onLoadNews fills the same fields. updateContent then shows the
 * content and attaches the shared audio handler. It also polls playback every 100 ms to move the
 * seek bar, registers for player events, and starts playing on Wi-Fi or after a mobile-data
 * confirmation. Player callbacks update the play button on the UI thread, onStop halts playback,
 * and onDestroy stops polling and releases the listener.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.news.bean.UIAudio;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.AudioHandler;
import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaKits;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;
import cn.com.ralvazo.easymakeapp.media.UIMediaStateListener;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.EMActionBar;
import cn.com.ralvazo.easymakeapp.view.LoadingImageView;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.EMStatistics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.widget.tools.DeviceUtils;

/**
 * 音频新闻
 */

public class AudioNewsActivity extends AbsNewsActivity implements MediaStateListener {

    @BindView(R.id.actionBar)
    EMActionBar actionBar;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_icon)
    ImageView mIvIcon;
    @BindView(R.id.radio_seekbar)
    SeekBar mSeekBar;
    @BindView(R.id.iv_play)
    View mIvPlay;
    @BindView(R.id.iv_loading)
    LoadingImageView mLoading;
    @BindView(R.id.ll_content)
    View mContentView;

    String audioUrl;
    String imageUrl;
    AudioHandler audioHandler;
    UIMediaStateListener mediaStateListener = new UIMediaStateListener(this);
    /**
     * When true, the action bar reads "媒体" instead of the channel name, both when the screen shows
     * intent extras and after a fetched detail arrives.
     */
    boolean isMeti = false;

    public static void startMe(Context context, UINews news){
        startMe(context, news, false);
    }
    public static void startMe(Context context, UINews news, boolean isMeti){
        Intent intent = createIntent(context, AudioNewsActivity.class, null, news);
        // With no audio in the item, the intent tells the screen to fetch the detail itself
        // instead of passing audio and image URLs.
        UIAudio firstAudio = news.getMedias().getFirstAudio();
        intent.putExtra(EXTRA_NEWS_ID, news.getId());
        intent.putExtra("channel", news.getParent().getChannelName());
        intent.putExtra("newTitle", news.getTitle());
        intent.putExtra("isMeti", isMeti);

        if (firstAudio == null){
            intent.putExtra("needRequest", true);
        }else {
            intent.putExtra("audio", firstAudio.getUrl());
            intent.putExtra("image", news.getMedias().getAudioPic());
        }

        context.startActivity(intent);

    }

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_audio_news;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        isMeti = getIntent().getBooleanExtra("isMeti", false);
        // Fetch path: the reload listener is set before the first request, so a failed request can
        // be retried by tapping the loading view.
        if (getIntent().getBooleanExtra("needRequest", false)){
            mLoading.setClickReloadListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestNews();
                }
            });
            requestNews();

        }else {
            audioUrl = getIntent().getStringExtra("audio");
            actionBar.setAbTitle(getIntent().getStringExtra("channel"));
            mTvTitle.setText(getIntent().getStringExtra("newTitle"));
            imageUrl = getIntent().getStringExtra("image");

            updateContent();
        }
        if (isMeti){
            actionBar.setAbTitle("媒体");
        }
    }

    void requestNews(){
        // Without a network, the error view is shown directly and no request is made. Otherwise
        // the content is hidden behind a transparent loading view until onLoadNews or
        // onLoadNewsError runs.
        if (!CommonKits.checkNetWork(this)){
            onLoadNewsError(null);
            return;
        }
        mLoading.setBackgroundColor(Color.TRANSPARENT);
        mLoading.startLoading();
        mContentView.setVisibility(View.INVISIBLE);
        mNewsHandler.loadNewsDetail(newsId, "180000");
    }

    @Override
    protected void onDestroy() {
        // Removing the runnable stops the 100 ms polling loop, which would otherwise keep
        // reposting itself. The listener is unregistered before stopping, so this screen gets no
        // further callbacks.
        handler.removeCallbacks(seekRunnable);

        if (audioHandler != null){
            audioHandler.unregisterListener(mediaStateListener);
            audioHandler.stop();
        }

        super.onDestroy();
    }

    @Override
    protected void onStop() {
        // Playback stops whenever the screen leaves view, not only when it is destroyed.
        stopPlay();
        super.onStop();
    }

    @Override
    protected void onLoadNews(UINews news) {
        super.onLoadNews(news);
        // A successful call can still carry no item, and that case is treated as a load error.
        if (news == null){
            onLoadNewsError(null);
            return;
        }
        UIAudio firstAudio = news.getMedias().getFirstAudio();
        // audioUrl becomes null when the fetched item has no audio.
        audioUrl = firstAudio != null ? firstAudio.getUrl(): null;
        if (!isMeti) actionBar.setAbTitle(news.getParent().getChannelName());
        mTvTitle.setText(news.getTitle());
        imageUrl = news.getMedias().getAudioPic();

        updateContent();
    }

    @Override
    protected void onLoadNewsError(IError error) {
        super.onLoadNewsError(error);
        // Here the loading view gets the opaque activity background, which covers the hidden
        // content, while requestNews uses a transparent one.
        mLoading.setBackgroundColor(ContextCompat.getColor(this, R.color.background_activity));
        mLoading.loadError();
        mContentView.setVisibility(View.INVISIBLE);
    }

    @OnClick(R.id.iv_play)
    public void clickPlay(View view){
        // Relies on the audioHandler set by updateContent. If the handler already holds this clip,
        // a click toggles pause and resume, resuming only with a network; otherwise the clip is
        // started from the beginning.
        if (audioHandler.checkTag(audioUrl)){
            if (audioHandler.isPlaying()){
                audioHandler.pause();
            }else {
                if (!CommonKits.checkNetWork(this)) return;
                mIvPlay.setSelected(true);
                audioHandler.start();
            }
        }else {
            startPlay();
        }
    }

    /**
     * Cleared while the user drags the seek bar, so polling does not move the thumb under their
     * finger.
     */
    boolean genzong = true;
    Handler handler = new Handler();
    Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (isDestroyed())return;
            // Moves the bar only for this screen's clip. progress holds position and duration: for
            // example, 30000 of 120000 on a max of 1000 gives 250. A zero duration is skipped so
            // the division never uses it.
            if (genzong && audioHandler != null && audioHandler.isPlaying(audioUrl)){//当前播放的曲子
                long[] progress = audioHandler.getProgress();
                if (progress != null && progress[1] > 0){
                    mSeekBar.setProgress((int) (progress[0]*1.0/progress[1]*mSeekBar.getMax()));
                }
            }
            // Reposts itself every 100 ms until onDestroy removes it; the isDestroyed check above
            // stops any run that was already pending.
            handler.postDelayed(this, 100);
        }
    };

    void updateContent(){
        mContentView.setVisibility(View.VISIBLE);
        mLoading.loadComplete();
        ImageLoadKits.loadImage(this, imageUrl, mIvIcon, R.drawable.radiodetail_def, true);
        // A max of 1000 gives the seek bar steps of one tenth of a percent.
        mSeekBar.setMax(1000);
        audioHandler = MediaKits.getAudio();
        audioHandler.attach(this);
        // Stops whatever the shared handler was playing before this clip.
        audioHandler.stop();

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                genzong = false;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (audioHandler != null){
                    // Seeks by a fraction of the whole clip, so a thumb at 500 of 1000 seeks to
                    // 0.5; polling then resumes.
                    audioHandler.seekTo(seekBar.getProgress()*1.0f/seekBar.getMax());
                }
                genzong = true;
            }
        });
        handler.post(seekRunnable);

        audioHandler.registerListener(mediaStateListener);

        // Autoplay needs a network. On Wi-Fi it starts at once; on other connections it starts
        // only after the user confirms the mobile-data warning.
        if (!CommonKits.checkNetWork(this))return;
        if (DeviceUtils.isConnectionWifi(this)){
            startPlay();
        }else {
            DialogKits.get(this).showConfirmDialog(null, getString(R.string.video_mobile_network_warning),
                    getString(R.string.video_warning_comfirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startPlay();
                        }
                    }, getString(R.string.video_warning_cancel), null);
        }
    }

    void startPlay(){
        if (!CommonKits.checkNetWork(this))return;
        mIvPlay.setSelected(true);
        // The URL is passed as both arguments, and the player callbacks below compare
        // player.getTag() with audioUrl to tell this clip from others.
        audioHandler.playAudio(audioUrl, audioUrl);
        EMStatistics.playNewsMedia(newsId);
    }

    void stopPlay(){
        mIvPlay.setSelected(false);
        // audioHandler is null when onStop runs before updateContent.
        if (audioHandler != null) {
            audioHandler.stop();
        }
    }

    //监听在 updateContent() 中注册
    @Override
    public void onStart(AudioPlayer player) {
        // The button change is posted with runOnUiThread because it touches a view. Another clip
        // starting deselects this screen's play button.
        if (player.getTag() == audioUrl){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(true);
                }
            });
        }else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }

    @Override
    public void onLoading(AudioPlayer player) { }

    @Override
    public void onPause(AudioPlayer player) {
        // Pause, stop, error and completion of this clip all show the button as not playing.
        if (player.getTag() == audioUrl){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }

    @Override
    public void onStop(AudioPlayer player) {
        if (player.getTag() == audioUrl){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }

    @Override
    public void onError(AudioPlayer player, Exception e) {
        if (player.getTag() == audioUrl){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }

    @Override
    public void onComplete(AudioPlayer player) {
        if (player.getTag() == audioUrl){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mIvPlay.setSelected(false);
                }
            });
        }
    }
}
