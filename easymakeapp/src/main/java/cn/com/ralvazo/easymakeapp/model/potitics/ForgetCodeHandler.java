/*
 * Sends a forget-code request for an email through EMPolitics.forgetCode and delivers the raw
 * string result to a listener on the main thread. requestForgetCode cancels any pending request
 * before _requestForgetCode starts a new one. The network callback clears request before it posts
 * the result to the listener.
 */
package cn.com.ralvazo.easymakeapp.model.potitics;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.EMPolitics;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

public class ForgetCodeHandler implements Callback<String> {

    private ENCancelable request;

    /**
     * If a request is already pending it is returned unchanged, and the new listener is not
     * attached to it.
     */
    public synchronized ENCancelable _requestForgetCode(String email, final OnForgetCodeListener listener) {
        if (request != null) {
            return request;
        }

        request = EMPolitics.forgetCode(email, new Callback<String>() {
            @Override
            public void onComplete(String result, IError error) {
                ForgetCodeHandler.this.onComplete(result, error);
                ForgetCodeHandler.this.onForgetCodeDone(result, listener, error);
            }
        });

        return request;
    }

    @Override
    public void onComplete(String result, IError error) {
        // Clears request on both success and error, so the next call always starts a fresh
        // request.
        request = null;
    }

    /**
     * Posting to the main looper lets listener code touch views; a null listener makes the post a
     * no-op.
     */
    public synchronized void onForgetCodeDone(final String result, final OnForgetCodeListener listener, final IError error) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onForgetCodeDone(result, error);
                }
            }
        });

    }

    /**
     * Cancelling first means only the newest email's callback is expected to matter.
     */
    public synchronized ENCancelable requestForgetCode(String email, OnForgetCodeListener listener) {
        if (request != null) {
            request.cancel();
            request = null;
        }
        return _requestForgetCode(email, listener);
    }

    public interface OnForgetCodeListener {
        void onForgetCodeDone(String result, IError error);
    }
}
