/*
 * Holds the string keys for passing a video's play URL, playback position and current uid as
 * extras.
 */
package com.drabetro.client.ui.card.floatvideo;

public final class FloatingVideoExtras {
    private FloatingVideoExtras() {
    }

    public static final String EXTRA_PLAY_URL = "play_url";
    public static final String EXTRA_PLAY_POSITION = "play_position";
    public static final String EXTRA_CURRENT_UID = "c_uid";
}
