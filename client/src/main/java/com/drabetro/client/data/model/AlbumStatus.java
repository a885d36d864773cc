/*
 * Total and status numbers read from a JSON object by fastjson's field mapping; a null object
 * gives null.
 */
package com.drabetro.client.data.model;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;

public class AlbumStatus implements Serializable {
    public int total;
    public int status;

    public static AlbumStatus createAlbumStatusFromJson(JSONObject object) {
        return object == null ? null : object.toJavaObject(AlbumStatus.class);
    }
}
