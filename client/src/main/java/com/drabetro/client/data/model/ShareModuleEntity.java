/*
 * Carries one int share module type, set by its constructor.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class ShareModuleEntity implements Serializable {
    public int type;

    public ShareModuleEntity(int type) {
        this.type = type;
    }
}
