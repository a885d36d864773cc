package com.drabetro.client.ui.videoalbum;

import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;

/**
 * Episodes of a video album in the full-screen player's list; the one playing is drawn in the theme colour.
 */
public class VodAlbumAdapter extends ItemAlbumAdapter {

    public VodAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }
}
