package com.drabetro.client.event;

/**
 * Switches the news home to its tab at index.
 */
public class MainFragmentSubEvent {
    public int index;

    public MainFragmentSubEvent(int index) {
        this.index = index;
    }
}
