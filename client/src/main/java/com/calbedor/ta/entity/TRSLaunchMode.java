package com.calbedor.ta.entity;

/**
 * How the app came to the foreground. A screen may hand its own in the "TRSLaunchMode" extra.
 */
public enum TRSLaunchMode {
    DEFAULT,
    FROM_BACKGROUND
}
