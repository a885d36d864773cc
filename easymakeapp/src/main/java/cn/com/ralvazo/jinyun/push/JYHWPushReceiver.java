/*
 * Receives Huawei push events: message payloads are decoded as UTF-8, parsed into a PushNews and
 * shown through PushKits. A newly issued token is registered with the server and saved locally
 * under push type "1000", the same type PushKits uses for Huawei devices.
 */
package cn.com.ralvazo.jinyun.push;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.EMSdk;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;

public class JYHWPushReceiver extends PushEventReceiver {

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle bundle) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
        } else if (PushReceiver.Event.PLUGINRSP.equals(event)) {
        }
    }

    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        Log.d("华为推送排查","  接受到的完整推送信息  "+new String(msg));
        // A message is dropped only when both the system notification permission and the app's
        // push setting are off; either one being on lets it through.
        if (!PushKits.isSystemNotificationEnabled(context) && !SettingKits.openPush(context)) {
            return false;
        }
        try {
            String pmsg = new String(msg, "UTF-8");
            handlePushMsg(context, pmsg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns false on every path, including after the message was handled.
        return false;
    }

    /**
     * 处理推送消息
     */
    private void handlePushMsg(Context context, String pmsg) {
        PushNews news = PushNews.createNews(pmsg);
        PushKits.popupPushNews(context, news);
    }

    /**
     * @param context
     *            上下文
     * @param token
     *            分配token
     */
    @Override
    public void onToken(Context context, String token, Bundle extras) {
        extras.getString("belongId");
        System.out.println("------hw onToken : " + token);
        Log.d("JYHWPushReceiver", "onToken: " + token);

        Log.d("华为推送排查","onToken: 获取到华为官方的token，上传到服务器"+token);
        // Registration uses PushKits.isDebug and no callback; saving the token lets
        // PushKits.disablePush unregister it later.
        EMSdk.registerPushToken("1000", token, PushKits.isDebug, null);
        PushKits.savePushToken(context, "1000", token);
    }
    public void showPushMessage(int what, String res){};
}
