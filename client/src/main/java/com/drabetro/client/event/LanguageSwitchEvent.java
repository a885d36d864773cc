/*
 * Event object that carries a language string, set by the constructor.
 */
package com.drabetro.client.event;

import java.io.Serializable;

public class LanguageSwitchEvent implements Serializable {
    public String lang;

    public LanguageSwitchEvent(String lang) {
        this.lang = lang;
    }
}
