package com.drabetro.client.event;

/**
 * The floating video window was opened or closed.
 */
public class FloatVideoDetailStateEvent {
}
