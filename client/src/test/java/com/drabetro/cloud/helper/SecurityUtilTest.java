package com.drabetro.cloud.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;

/**
 * AccountUtils stores the user record with encrypt and reads it back with decrypt.
 */
public class SecurityUtilTest {
    private final Context context = new ContextWrapper(null) {
        @Override
        public String getPackageName() {
            return "com.drabetro.client";
        }
    };

    @Test
    public void userRecordRoundTrips() throws Exception {
        String record = "{\"userId\":\"42\",\"token\":\"t-1\",\"alias\":\"新闻 user\"}";
        String stored = SecurityUtil.encrypt(context, record);
        assertNotEquals(record, stored);
        assertEquals(record, SecurityUtil.decrypt(context, stored));
    }

    /**
     * An empty preference ("" when nothing was saved) must fail, which AccountUtils takes as no user.
     */
    @Test(expected = Exception.class)
    public void emptyRecordDoesNotDecrypt() throws Exception {
        SecurityUtil.decrypt(context, "");
    }
}
