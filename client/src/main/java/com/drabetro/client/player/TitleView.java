/*
 * Library title bar with its own back handling and a forwarding of control visibility. attach
 * keeps the control wrapper, which the back button uses to check for full screen.
 * setControlStateChange and setTitleBackInterface take the screen's listeners, and either may stay
 * null. In full screen a back tap sets portrait orientation and stops full screen; otherwise it
 * calls the back interface.
 */
package com.drabetro.client.player;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabetro.client.R;
import com.quick.qt.analytics.autotrack.ClickTracker;

import xyz.doikki.videoplayer.controller.ControlWrapper;
import xyz.doikki.videoplayer.util.PlayerUtils;

/**
 * The library's full-screen title bar. It also tells the screen when the controls show or hide,
 * and its back button leaves full screen, or else goes back through the screen's interface.
 */
public class TitleView extends xyz.doikki.videocontroller.component.TitleView {
    /**
     * Set in attach and null until then, so a back tap before attach goes straight to the back
     * interface.
     */
    private ControlWrapper mControlWrapper;
    private IControlStateChange controlStateChange;
    private TitleBackInterface titleBackInterface;

    public interface TitleBackInterface {
        void onBack();
    }

    public TitleView(@NonNull Context context) {
        this(context, null);
    }

    public TitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Setting a listener here replaces any listener the base class put on the back view.
        findViewById(R.id.back).setOnClickListener(v -> {
            Activity activity = PlayerUtils.scanForActivity(getContext());
            // Without a host activity the tap falls through to the back interface, even in full
            // screen.
            if (mControlWrapper != null && mControlWrapper.isFullScreen() && activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                mControlWrapper.stopFullScreen();
            } else if (titleBackInterface != null) {
                titleBackInterface.onBack();
            }
            // Tracked whichever branch ran, including when neither did.
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public void attach(@NonNull ControlWrapper controlWrapper) {
        super.attach(controlWrapper);
        mControlWrapper = controlWrapper;
    }

    public void setControlStateChange(IControlStateChange controlStateChange) {
        this.controlStateChange = controlStateChange;
    }

    public void setTitleBackInterface(TitleBackInterface titleBackInterface) {
        this.titleBackInterface = titleBackInterface;
    }

    @Override
    public void onVisibilityChanged(boolean isVisible, Animation anim) {
        super.onVisibilityChanged(isVisible, anim);
        // The base class updates its own views first; the listener is told afterwards, and only if
        // one was set.
        if (controlStateChange != null) {
            controlStateChange.onVisibilityChanged(isVisible, anim);
        }
    }
}
