package com.drabetro.ctmediacloud.config;

/**
 * Asks open screens to redraw after a display setting such as the font size changed.
 */
public class RecreateEvent {
}
