package com.drabetro.client.event;

/**
 * Top bar look for tab index: background url and theme colour, or the default when both are null.
 */
public class MainTopNavStyleEvent {
    public String url;
    public String themeColor;
    public int index;
    public boolean isBanner;

    public MainTopNavStyleEvent(String url, String themeColor, int index) {
        this.url = url;
        this.themeColor = themeColor;
        this.index = index;
    }

    public MainTopNavStyleEvent(String url, String themeColor, int index, boolean isBanner) {
        this.url = url;
        this.themeColor = themeColor;
        this.index = index;
        this.isBanner = isBanner;
    }
}
