/*
 * Receives Xiaomi push callbacks. Pass-through messages are parsed into a PushNews and shown
 * through PushKits. A successful register result stores the id in mRegId, registers it with the
 * server as push type "1100" and saves it locally. onCommandResult records the id for a successful
 * register command without uploading it, and the notification callbacks only log.
 */
package cn.com.ralvazo.jinyun.push;

import android.content.Context;
import android.util.Log;

import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.widget.tools.LogUtils;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class JYMiPushReceiver extends PushMessageReceiver {
    /**
     * Holds the id from the last successful register result seen by this receiver instance.
     */
    private String mRegId;

    @Override
    public void onReceivePassThroughMessage(Context context,
                                            MiPushMessage message) {
        LogUtils.d("JYMiPushReceiver","--------- onReceivePassThroughMessage : "+message);

        // Unlike the Huawei receiver, the message is handled when system notifications are
        // disabled or the app's push setting is on; it is skipped only when notifications are
        // enabled and the setting is off.
        if (!PushKits.isSystemNotificationEnabled(context) || SettingKits.openPush(context)) {
            try {
                String pmsg = message.getContent();
                // Parse or display failures are caught and printed so that a bad payload does not
                // escape the callback.
                handlePushMsg(context, pmsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onNotificationMessageClicked(Context context,
                                             MiPushMessage message) {
        LogUtils.d("JYMiPushReceiver","--------- onNotificationMessageClicked : "+message);


    }

    @Override
    public void onNotificationMessageArrived(Context context,
                                             MiPushMessage message) {
        LogUtils.d("JYMiPushReceiver","--------- onNotificationMessageArrived : "+message);

    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        LogUtils.d("JYMiPushReceiver","--------- onCommandResult : "+message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Arguments are read defensively: a null or too-short list yields null, so a register
        // result with no arguments stores a null id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);

        if ("register".equals(command)) {
            // A result code of 0 marks success; a failed registration leaves the previous id in
            // place.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
            }
        } else if ("set-alias".equals(command)
                || "unset-alias".equals(command)
                || "subscribe-topic".equals(command)
                || "unsubscibe-topic".equals(command)) {
            int status = -1;

            long commandResult = message.getResultCode();
            if (commandResult < 0) {
                status = -1;
            } else if (commandResult == 0) {
                status = 0;
            } else {
                status = 1;
            }

        } else if ("accept-time".equals(command)) {
            long commandResult = message.getResultCode();

        }

    }

    @Override
    public void onReceiveRegisterResult(Context context,
                                        MiPushCommandMessage message) {
        LogUtils.d("JYMiPushReceiver","--------- onReceiveRegisterResult : "+message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments
                .get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments
                .get(1) : null);

        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                // The id is uploaded with push type "1100", the type PushKits maps to Xiaomi
                // devices, and is then saved so disablePush can unregister it.
                EMSdk.registerPushToken("1100", mRegId, PushKits.isDebug, null);
                Log.d("JYMiPushReceiver", "onReceiveRegisterResult: " + mRegId);

                  Log.d("华为推送排查","onReceiveRegisterResult:获取到小米官方的token "+mRegId);

                 PushKits.savePushToken(context, "1100", mRegId);
            }
        }
    }

    private void handlePushMsg(Context context, String pmsg) {
        // createNews returns null for a payload it cannot parse, and popupPushNews ignores null,
        // so bad JSON ends here without a popup.
        PushNews news = PushNews.createNews(pmsg);
        PushKits.popupPushNews(context, news);
    }
}
