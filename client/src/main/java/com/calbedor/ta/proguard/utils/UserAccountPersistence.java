/*
 * Stores a user account as three preference strings (uid, name, and extras as JSON) and rebuilds
 * it later. save writes all three keys each time, with empty strings for a missing name or extras,
 * so values from an earlier account do not linger. clear removes the three keys, and load treats
 * an empty uid as no account.
 */
package com.calbedor.ta.proguard.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.calbedor.ta.entity.TRSUserAccount;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户账号持久化：保存、读取与清除。
 */
public final class UserAccountPersistence {

    private static final String KEY_UID = "com.tasdk.USER_UID";
    private static final String KEY_NAME = "com.tasdk.USER_NAME";
    private static final String KEY_EXTRAS = "com.tasdk.USER_EXTRAS";

    private UserAccountPersistence() {
    }

    public static void save(Context context, TRSUserAccount account) {
        // An account without a uid is not saved at all, which leaves any earlier stored account in
        // place.
        if (context == null || account == null || TextUtils.isEmpty(account.uid())) {
            return;
        }
        SharedPrefsUtils.setStringPreference(context, KEY_UID, account.uid());
        String name = account.name();
        SharedPrefsUtils.setStringPreference(context, KEY_NAME, name == null ? "" : name);
        Map<String, Object> extras = account.extras();
        if (extras != null && !extras.isEmpty()) {
            try {
                // Extras are serialised with org.json. If that fails, the stored extras become
                // empty while uid and name are still kept.
                JSONObject obj = new JSONObject(extras);
                SharedPrefsUtils.setStringPreference(context, KEY_EXTRAS, obj.toString());
            } catch (Exception e) {
                Logger.w("failed to persist user extras.", e);
                SharedPrefsUtils.setStringPreference(context, KEY_EXTRAS, "");
            }
        } else {
            SharedPrefsUtils.setStringPreference(context, KEY_EXTRAS, "");
        }
    }

    public static void clear(Context context) {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) {
            return;
        }
        // commit writes synchronously, so the keys are gone by the time clear returns.
        prefs.edit()
                .remove(KEY_UID)
                .remove(KEY_NAME)
                .remove(KEY_EXTRAS)
                .commit();
    }

    /**
     * @return 已持久化的用户账号，未设置时返回 {@code null}
     */
    public static TRSUserAccount load(Context context) {
        if (context == null) {
            return null;
        }
        String uid = SharedPrefsUtils.getStringPreference(context, KEY_UID);
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        // Name and extras are optional. An empty stored name leaves the account's name unset, and
        // extras that fail to parse are logged and dropped while the account is still returned.
        TRSUserAccount account = new TRSUserAccount(uid);
        String name = SharedPrefsUtils.getStringPreference(context, KEY_NAME);
        if (!TextUtils.isEmpty(name)) {
            account.name(name);
        }
        String extrasJson = SharedPrefsUtils.getStringPreference(context, KEY_EXTRAS);
        if (!TextUtils.isEmpty(extrasJson)) {
            try {
                account.extras(parseExtras(extrasJson));
            } catch (Exception e) {
                Logger.w("failed to parse persisted user extras.", e);
            }
        }
        return account;
    }

    /**
     * Copies each top-level key into a HashMap. Nested values stay as org.json types:
     * {"a":1,"b":{"c":2}} maps a to 1 and b to a JSONObject.
     */
    private static Map<String, Object> parseExtras(String json) throws Exception {
        JSONObject obj = new JSONObject(json);
        Map<String, Object> map = new HashMap<>();
        Iterator<String> keys = obj.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, obj.get(key));
        }
        return map;
    }
}
