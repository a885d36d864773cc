package com.drabetro.client.event;

/**
 * The portrait live is playing over a mobile network.
 */
public class LivePortraitNotWiFiEvent {
}
