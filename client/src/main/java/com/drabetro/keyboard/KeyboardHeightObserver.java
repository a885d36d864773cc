package com.drabetro.keyboard;

public interface KeyboardHeightObserver {

    /**
     * @param height      keyboard height in pixels, 0 when it is hidden
     * @param orientation Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
