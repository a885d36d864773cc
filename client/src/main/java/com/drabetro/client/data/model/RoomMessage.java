/*
 * Serializable holder of a single contentType string and nothing else.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class RoomMessage implements Serializable {
    public String contentType;
}
