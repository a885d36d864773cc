/*
 * Collects optional se_ string properties through chained setters into one private map. build
 * copies that map, so the builder can be reused, and later setters don't change maps that were
 * already built.
 */
package com.calbedor.ta.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds the se_* properties of a page or custom event.
 */
public class TRSExtrasBuilder {
    private final Map<String, Object> mExtras = new HashMap<>();

    /**
     * Setting a key twice keeps the last value, and a null value is stored as a null entry.
     */
    private TRSExtrasBuilder put(String key, String value) {
        mExtras.put(key, value);
        return this;
    }

    public TRSExtrasBuilder pageType(String pageType) {
        return put("se_pt", pageType);
    }

    public TRSExtrasBuilder eventName(String eventName) {
        return put("se_name", eventName);
    }

    public TRSExtrasBuilder objectType(String objectType) {
        return put("se_ot", objectType);
    }

    public TRSExtrasBuilder objectID(String objectID) {
        return put("se_oid", objectID);
    }

    public TRSExtrasBuilder selfObjectID(String selfObjectID) {
        return put("se_soid", selfObjectID);
    }

    public TRSExtrasBuilder objectName(String objectName) {
        return put("se_on", objectName);
    }

    public TRSExtrasBuilder outerUrl(String outerUrl) {
        return put("se_url", outerUrl);
    }

    /**
     * A new map each time, which the caller may add to.
     */
    public Map<String, Object> build() {
        return new HashMap<>(mExtras);
    }
}
