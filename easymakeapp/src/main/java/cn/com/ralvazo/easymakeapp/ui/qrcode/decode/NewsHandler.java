/*
 * Loads the news item named by the data of a news-type code, then on the main thread opens its
 * detail view or shows a toast. The pending request is kept so isHandling reports true during the
 * load and release can cancel it. The code is claimed as soon as the load starts.
 */
package cn.com.ralvazo.easymakeapp.ui.qrcode.decode;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.com.ralvazo.appmodel.news.NewsModel;
import cn.com.ralvazo.appmodel.news.bean.UINews;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.utils.NewsKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.QRCode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class NewsHandler extends QueueHandler<QRCode> {

    ENCancelable request;
    Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected boolean _handle(final Context context, QRCode mqCode) {
        if (TextUtils.equals(ECDecode.TYPE_NEWS, mqCode.getAction())) {
            // Null data leaves the code for the next handler instead of starting a load with no
            // id.
            if (mqCode.getData() == null) {
                return false;
            }
            request = NewsModel.get().loadNewsDetail(mqCode.getData().toString(), null, new Callback<UINews>() {
                @Override
                public void onComplete(final UINews news, IError error) {
                    request = null;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (error == null) {
                                final int type = news.getUIType();
                                // Only UI types 0, 1, 2, 4 and 8 open the detail view; type 3, for
                                // example, shows the lower-version toast instead.
                                if (type == 0 || type == 1 || type == 2 || type == 8 || type == 4) {
                                    NewsKits.openNewsDetail(context, news);
                                }else {
                                    DialogKits.get(context).showToast(
                                        R.string.err_scan_version_lower);
                                }
                            } else {
                                // Any load error ends with the scan-failure toast; the request
                                // field was already cleared when the callback began.
                                DialogKits.get(context).showToast(R.string.err_scan_qr_fail);

                            }
                        }
                    });

                }
            });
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
