/*
 * Pairs a list of tracks with an int total, both set by the constructor; the list is stored as
 * given.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class TrackListEntity implements Serializable {
    public List<TrackEntity> trackEntityList;
    public int total;

    public TrackListEntity(List<TrackEntity> trackEntityList, int total) {
        this.trackEntityList = trackEntityList;
        this.total = total;
    }
}
