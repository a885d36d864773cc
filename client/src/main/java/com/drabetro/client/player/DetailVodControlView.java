package com.drabetro.client.player;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.drabetro.client.R;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * Bottom bar of the detail players. Album pages also get the episode button and the episode list
 * beside the video, which the page fills and opens. A notice appears when playback starts on a
 * mobile network.
 */
public class DetailVodControlView extends VodControlView {
    private final TextView mWifiToast;
    private final Runnable mHideWifiToast;

    public DetailVodControlView(@NonNull Context context) {
        this(context, false);
    }

    public DetailVodControlView(@NonNull Context context, boolean isAlbum) {
        super(context);
        findViewById(R.id.vodSelectAlbum).setVisibility(isAlbum ? VISIBLE : GONE);
        mWifiToast = findViewById(R.id.wifiToast);
        mHideWifiToast = () -> mWifiToast.setVisibility(GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dkplayer_layout_detail_vod_control_view;
    }

    /**
     * Marks which item the bar is playing.
     */
    public void setTags(String tags) {
        setTag(tags);
    }

    public void showWifiToast() {
        mWifiToast.setVisibility(VISIBLE);
        removeCallbacks(mHideWifiToast);
        postDelayed(mHideWifiToast, 3000);
    }
}
