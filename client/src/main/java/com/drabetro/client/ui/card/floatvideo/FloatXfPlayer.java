package com.drabetro.client.ui.card.floatvideo;

import android.media.MediaPlayer;
import android.widget.ImageView;

import com.drabetro.client.R;
import com.drabetro.client.event.FloatXfStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * The speech audio of the small player window (FloatXfWindow, FloatingXfService): it starts once
 * prepared, and its play button shows, as FloatXfStateEvent tells, whether it plays.
 */
class FloatXfPlayer extends MediaPlayer {
    private final ImageView ivPlay;

    FloatXfPlayer(ImageView ivPlay, String url) {
        this.ivPlay = ivPlay;
        setOnPreparedListener(mp -> {
            mp.start();
            setPlaying(true);
        });
        setOnCompletionListener(mp -> setPlaying(false));
        try {
            setDataSource(url);
            prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void togglePlay() {
        if (isPlaying()) {
            pause();
        } else {
            start();
        }
        setPlaying(isPlaying());
    }

    private void setPlaying(boolean playing) {
        ivPlay.setImageResource(playing ? R.mipmap.audio_detail_pause : R.mipmap.audio_detail_play);
        EventBus.getDefault().post(new FloatXfStateEvent(playing ? 1 : 0));
    }
}
