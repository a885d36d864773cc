/*
 * A pass-through subclass: both constructors only call the library GestureView's, so it behaves
 * exactly like the library view.
 */
package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The player library's slide feedback (seek, brightness, volume).
 */
public class GestureView extends xyz.doikki.videocontroller.component.GestureView {

    public GestureView(@NonNull Context context) {
        super(context);
    }

    public GestureView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
