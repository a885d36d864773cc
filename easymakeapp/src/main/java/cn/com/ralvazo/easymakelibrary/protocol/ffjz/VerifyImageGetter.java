/*
 * Downloads the verification code image from the shared host and hands the bitmap to a callback.
 * Only one download is tracked at a time: loadVerifyImage cancels any pending one. Both
 * loadVerifyImage and the completion handler lock this object while they touch request.
 */
package cn.com.ralvazo.easymakelibrary.protocol.ffjz;

import android.graphics.Bitmap;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.easymakelibrary.network.download.BitmapResponse;
import cn.com.ralvazo.easymakelibrary.network.download.DownloadBitmapRequest;

/**
 * 验证码获取器
 */
public class VerifyImageGetter {
    volatile ENCancelable request;

    public synchronized void loadVerifyImage(final Callback<Bitmap> callback) {
        // Cancels the earlier pending download before starting a new one.
        if (request != null) {
            request.cancel();
            request = null;
        }
        request = new DownloadBitmapRequest(Consts.HOST, "/gov_open/imgcode")
                .queue(new RequestDoneCallback<DownloadBitmapRequest, BitmapResponse>() {
            @Override
            public void onRequestDone(DownloadBitmapRequest request, BitmapResponse response, IError error) {
                synchronized (VerifyImageGetter.this) {
                    VerifyImageGetter.this.request = null;
                    if (callback != null) {
                        // When there is no response, the callback gets null as the bitmap, along
                        // with whatever error was reported.
                        callback.onComplete(response == null ? null : response.getResult(), error);
                    }
                }
            }
        });
    }
}
