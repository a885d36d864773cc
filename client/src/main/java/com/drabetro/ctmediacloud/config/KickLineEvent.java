package com.drabetro.ctmediacloud.config;

/**
 * Posted when the server answers that the signed-in session is no longer valid.
 */
public class KickLineEvent {
}
