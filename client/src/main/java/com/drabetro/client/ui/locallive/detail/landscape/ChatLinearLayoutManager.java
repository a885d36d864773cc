/*
 * A LinearLayoutManager built from a context with the default vertical orientation; it adds no
 * behaviour of its own.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical layout of a live chat.
 */
public class ChatLinearLayoutManager extends LinearLayoutManager {

    public ChatLinearLayoutManager(Context context) {
        super(context);
    }
}
