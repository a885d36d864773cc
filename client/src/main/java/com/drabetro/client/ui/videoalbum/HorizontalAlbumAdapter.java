package com.drabetro.client.ui.videoalbum;

import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;

/**
 * Episodes of a video album in a horizontal strip; the one playing is drawn in the theme colour.
 */
public class HorizontalAlbumAdapter extends ItemAlbumAdapter {

    public HorizontalAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }
}
