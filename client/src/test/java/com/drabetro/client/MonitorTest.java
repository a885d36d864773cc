package com.drabetro.client;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The analytics monitor starts itself through its provider, floats over the app and lists the events the app tracked. */
public class MonitorTest extends JobsBase {
    @Test
    public void consoleListsTrackedEvents() throws Exception {
        startMain();
        assertNotNull(device.screen(), device.find("event_count_view"));
        device.act("tap event_count_view");
        device.act("tap 事件");
        // the user profile the app reports at its start
        assertTrue(device.screen(), device.screen().contains("name AppCompatTextView \"$$_user_profile\""));
    }
}
