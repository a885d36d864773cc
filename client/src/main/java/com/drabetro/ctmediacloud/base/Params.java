package com.drabetro.ctmediacloud.base;

import java.util.LinkedHashMap;

/**
 * Query parameters of a request, in the order they were put.
 */
public class Params extends LinkedHashMap<String, Object> {
}
