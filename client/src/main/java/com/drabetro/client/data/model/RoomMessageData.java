/*
 * A batch of room messages plus the smallest message id string.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class RoomMessageData implements Serializable {
    public String minMsgId;
    public List<RoomMessageExtra> streamList;
}
