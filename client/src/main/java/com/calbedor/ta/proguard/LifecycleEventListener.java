/*
 * Receives each app-level TRSAppEvent: bas_startup, bas_resume or bas_suspend.
 */
package com.calbedor.ta.proguard;

import com.calbedor.ta.entity.TRSAppEvent;

public interface LifecycleEventListener {

    void onEvent(TRSAppEvent event);
}
