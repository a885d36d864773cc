package com.drabetro.client.event;

/**
 * The user logged in (true) or out (false).
 */
public class LoginEvent {
    public boolean isLoggedIn;

    public LoginEvent(boolean isLoggedIn) {
        this.isLoggedIn = isLoggedIn;
    }
}
