/*
 * Static helpers that bind or unbind an alias and set a fixed tag through the push SDK's
 * PushManager singleton, passing the same sequence number PUSH_SN on every call.
 */
package com.drabetro.client.getui;

import android.content.Context;

import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;

import java.util.UUID;

public class GTPushConfig {
    public static final String PUSH_TAG = "drabetro3.0";
    /**
     * Generated once when the class loads, so every call in one process shares it and a new
     * process gets a new value.
     */
    public static final String PUSH_SN = UUID.randomUUID().toString();

    /**
     * 设置别名
     */
    public static void setGTPushAlias(Context context, String appId) {
        PushManager.getInstance().bindAlias(context, appId, PUSH_SN);
    }

    /**
     * 删除别名
     */
    public static void deleteGTPushAlias(Context context, String appId) {
        PushManager.getInstance().unBindAlias(context, appId, true, PUSH_SN);
    }

    /**
     * 设置推送标签
     */
    public static void setGTPushTag(Context context) {
        // Wraps PUSH_TAG in a one-element array, the only tag this code sets.
        Tag tag = new Tag();
        tag.setName(PUSH_TAG);
        Tag[] tags = {tag};
        PushManager.getInstance().setTag(context, tags, PUSH_SN);
    }
}
