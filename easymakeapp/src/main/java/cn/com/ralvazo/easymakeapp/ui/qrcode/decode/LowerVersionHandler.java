/*
 * Claims every code it receives and shows the lower-version toast, so any handler placed after it
 * is never reached.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;

/**
 * 此处处理版本低的情况
 */

public class LowerVersionHandler extends QueueHandler<QRCode> {
    @Override
    protected boolean _handle(Context context, QRCode mqCode) {
        DialogKits.get(context).showToast(R.string.err_scan_version_lower);
        return true;
    }

    @Override
    protected void release() {

    }
}
