// Stand-in for ShareSDK (cn.sharesdk): the signed-in account of one platform, kept in preferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class PlatformDb {
    private final SharedPreferences sp;
    private final String platformName;

    PlatformDb(Context context, String platformName) {
        this.platformName = platformName;
        sp = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    /**
     * The account id is made once per install and kept, so signing in again gives the same
     * account; each sign-in issues a new token.
     */
    void login() {
        String userId = sp.getString("userID", null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
        }
        sp.edit().putString("userID", userId)
                .putString("nickname", platformName + "用户" + userId.substring(0, 6))
                .putString("token", UUID.randomUUID().toString())
                .apply();
    }

    void removeAccount() {
        sp.edit().remove("token").apply();
    }

    boolean isValid() {
        return sp.contains("token");
    }

    public String getUserId() {
        return sp.getString("userID", "");
    }

    public String getUserName() {
        return sp.getString("nickname", "");
    }

    public String exportData() {
        JSONObject data = new JSONObject();
        try {
            data.put("userID", getUserId());
            data.put("nickname", getUserName());
            data.put("icon", "");
            data.put("token", sp.getString("token", ""));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return data.toString();
    }
}
