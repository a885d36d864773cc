package com.drabetro.client.ui.card;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of one picture of a card's gallery banner.
 */
public class FlyGalleryHolder extends RecyclerView.ViewHolder {

    public FlyGalleryHolder(View itemView) {
        super(itemView);
    }

    public View getView() {
        return itemView;
    }
}
