package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import xyz.doikki.videoplayer.controller.GestureVideoController;

/**
 * Controller of ad videos: no controls of its own, only the components added to it.
 */
public class AdVideoController extends GestureVideoController {

    public AdVideoController(@NonNull Context context) {
        super(context);
    }

    public AdVideoController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
