package com.drabetro.client.ui.main;

/**
 * Shake-to-open listening of the start and main screens. They only call stop() when the screen
 * goes and never start a listening, so there is nothing to stop.
 */
public class ShakeHelper {

    public void stop() {
    }
}
