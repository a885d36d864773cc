package com.drabetro.client.view.customdatepicker.data;

/**
 * Which wheels the date picker shows.
 */
public enum Type {
    /** Year, month, day, hour and minute. */
    ALL
}
