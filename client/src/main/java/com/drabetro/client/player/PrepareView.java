package com.drabetro.client.player;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Cover of the player pages outside the news detail: the same thumbnail, start button, loading
 * indicator and mobile-network warning as the detail cover.
 */
public class PrepareView extends DetailPrepareView {

    public PrepareView(@NonNull Context context) {
        super(context);
    }

    public PrepareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
