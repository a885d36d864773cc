/*
 * A timed-shutdown option with a name, a type string and a selected flag, all set by the single
 * constructor.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;

public class TimeShutdown implements Serializable {
    public String name;
    public String type;
    public boolean isSelected;

    public TimeShutdown(String name, String type, boolean isSelected) {
        this.name = name;
        this.type = type;
        this.isSelected = isSelected;
    }
}
