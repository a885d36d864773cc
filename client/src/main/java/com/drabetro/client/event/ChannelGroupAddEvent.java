package com.drabetro.client.event;

import java.util.List;

/**
 * A personalised channel group (channel ids) was chosen.
 */
public class ChannelGroupAddEvent {
    public List<String> list;

    public ChannelGroupAddEvent(List<String> list) {
        this.list = list;
    }
}
