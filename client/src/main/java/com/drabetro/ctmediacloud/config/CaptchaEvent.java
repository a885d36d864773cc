package com.drabetro.ctmediacloud.config;

/**
 * Carries the ticket of a passed captcha back to the screen that asked for it.
 */
public class CaptchaEvent {
    public String ticket;

    public CaptchaEvent(String ticket) {
        this.ticket = ticket;
    }
}
