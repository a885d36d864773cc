/*
 * Lets its parent parse scans through the server, then passes each resulting QRCode to a chain of
 * handlers that starts with LoginThreeDecode. The chain also counts toward the busy state, and
 * destroy tears the chain down before the parent cancels any pending parse.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode;

import android.app.Activity;

import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.CategoryHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.JumpHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.LoginThreeDecode;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.LowerVersionHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.NewsHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.QueueHandler;
import cn.com.ralvazo.easymakeapp.ui.qrcode.decode.VolunteerCheckInDecode;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;

public class NormalScanDelegate extends EC3QRCodeDelegate{

    QueueHandler<QRCode> resultDecode = new LoginThreeDecode();


    public NormalScanDelegate(){
        // Handlers are linked in this order by the chained setNextHandler calls, once per
        // delegate.
        resultDecode
                .setNextHandler(new NewsHandler())
                .setNextHandler(new CategoryHandler())
                .setNextHandler(new VolunteerCheckInDecode())
                .setNextHandler(new JumpHandler())
                .setNextHandler(new LowerVersionHandler());
    }

    @Override
    protected void handleQRCode(Activity activity, QRCode qrCode) {
        resultDecode.handle(activity, qrCode);
    }

    @Override
    protected boolean isHandling() {
        // Busy while a parse is in flight or while the handler chain reports work in progress, so
        // new scans are refused in either case.
        return super.isHandling() || resultDecode.isHandling();
    }

    @Override
    public void destroy() {
        resultDecode.destroy();
        super.destroy();
    }
}
