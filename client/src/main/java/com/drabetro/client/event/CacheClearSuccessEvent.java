package com.drabetro.client.event;

/**
 * The cache has been cleared.
 */
public class CacheClearSuccessEvent {
}
