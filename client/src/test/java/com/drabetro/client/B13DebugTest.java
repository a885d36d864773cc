package com.drabetro.client;

import com.drabetro.client.utils.AccountUtils;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BBackend;

public class B13DebugTest extends JobsBase {
    @Test
    public void a() throws Exception {
        System.out.println("DBG a user " + AccountUtils.getUserInfo(RuntimeEnvironment.getApplication()));
        startMain();
        System.out.println("DBG a token " + AccountUtils.getToken(RuntimeEnvironment.getApplication()) + " " + BBackend.requests);
    }

    @Test
    public void b() throws Exception {
        System.out.println("DBG b user " + AccountUtils.getUserInfo(RuntimeEnvironment.getApplication()));
        startMain();
        System.out.println("DBG b token " + AccountUtils.getToken(RuntimeEnvironment.getApplication()) + " " + BBackend.requests);
    }
}
