/*
 * Null-safe emptiness and equality checks for strings; two nulls count as equal.
 */
package com.drabetro.common;

public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
