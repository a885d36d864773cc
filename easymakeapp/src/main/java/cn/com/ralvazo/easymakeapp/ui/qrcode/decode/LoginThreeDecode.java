/*
 * Sends a real signed-in user to the scan-login screen with the code's data as a string, and sends
 * anyone else to the login screen. A login code with null data is passed on to the next handler.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.mine.LoginActivity;
import cn.com.ralvazo.easymakeapp.ui.qrcode.ScanCodeLoginActivity;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

public class LoginThreeDecode extends QueueHandler<QRCode> {
    @Override
    protected boolean _handle(Context context, QRCode mqCode) {
        if (TextUtils.equals(ECDecode.TYPE_LOGIN, mqCode.getAction())) {
            if (mqCode.getData() == null) {
                return false;
            }
            if (UserCenter.isRealUser()) {
                ScanCodeLoginActivity.startMe(context, mqCode.getData().toString());

            } else {
                // The context must be an Activity here or the cast throws; 100 is the request code
                // returned with the result.
                Activity activity = (Activity) context;
                activity.startActivityForResult(new Intent(activity, LoginActivity.class),
                                                100);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void release() {

    }
}
