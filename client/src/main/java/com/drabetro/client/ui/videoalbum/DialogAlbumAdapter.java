package com.drabetro.client.ui.videoalbum;

import com.drabetro.client.ui.videodetail.ItemAlbumAdapter;

/**
 * Episodes of a video album in the album panel; the one playing is drawn in the theme colour.
 */
public class DialogAlbumAdapter extends ItemAlbumAdapter {

    public DialogAlbumAdapter(int layoutResId) {
        super(layoutResId);
    }
}
