package com.drabetro.client.ui.shotvideo;

/**
 * Where the short videos of a VideoParams come from.
 */
public class DataType {
    /**
     * The works of a self-media home page.
     */
    public static final int PERSONAL_BLOG = 1;
}
