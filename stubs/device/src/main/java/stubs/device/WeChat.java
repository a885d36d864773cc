// Stands in for the WeChat app on the device: answers a program's sign-in request (SendAuth, sent by the served WeChat SDK)
// with a sign-in code, through the SDK's own message channel to the program's wxapi.WXEntryActivity.
package stubs.device;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Bundle;
import java.lang.reflect.Field;
import java.util.UUID;

/** WeChat's calls go through the program's copy of the SDK (by reflection: not every program carries it). */
class WeChat {
    static final String PKG = "com.tencent.mm";
    /** the WeChat account of this device: the same sign-in code each time */
    static final String CODE = "wx" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);

    /** What the SDK checks of the installed WeChat: its signing certificate (as the SDK names it) and the SDK level it serves. */
    static void install(PackageInfo info) {
        try {
            Field signature = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
            signature.setAccessible(true);
            info.signatures = new Signature[] {new Signature((String) signature.get(null))};
            info.applicationInfo.metaData = new Bundle();
            info.applicationInfo.metaData.putInt("com.tencent.mm.BuildInfo.OPEN_SDK_VERSION",
                    Class.forName("com.tencent.mm.opensdk.constants.Build").getField("SDK_INT").getInt(null));
        } catch (ReflectiveOperationException e) {
            // a program without the WeChat SDK never asks
        }
    }

    /** A sign-in request (command 1) is answered at once with the code; other requests go unanswered. */
    static void answer(Intent request, Context app) {
        if (request.getIntExtra("_wxapi_command_type", 0) != 1) return;
        try {
            Class<?> reqClass = Class.forName("com.tencent.mm.opensdk.modelmsg.SendAuth$Req");
            Class<?> respClass = Class.forName("com.tencent.mm.opensdk.modelmsg.SendAuth$Resp");
            Class<?> argsClass = Class.forName("com.tencent.mm.opensdk.channel.MMessageActV2$Args");
            Object req = reqClass.getConstructor(Bundle.class).newInstance(request.getExtras());
            Object resp = respClass.getConstructor().newInstance();
            respClass.getField("code").set(resp, CODE);
            respClass.getField("state").set(resp, reqClass.getField("state").get(req));
            respClass.getField("transaction").set(resp, reqClass.getField("transaction").get(req));
            Bundle bundle = new Bundle();
            respClass.getMethod("toBundle", Bundle.class).invoke(resp, bundle);
            bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
            String pkg = request.getStringExtra("_mmessage_appPackage");
            Object args = argsClass.getConstructor().newInstance();
            argsClass.getField("targetPkgName").set(args, pkg);
            argsClass.getField("targetClassName").set(args, entry(app, pkg));
            argsClass.getField("content").set(args, "weixin://sendresp");
            argsClass.getField("bundle").set(args, bundle);
            Context weChat = new ContextWrapper(app) {
                @Override
                public String getPackageName() {
                    return PKG;
                }
            };
            Class.forName("com.tencent.mm.opensdk.channel.MMessageActV2").getMethod("send", Context.class, argsClass).invoke(null, weChat, args);
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The program's wxapi.WXEntryActivity, whatever package its generator put it in. */
    private static String entry(Context app, String pkg) throws PackageManager.NameNotFoundException {
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.endsWith(".wxapi.WXEntryActivity")) return a.name;
        }
        return pkg + ".wxapi.WXEntryActivity";
    }
}
