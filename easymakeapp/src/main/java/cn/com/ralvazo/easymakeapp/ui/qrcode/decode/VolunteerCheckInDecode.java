/*
 * Claims codes with the TYPE_ZHIYUANZHE action by showing a fixed toast instead of acting on them,
 * so later handlers never receive them; release is empty because nothing runs in the background.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;

/**
 * 志愿者签到
 */

public class VolunteerCheckInDecode extends QueueHandler<QRCode> {

    String activityId;

    @Override
    protected boolean _handle(Context context, QRCode mqCode) {
        if (TextUtils.equals(ECDecode.TYPE_ZHIYUANZHE, mqCode.getAction())) {
            DialogKits.get(context).showToast("请从志愿活动入口扫码确认时长");
            return true;
        }
        return false;
    }

    @Override
    protected void release() {

    }
}
