/*
 * Shows a floating overlay with a title and a play button, and drives a FloatXfPlayer for the URL
 * in the incoming entity. onStartCommand builds and attaches the overlay only once. On every valid
 * start it swaps in the new entity and replaces the player. EventBus handlers on the main thread
 * toggle, seek, change speed or stop the service, for the current post only. A main-looper Handler
 * runs the progress loop from onCreate until onDestroy, which unregisters, releases the player,
 * detaches the overlay and posts the close event.
 */
package com.drabetro.client.ui.card.floatvideo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.databinding.FloatWindowBinding;
import com.drabetro.client.event.AudiosXfProgressEvent;
import com.drabetro.client.event.FloatXfCloseEvent;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.event.FloatXfProgressEvent;
import com.drabetro.client.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Floating speech player: plays the audio (or the article's speech) of the "entity" extra in a
 * small window over other screens. Pages steer it with FloatXfFunctionEvent and FloatXfProgressEvent
 * and follow it through AudiosXfProgressEvent (every second), FloatXfStateEvent and, once closed,
 * FloatXfCloseEvent.
 */
public class FloatingXfService extends Service {
    /**
     * Set only once the overlay is first added, so it is non-null exactly when binding is.
     */
    private WindowManager windowManager;
    private FloatWindowBinding binding;
    /**
     * Replaced on each valid start and null after releasePlayer; every use checks it first or runs
     * only after a start created it.
     */
    private FloatXfPlayer player;
    /**
     * Assigned before any player is built, so it is non-null whenever player is.
     */
    private PbVoiceEntity entity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Posts progress only while playing, but keeps rescheduling itself every 1000 ms for the whole
     * life of the service.
     */
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (player != null && player.isPlaying()) {
                EventBus.getDefault().post(new AudiosXfProgressEvent(entity.postId, player.getCurrentPosition(), player.getDuration()));
            }
            // Rescheduled even when paused or without a player, so the loop runs until onDestroy
            // removes it.
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        // Posted once per service instance, because onCreate runs once while onStartCommand can
        // run for every new entity.
        handler.post(progressTask);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, or an entity without a payload, leaves the current overlay and player
        // untouched.
        PbVoiceEntity newEntity = intent == null ? null : (PbVoiceEntity) intent.getSerializableExtra("entity");
        if (newEntity == null || newEntity.payload == null) {
            return START_NOT_STICKY;
        }
        entity = newEntity;
        // The overlay is inflated and added only on the first valid start; later starts reuse it.
        if (binding == null) {
            binding = FloatWindowBinding.inflate(LayoutInflater.from(this));
            binding.flContent.setVisibility(View.GONE);
            binding.tvClose.setOnClickListener(v -> stopSelf());
            // Reads the field at click time, so it always reaches the newest player created below.
            binding.ivPlay.setOnClickListener(v -> player.togglePlay());
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            // Uses the window parameters of FloatingWindowService, so both floating windows are
            // laid out alike.
            windowManager.addView(binding.getRoot(), FloatingWindowService.overlayParams());
        }
        binding.tvTitle.setText(entity.content);
        // Set again on every start so the title opens the entity now playing;
        // FLAG_ACTIVITY_NEW_TASK is needed because a Service is not an Activity context.
        binding.tvTitle.setOnClickListener(v -> ActivityUtils.startDetailActivity(this,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), new DetailParams(entity.mp, entity.postId, entity.contentType)));
        // Releasing first stops the previous audio before the new player is created.
        releasePlayer();
        player = new FloatXfPlayer(binding.ivPlay, entity.payload.url);
        return START_NOT_STICKY;
    }

    /**
     * 1 play or pause, 6/7 back or forward 15 s, 8 speed; 5 and -1 close the player. Codes that
     * name another post are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatXfFunctionEvent event) {
        // A null postId in the event applies to whatever is loaded; a different postId is ignored.
        if (player == null || (event.postId != null && !event.postId.equals(entity.postId))) {
            return;
        }
        switch (event.playState) {
            case 1:
                player.togglePlay();
                break;
            case 6:
                // Clamped at 0, so at 10000 ms a back step seeks to 0, not to -5000.
                player.seekTo(Math.max(player.getCurrentPosition() - 15000, 0));
                break;
            case 7:
                // Clamped at the duration, so at 50000 of 60000 ms a forward step lands on 60000.
                player.seekTo(Math.min(player.getCurrentPosition() + 15000, player.getDuration()));
                break;
            case 8:
                // Takes the player's current parameters and changes only their speed.
                player.setPlaybackParams(player.getPlaybackParams().setSpeed(event.speed));
                break;
            case 5:
            case -1:
                // stopSelf leads to onDestroy, which does all the cleanup and posts
                // FloatXfCloseEvent.
                stopSelf();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(FloatXfProgressEvent event) {
        // Unlike the function handler, a null postId matches nothing here, so a seek must name the
        // current post.
        if (player != null && entity.postId != null && entity.postId.equals(event.postId)) {
            player.seekTo((int) event.position);
        }
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the loop so no progress events are posted after the service is gone.
        handler.removeCallbacks(progressTask);
        releasePlayer();
        // Only a valid start ever adds the overlay, and windowManager is set at the same time.
        if (binding != null) {
            windowManager.removeView(binding.getRoot());
        }
        // Posted last, after the player and the window are gone.
        EventBus.getDefault().post(new FloatXfCloseEvent());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
