/*
 * Wraps a token string so it can be passed along as an event.
 */
package com.drabetro.ctmediacloud.config;

public class TokenEvent {
    public String token;

    public TokenEvent(String token) {
        this.token = token;
    }
}
