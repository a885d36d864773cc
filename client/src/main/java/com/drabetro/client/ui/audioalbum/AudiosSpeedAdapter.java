package com.drabetro.client.ui.audioalbum;

import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;

/**
 * Playback speeds ("1.0X"...) of the speed panel; the chosen one is drawn in the theme colour.
 */
public class AudiosSpeedAdapter extends ItemAlbumAdapter {

    public AudiosSpeedAdapter(int layoutResId) {
        super(layoutResId);
    }
}
