/*
 * Serializable component holding a type string and its news items.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class LiveComponentEntity implements Serializable {
    public String type;
    public List<NewsItemEntity> list;
}
