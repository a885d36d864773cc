package com.drabetro.client.data.model;

import java.io.Serializable;

/**
 * Which page CommonActivity shows, passed in its "pageType" extra.
 */
public class PageTypeEntity implements Serializable {
    public int pageType;

    public PageTypeEntity(int pageType) {
        this.pageType = pageType;
    }
}
