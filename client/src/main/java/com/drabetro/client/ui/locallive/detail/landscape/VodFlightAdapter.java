package com.drabetro.client.ui.locallive.detail.landscape;

/**
 * Camera positions of a live in the full-screen player's list; the one playing is drawn in the theme colour.
 */
public class VodFlightAdapter extends HorizontalFlightAdapter {

    public VodFlightAdapter(int layoutResId) {
        super(layoutResId);
    }
}
