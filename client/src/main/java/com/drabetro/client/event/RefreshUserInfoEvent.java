package com.drabetro.client.event;

/**
 * The user's information changed.
 */
public class RefreshUserInfoEvent {
}
