/*
 * Serializable pair of a channel id and a name, with no logic.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class ChannelEntity implements Serializable {
    public String id;
    public String name;
}
