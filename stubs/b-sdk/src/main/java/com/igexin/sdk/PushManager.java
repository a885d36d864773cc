// Stand-in for Getui push (com.igexin.sdk): keeps the aliases and tags the app sets; no push server is reached.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager INSTANCE = new PushManager();
    private final Set<String> aliases = new HashSet<>();
    private final Set<String> tags = new HashSet<>();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean bindAlias(Context context, String alias, String sn) {
        Log.d(TAG, "bind alias " + alias + " sn " + sn);
        // A second bind of the same alias returns false in this stub, while Getui reports the bind
        // result later, through its intent service.
        return aliases.add(alias);
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf, String sn) {
        Log.d(TAG, "unbind alias " + alias + " sn " + sn);
        return aliases.remove(alias);
    }

    /**
     * 0 means the tags were set.
     */
    public int setTag(Context context, Tag[] tagList, String sn) {
        tags.clear();
        for (Tag tag : tagList) {
            tags.add(tag.getName());
        }
        Log.d(TAG, "tags " + tags + " sn " + sn);
        return 0;
    }

    public void turnOnPush(Context context) {
        Log.d(TAG, "push on");
    }

    public void turnOffPush(Context context) {
        Log.d(TAG, "push off");
    }
}
