/*
 * Reports a page load error to the delegate. The call is posted to the main looper so that
 * webViewLoadError runs on the UI thread, whichever thread execute was called on; without a
 * delegate the command does nothing.
 */
package cn.com.ralvazo.easymakeapp.ui.newsdetail;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文件描述：webView error
 *
 */

public class OriginErrorCommand extends OriginCommand {

    @Override
    public void execute(JSONObject command) throws JSONException {
        super.execute(command);

        if (null != delegate) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    delegate.webViewLoadError();
                }
            });
        }
    }
}
