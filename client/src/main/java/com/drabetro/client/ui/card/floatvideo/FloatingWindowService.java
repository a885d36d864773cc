/*
 * Shows a small video window over other screens through the WindowManager. The window is built on
 * the first start; each later start reuses it and only swaps the title, the tap target and the
 * video url. A tap on the video opens the "entity" detail as a new task and stops the service, and
 * the close button only stops it. onDestroy releases the player and removes the window.
 * FloatVideoDetailStateEvent is posted on every start and on destroy.
 */
package com.drabetro.client.ui.card.floatvideo;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.data.model.NewsItemEntity;
import com.drabetro.client.databinding.FloatWindowBinding;
import com.drabetro.client.event.FloatVideoDetailStateEvent;
import com.drabetro.client.utils.ActivityUtils;

import org.greenrobot.eventbus.EventBus;

import xyz.doikki.videoplayer.player.VideoView;

/**
 * Small video window floating over other screens: plays the "url" extra, a tap opens the "entity"
 * detail again, the close button ends the service. Open and close are both announced with
 * FloatVideoDetailStateEvent so detail pages pause their own player.
 */
public class FloatingWindowService extends Service {
    /**
     * Set when the window is built and used again in onDestroy to remove it.
     */
    private WindowManager windowManager;
    private FloatWindowBinding binding;
    /**
     * Created once with the window and re-pointed at each new url.
     */
    private VideoView videoView;

    /**
     * Overlay window parameters shared by the floating players: not focusable, bottom right.
     */
    static WindowManager.LayoutParams overlayParams() {
        // TYPE_APPLICATION_OVERLAY is required for overlays from Android O on, with TYPE_PHONE
        // before that; FLAG_NOT_FOCUSABLE lets key input reach the windows below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM | Gravity.END;
        return params;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Without an intent there is no url or entity to show, so the service neither starts
        // playing nor asks to be restarted.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        NewsItemEntity entity = (NewsItemEntity) intent.getSerializableExtra("entity");
        // A binding exists once an earlier start has built the window, so only the first start
        // adds it to the WindowManager.
        if (binding == null) {
            binding = FloatWindowBinding.inflate(LayoutInflater.from(this));
            videoView = new VideoView(this);
            // The height is width * 9 / 32 in integer maths, which is 16:9 at half the screen
            // width: a 1080 px wide screen gives 303.
            binding.flContent.addView(videoView, WindowManager.LayoutParams.MATCH_PARENT, getResources().getDisplayMetrics().widthPixels * 9 / 32);
            // stopSelf leads to onDestroy, which releases the player and removes the window.
            binding.tvClose.setOnClickListener(v -> stopSelf());
            binding.ivPlay.setOnClickListener(v -> {
                if (videoView.isPlaying()) {
                    videoView.pause();
                } else {
                    videoView.resume();
                }
                // The icon is read after the toggle, so it shows the state the player actually
                // reached.
                binding.ivPlay.setImageResource(videoView.isPlaying() ? R.mipmap.audio_detail_pause : R.mipmap.audio_detail_play);
            });
            windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(binding.getRoot(), overlayParams());
        }
        // A missing entity leaves the title blank.
        binding.tvTitle.setText(entity == null ? "" : entity.title);
        binding.flContent.setOnClickListener(v -> {
            if (entity != null) {
                // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service context.
                ActivityUtils.startDetailActivity(this, new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), new DetailParams(entity.mp, entity.postId, entity.contentType));
            }
            stopSelf();
        });
        // Releasing first stops the previous video, so a new start always plays the new url from
        // the beginning.
        videoView.release();
        videoView.setUrl(intent.getStringExtra("url"));
        videoView.start();
        binding.ivPlay.setImageResource(R.mipmap.audio_detail_pause);
        // Posted on each start so that open detail pages can pause their own player.
        EventBus.getDefault().post(new FloatVideoDetailStateEvent());
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // binding is null if no start ever built the window, and then there is nothing to release
        // or remove.
        if (binding != null) {
            videoView.release();
            windowManager.removeView(binding.getRoot());
        }
        // Posted even when no window was built, so listeners always hear that the floating player
        // closed.
        EventBus.getDefault().post(new FloatVideoDetailStateEvent());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }
}
