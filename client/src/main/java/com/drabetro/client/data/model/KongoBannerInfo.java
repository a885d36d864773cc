/*
 * Wraps a single MenuNewsEntity, which is set once in the constructor and kept in a public field.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class KongoBannerInfo implements Serializable {
    public MenuNewsEntity menuNewsEntity;

    public KongoBannerInfo(MenuNewsEntity menuNewsEntity) {
        this.menuNewsEntity = menuNewsEntity;
    }
}
