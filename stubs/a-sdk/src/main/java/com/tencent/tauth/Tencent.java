// Stand-in for the QQ SDK (com.tencent.tauth): plays the QQ client; signs in a local account (same openid on this install, new token each time) and reports shares as sent.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private final Context context;

    private Tencent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(context);
    }

    public boolean isQQInstalled(Context context) {
        return true;
    }

    /**
     * Answers with {"access_token", "expires_in", "openid"}.
     */
    public void login(Activity activity, String scope, IUiListener listener) {
        SharedPreferences sp = context.getSharedPreferences("qq_sdk", Context.MODE_PRIVATE);
        String id = sp.getString("openid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
            sp.edit().putString("openid", id).apply();
        }
        try {
            reply(listener, new JSONObject().put("access_token", UUID.randomUUID().toString().replace("-", ""))
                    .put("expires_in", "7776000").put("openid", id));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Answers {"ret": 0}.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        try {
            reply(listener, new JSONObject().put("ret", 0));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Results go straight to the listener, so no activity result is left for this.
     */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public void setOpenId(String openId) {
    }

    private static void reply(final IUiListener listener, final JSONObject response) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onComplete(response);
            }
        });
    }
}
