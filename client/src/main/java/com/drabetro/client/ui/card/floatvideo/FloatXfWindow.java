/*
 * Overlays a small speech player bar on the activity's own content frame. The bar is built on the
 * first showWindow and reused; each later call replaces its title, its tap target and the
 * FloatXfPlayer behind it. The player is released before it is replaced, on close, and when the
 * bar leaves the window, for example when the activity's views are torn down. close also removes
 * the bar and posts FloatXfCloseEvent, after which the next showWindow builds a new bar.
 */
package com.drabetro.client.ui.card.floatvideo;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.data.model.PbVoiceEntity;
import com.drabetro.client.databinding.FloatWindowBinding;
import com.drabetro.client.event.FloatXfCloseEvent;
import com.drabetro.client.utils.ActivityUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

/**
 * The speech player's small window inside one screen, for when the app may not draw over other
 * apps (else FloatingXfService does it): plays the entity's audio, tapping the title opens the item.
 */
public class FloatXfWindow {
    private final Activity activity;
    /**
     * Non-null while the bar is in the content frame; close sets it to null so the next showWindow
     * rebuilds it.
     */
    private FloatWindowBinding binding;
    /**
     * The player for the current entity; it is replaced on every showWindow.
     */
    private FloatXfPlayer player;

    public FloatXfWindow(Activity activity) {
        this.activity = activity;
    }

    public void showWindow(PbVoiceEntity entity, NewsItemEntity newsItemEntity) {
        // Without an audio payload nothing is shown, and any existing bar is left as it is.
        if (entity == null || entity.payload == null) {
            return;
        }
        if (binding == null) {
            binding = FloatWindowBinding.inflate(LayoutInflater.from(activity));
            // The video area is hidden, so the bar shows only the title, play and close.
            binding.flContent.setVisibility(View.GONE);
            binding.tvClose.setOnClickListener(v -> {
                close();
                ClickTracker.trackViewOnClick(v);
            });
            binding.ivPlay.setOnClickListener(v -> {
                // The player field is read at tap time, so the button always controls the latest
                // player.
                player.togglePlay();
                ClickTracker.trackViewOnClick(v);
            });
            binding.getRoot().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Detaching, for example when the activity is destroyed, releases the player
                    // so the audio does not keep playing.
                    releasePlayer();
                }
            });
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(binding.getRoot(),
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
        }
        // The title shows the spoken text's content.
        binding.tvTitle.setText(entity.content);
        // The listener is replaced on each call, so a tap opens the latest newsItemEntity; with
        // none, the tap is only tracked.
        binding.tvTitle.setOnClickListener(v -> {
            if (newsItemEntity != null) {
                ActivityUtils.startDetailActivity(activity, new Intent(), newsItemEntity);
            }
            ClickTracker.trackViewOnClick(v);
        });
        // The old player is released first so two audios never play at once.
        releasePlayer();
        player = new FloatXfPlayer(binding.ivPlay, entity.payload.url);
    }

    private void close() {
        // Releasing before removal makes the detach listener's own release a no-op, because player
        // is already null.
        releasePlayer();
        ((ViewGroup) binding.getRoot().getParent()).removeView(binding.getRoot());
        // Clearing binding makes the next showWindow inflate and attach a fresh bar.
        binding = null;
        EventBus.getDefault().post(new FloatXfCloseEvent());
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
