package com.drabetro.client.utils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * List clean-up for data shown in lists.
 */
public class NewsDataProcess<T> {

    /**
     * The list without repeated values, first occurrences kept in order.
     */
    public List<Integer> delRepeatInt(List<Integer> list) {
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
