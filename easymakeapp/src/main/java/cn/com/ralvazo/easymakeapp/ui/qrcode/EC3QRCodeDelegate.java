/*
 * Sends a scanned string to the library's QR parser and hands the parsed QRCode to the subclass on
 * the UI thread. At most one parse request is in flight at a time. Its cancel handle in
 * parseQRCode marks the busy state, is cleared when the answer arrives, and is cancelled in
 * destroy.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.app.Activity;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * 处理不同的二维码的代理，负责把二维码传到服务器上去处理，然后处理返回的QRCode，比如跳转到新的页面
 */

public abstract class EC3QRCodeDelegate extends ScanDelegate {

    /**
     * Non-null only while a parse request is in flight.
     */
    ENCancelable parseQRCode;

    @Override
    public boolean decode(final Activity activity, final String result) {
        // Returning false tells the caller the scan was not taken, so ScanActivity does not
        // restart its five-second pause.
        if (isHandling()){
            return false;
        }
        parseQRCode = EMSdk.parseQRCode(result, new Callback<QRCode>() {
            @Override
            public void onComplete(final QRCode qrCode, final IError error) {
                // Cleared on the callback's own thread before switching to the UI thread, so the
                // busy state ends as soon as the answer arrives.
                parseQRCode = null;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (error == null){
                            handleQRCode(activity, qrCode);
                        } else if (error.errorType() == IError.TYPE_RESULT && error.errorCode() == 1){// 不合法的code
                            // The server rejected the text as a code it knows, so the raw text is
                            // passed on to handleQRCode wrapped as a "raw.jump" QRCode.
                            handleQRCode(activity, new QRCode("raw.jump", result));
                        } else {
                            DialogKits.get(activity).showToast(R.string.err_scan_qr_fail);
                        }
                    }
                });
            }
        });
        return true;
    }

    protected boolean isHandling(){
        return parseQRCode != null;
    }

    abstract protected void handleQRCode(Activity activity, QRCode qrCode);

    @Override
    public void destroy() {
        if (parseQRCode != null){
            parseQRCode.cancel();
            parseQRCode = null;
        }
        super.destroy();
    }
}
