/*
 * Caches the current volunteer's info in memory and as JSON in its own preferences file. The
 * stored JSON is read lazily on the first getVolunteerInfoCache call. saveVolunteerInfo replaces
 * both copies, and isTeamLeader reads through the cache, returning false when nothing is stored.
 * init must run first, or reads return null and writes are dropped.
 */
package cn.com.ralvazo.easymakelibrary.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.protocol.volunteer.VolunteerInfoResponse;
import cn.com.ralvazo.widget.tools.JsonKits;

public class VolunteerManager {

    public static VolunteerManager instance() {
        return VolunteerManager.Instance.INSTANCE.static_instance;
    }

    private static final String CACHE_VOLUNTEER = "volunteer";
    private static final String CACHE_VOLUNTEER_INFO = "volunteerInfo";

    private Context mContext;
    private SharedPreferences mSp;

    /**
     * Stays null until something is saved or a non-empty JSON entry is read, so an empty store is
     * checked again on every access.
     */
    private VolunteerInfoResponse.VolunteerInfoResult cacheVolunteerInfo;

    public void init(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * 获取缓存的我的信息
     */
    public VolunteerInfoResponse.VolunteerInfoResult getVolunteerInfoCache() {
        // The lock keeps the lazy load from interleaving with saveVolunteerInfo.
        synchronized (this) {
            if (cacheVolunteerInfo == null) {
                String json = getSpCache(CACHE_VOLUNTEER_INFO);
                if (!TextUtils.isEmpty(json)) {
                    cacheVolunteerInfo = JsonKits.fromJson(json, VolunteerInfoResponse.VolunteerInfoResult.class);
                }
            }
            return cacheVolunteerInfo;
        }
    }

    /**
     * 获取本地志愿者信息
     */
    private String getSpCache(String key) {
        if (mSp == null) {
            if (mContext == null) {
                return null;
            }
            mSp = mContext.getSharedPreferences(CACHE_VOLUNTEER, Context.MODE_PRIVATE);
        }
        return mSp.getString(key, null);
    }

    /**
     * 是不是队长
     */
    public boolean isTeamLeader() {
        VolunteerInfoResponse.VolunteerInfoResult result = getVolunteerInfoCache();
        if (result == null) {
            return false;
        }
        return result.isTeamLeader();
    }

    /**
     * 保存本地志愿者信息
     */
    private void saveToSp(String key, String value) {
        if (mSp == null) {
            if (mContext == null) {
                return;
            }
            mSp = mContext.getSharedPreferences(CACHE_VOLUNTEER, Context.MODE_PRIVATE);
        }
        // apply writes asynchronously, but readers see the new value straight away because the
        // in-memory field is set first.
        mSp.edit().putString(key, value).apply();
    }

    /**
     * 缓存自己信息
     */
    public void saveVolunteerInfo(VolunteerInfoResponse.VolunteerInfoResult result) {
        synchronized (this) {
            cacheVolunteerInfo = result;
            saveToSp(CACHE_VOLUNTEER_INFO, JsonKits.toJson(result));
        }
    }

    /**
     * The enum holder gives one lazily created, thread-safe instance.
     */
    private enum Instance {
        INSTANCE(new VolunteerManager());

        VolunteerManager static_instance;

        Instance(VolunteerManager static_instance) {
            this.static_instance = static_instance;
        }
    }

}
