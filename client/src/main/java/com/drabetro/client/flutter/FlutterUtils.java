package com.drabetro.client.flutter;

import android.content.Context;
import android.content.Intent;

import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.client.utils.SwitchServerUtils;

import java.util.HashMap;

import io.flutter.embedding.android.FlutterActivity;

/**
 * Native side of the Flutter modules: hands a starting module the app's state, and opens a module
 * page on a screen of its own.
 */
public class FlutterUtils {

    /**
     * Answers a module's "init" with the signed-in user, the server and the language.
     */
    public static void initInfo(Context context, FlutterPluginJump plugin, String topStyle, String params) {
        HashMap<String, String> info = new HashMap<>();
        info.put("token", AccountUtils.getToken(context));
        info.put("userId", AccountUtils.getUserId(context));
        info.put("domain", SwitchServerUtils.getLocalDomain(context));
        info.put("language", LanguageUtils.getLanguage(context));
        info.put("topStyle", topStyle);
        info.put("params", params);
        plugin.invoke(FlutterPluginJump.METHOD_INIT, info);
    }

    public static void openNewPage(Context context, String channelName, String pageName, String topStyle) {
        Intent intent = FlutterActivity.withNewEngine().initialRoute(pageName).build(context);
        intent.setClass(context, LocalFlutterActivity.class);
        intent.putExtra("channelName", channelName);
        intent.putExtra("topStyle", topStyle);
        context.startActivity(intent);
    }
}
