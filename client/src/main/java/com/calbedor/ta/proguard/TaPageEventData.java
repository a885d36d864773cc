package com.calbedor.ta.proguard;

import java.util.HashMap;
import java.util.Map;

/**
 * A page or custom event as the map that gets stored; the caller's extras sit beside the e_* keys.
 */
public class TaPageEventData {
    private final Map<String, Object> mData = new HashMap<>();

    public void code(String code) {
        mData.put("e_key", code);
    }

    public void pageName(String pageName) {
        mData.put("e_pn", pageName);
    }

    public void refer(String refer) {
        mData.put("e_rf", refer);
    }

    public void pv(String pv) {
        mData.put("e_pv", pv);
    }

    public void vt(long timeStamp) {
        mData.put("e_vt", timeStamp);
    }

    public void ordinal(int ordinal) {
        mData.put("e_ord", ordinal);
    }

    public void extras(Map<String, Object> extras) {
        if (extras != null) {
            mData.putAll(extras);
        }
    }

    /**
     * The value as a number, 0 when it is missing or not one.
     */
    public long getSafeLong(String key) {
        Object value = mData.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return Long.parseLong(String.valueOf(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    Map<String, Object> data() {
        return mData;
    }
}
