package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

/**
 * The posters (ads) of a place: detail under a content, video before a video plays, slide in a
 * channel's banner.
 */
public class PosterEntity implements Serializable {
    public List<Poster> detail;
    public List<Poster> slide;
    public List<Poster> video;
}
