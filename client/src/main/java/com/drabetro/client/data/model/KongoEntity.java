/*
 * Serializable entry holding just an icon and a title string.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class KongoEntity implements Serializable {
    public String icon;
    public String title;
}
