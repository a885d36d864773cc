/*
 * Loads the channel detail for the id in the data of a code with the category action, then opens
 * the detail screen or shows a toast once the load ends. The code is claimed as soon as the
 * request starts. The pending request is kept in a field, so the chain's isHandling reports true
 * until the callback arrives and release can cancel it.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.channel.ChannelModel;
import cn.com.ralvazo.appmodel.channel.bean.UIChannel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.jinyun.JinYunDetailActivity;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class CategoryHandler extends QueueHandler<QRCode> {

    /**
     * Non-null only while a load is in flight; the callback and release both clear it.
     */
    ENCancelable request;
    Handler handler = new Handler(Looper.getMainLooper());
    @Override
    protected boolean _handle(final Context context, QRCode mqCode) {
        if (TextUtils.equals(ECDecode.TYPE_CATEGORY, mqCode.getAction())) {
            if (mqCode.getData() == null) {
                return false;
            }
            final String id = mqCode.getData().toString();
            request = ChannelModel.get().loadChannelDetail(id, new Callback<UIChannel>() {
                @Override
                public void onComplete(final UIChannel channel, IError error) {
                    request = null;
                    // The result is posted to the main looper, so the activity start and the
                    // toasts run on the main thread.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (error == null && channel != null) {
                                final String type2 = channel.getType2();
                                // Only a type2 of "jinyun" or "studio" opens the detail screen;
                                // any other value, including null, gets the lower-version toast.
                                if (TextUtils.equals("jinyun", type2) ||
                                    TextUtils.equals("studio", type2)) {
                                    JinYunDetailActivity.startMe(context, id);
                                } else {
                                    DialogKits.get(context).showToast(R.string.err_scan_version_lower);
                                }
                            } else {
                                DialogKits.get(context).showToast(R.string.err_scan_qr_fail);
                            }
                        }
                    });
                }
            });
            // Returning true stops the chain at once, so later handlers never see this code, even
            // if the load later fails.
            return true;
        }
        return false;
    }

    @Override
    protected boolean _isHandling() {
        return request != null;
    }

    @Override
    protected void release() {
        if (request != null) {
            request.cancel();
            request = null;
        }
    }
}
