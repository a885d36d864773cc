package com.lorvatia.jinyunsdk.statistics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;

/**
 * Records one statistics event in Countly, which LorvaTiaUtil.init set up and which uploads it.
 */
public class StatisticsSender {

    public void send(Context context, String eventName, HashMap<String, String> params) {
        Map<String, Object> segmentation = new HashMap<>();
        if (params != null) {
            segmentation.putAll(params);
        }
        Countly.sharedInstance().events().recordEvent(eventName, segmentation);
    }
}
