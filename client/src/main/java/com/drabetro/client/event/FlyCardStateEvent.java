/*
 * Pairs a fly card's list item with an integer playing state; the constructor stores both as
 * given, unchecked.
 */
package com.drabetro.client.event;

import com.drabetro.client.data.model.NewsItemEntity;

/**
 * Playing state of a fly card's item.
 */
public class FlyCardStateEvent {
    public NewsItemEntity newsItemEntity;
    public int state;

    public FlyCardStateEvent(NewsItemEntity newsItemEntity, int state) {
        this.newsItemEntity = newsItemEntity;
        this.state = state;
    }
}
