/*
 * One poster with its texts, URLs, ad type, opening and ending flags, a list of thumbnail payloads
 * and a nested video.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class Poster implements Serializable {
    public String posterId;
    public String frontTitle;
    public String advertiser;
    public String thumb;
    public String url;
    public String requestUrl;
    public int adType;
    public boolean isRed;
    public boolean isOpening;
    public boolean isEnding;
    public List<PayLoad> thumbs;
    public Video video;

    /**
     * Holds only the video's URL.
     */
    public static class Video implements Serializable {
        public String url;
    }
}
