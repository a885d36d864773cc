package com.drabetro.client.player;

import android.view.animation.Animation;

/**
 * Lets a screen show and hide its own bars together with the player controls.
 */
public interface IControlStateChange {
    void onVisibilityChanged(boolean isVisible, Animation anim);
}
