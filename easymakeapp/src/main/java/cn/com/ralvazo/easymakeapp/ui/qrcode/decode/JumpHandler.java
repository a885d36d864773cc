/*
 * Claims codes with the TYPE_NOTHING action by opening the unsupported-code screen; it starts
 * nothing in the background, so release has nothing to cancel.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.ui.qrcode.CannotSupportQRActivity;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;

public class JumpHandler extends QueueHandler<QRCode> {
    @Override
    protected boolean _handle(Context context, QRCode mqCode) {
        if (TextUtils.equals(ECDecode.TYPE_NOTHING, mqCode.getAction())) {
            context.startActivity(new Intent(context, CannotSupportQRActivity.class));
            return true;
        }
        return false;
    }

    @Override
    protected void release() {

    }
}
