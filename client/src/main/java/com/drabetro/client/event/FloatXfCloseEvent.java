package com.drabetro.client.event;

/**
 * The floating speech player was closed.
 */
public class FloatXfCloseEvent {
}
