/*
 * Adds no behaviour: both constructors pass straight to the library's CompleteView, giving the
 * player code a class in this package.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The player library's replay overlay shown when playback ends.
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {

    public CompleteView(@NonNull Context context) {
        super(context);
    }

    public CompleteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
