package com.drabetro.client.event;

/**
 * Accounts were followed with one tap.
 */
public class OneKeyFollowEvent {
}
