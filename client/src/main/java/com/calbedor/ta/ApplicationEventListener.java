package com.calbedor.ta;

import android.app.Activity;

import com.calbedor.ta.entity.TRSAppEvent;

/**
 * Lets the app look at each app-level event before it is recorded.
 */
public interface ApplicationEventListener {

    TRSAppEvent onEvent(Activity foregroundActivity, TRSAppEvent event);
}
