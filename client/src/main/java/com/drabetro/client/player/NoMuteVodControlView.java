package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videocontroller.component.VodControlView;

/**
 * The library's bottom bar (play, times, seek bar, full screen), without a mute button.
 */
public class NoMuteVodControlView extends VodControlView {

    public NoMuteVodControlView(@NonNull Context context) {
        super(context);
    }

    public NoMuteVodControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
