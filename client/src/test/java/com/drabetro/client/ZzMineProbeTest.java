package com.drabetro.client;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

public class ZzMineProbeTest extends UserJobsTest {
    @Test
    public void probe() throws Exception {
        try {
            profileEditsAndAPickedAvatarAreKept();
        } finally {
            System.out.println("REQUESTS " + stubs.backend.BBackend.requests);
            System.out.println(device.screen());
        }
    }
}
