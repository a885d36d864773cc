/*
 * One room message holding its id, a name and content text.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class RoomMessageExtra implements Serializable {
    public String msgId;
    public String name;
    public String content;
}
