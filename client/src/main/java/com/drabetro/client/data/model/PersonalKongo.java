/*
 * An entry with a label, key, catalog, a remote icon or a local icon resource id, an H5 URL and
 * two flags.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class PersonalKongo implements Serializable {
    public String label;
    public String key;
    public String catalog;
    public String icon;
    public String h5Url;
    public int localIcon;
    public boolean enable;
    public boolean showTip;

    /**
     * The no-arg form leaves enable false, unlike the built-in constructor.
     */
    public PersonalKongo() {
    }

    /**
     * A built-in entry of the mine grid; it is always enabled.
     */
    public PersonalKongo(String label, int localIcon, String key, String catalog) {
        this.label = label;
        this.localIcon = localIcon;
        this.key = key;
        this.catalog = catalog;
        this.enable = true;
    }
}
