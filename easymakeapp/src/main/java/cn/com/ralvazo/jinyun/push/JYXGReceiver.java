/*
 * Receives Tencent XG push callbacks. A successful registration uploads the token to the server as
 * push type "1200", the fallback type PushKits uses for devices that are neither Huawei nor
 * Xiaomi, and saves it locally. Text messages are parsed into a PushNews and shown through
 * PushKits, and the remaining callbacks do nothing.
 */
package cn.com.ralvazo.jinyun.push;

import android.content.Context;
import android.util.Log;

import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.EMSdk;

import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

public class JYXGReceiver extends XGPushBaseReceiver {
  
    @Override  
    public void onNotifactionClickedResult(Context context, XGPushClickedResult message) {
    }

 
    @Override
    public void onNotifactionShowedResult(Context context, XGPushShowedResult notifiShowedRlt) {
    }

    @Override  
    public void onUnregisterResult(Context context, int errorCode) {  
    }

    @Override  
    public void onSetTagResult(Context context, int errorCode, String tagName) {  
    }

    @Override  
    public void onDeleteTagResult(Context context, int errorCode, String tagName) {  
    }  

    @Override
    public void onRegisterResult(Context context, int errorCode, XGPushRegisterResult message) {
        // Without a context or a result there is no token to register and nowhere to save it, so
        // the callback returns early.
        if (context == null || message == null) {
            return;
        }
        String text = "";
        // Error code 0 means success; any other code skips registration.
        if (errorCode == 0) {
            text = message + "注册成功";
            String token = message.getToken();
            // 在这里拿到token
            Log.d("JYXGReceiver", "onRegisterResult: "+ token);

           Log.d("华为推送排查","onRegisterResult:获取到信鸽官方的token "+token);

            EMSdk.registerPushToken("1200", token, PushKits.isDebug, null);
            PushKits.savePushToken(context, "1200", token);

        } else {
            text = message + "注册失败，错误码：" + errorCode;
        }

    }

    @Override  
    public void onTextMessage(Context context, XGPushTextMessage message) {
        // Same gate as the Xiaomi receiver: the message is handled unless system notifications are
        // enabled and the push setting is off.
        if (!PushKits.isSystemNotificationEnabled(context) || SettingKits.openPush(context)) {
            try {
                String pmsg = message.getContent();
                handlePushMsg(context, pmsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void handlePushMsg(Context context, String pmsg) {
        PushNews news = PushNews.createNews(pmsg);
        PushKits.popupPushNews(context, news);
    }
}
