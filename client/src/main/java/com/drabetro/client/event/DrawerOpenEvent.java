/*
 * Event object that carries a single View reference, set by the constructor.
 */
package com.drabetro.client.event;

import android.view.View;

import java.io.Serializable;

public class DrawerOpenEvent implements Serializable {
    public View view;

    public DrawerOpenEvent(View view) {
        this.view = view;
    }
}
