package com.drabetro.client.ui.audioalbum;

import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;

/**
 * Track list of the audio player's album panel; the one playing is drawn in the theme colour.
 */
public class AudiosPlayAlbumAdapter extends ItemAlbumAdapter {

    public AudiosPlayAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }
}
