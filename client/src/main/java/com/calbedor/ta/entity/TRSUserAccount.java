/*
 * The account passed on login or logout: a fixed uid plus an optional name and extras, set through
 * chained setters that return this same object.
 */
package com.calbedor.ta.entity;

import java.util.Map;

public class TRSUserAccount {
    private final String mUid;
    private String mName;
    private Map<String, Object> mExtras;

    public TRSUserAccount(String uid) {
        mUid = uid;
    }

    public String uid() {
        return mUid;
    }

    public String name() {
        return mName;
    }

    public TRSUserAccount name(String name) {
        mName = name;
        return this;
    }

    public Map<String, Object> extras() {
        return mExtras;
    }

    /**
     * The map is kept as given, not copied.
     */
    public TRSUserAccount extras(Map<String, Object> extras) {
        mExtras = extras;
        return this;
    }
}
