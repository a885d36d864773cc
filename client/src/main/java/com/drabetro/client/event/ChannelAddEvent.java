package com.drabetro.client.event;

import android.view.View;
import com.drabetro.client.data.model.MenuEntity;

/**
 * A channel was tapped in the more-channels list; view is its cell, index its position.
 */
public class ChannelAddEvent {
    public View view;
    public MenuEntity entity;
    public int index;

    public ChannelAddEvent(View view, MenuEntity entity, int index) {
        this.view = view;
        this.entity = entity;
        this.index = index;
    }
}
