package com.drabetro.client.ui.audioalbum;

import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;

/**
 * Tracks of an audio album; the one playing is drawn in the theme colour.
 */
public class AudioAlbumAdapter extends ItemAlbumAdapter {

    public AudioAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }
}
