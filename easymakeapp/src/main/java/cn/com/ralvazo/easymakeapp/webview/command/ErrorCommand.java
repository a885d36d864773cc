/*
 * Reports a page load error to the delegate. It posts webViewLoadError to the main looper so that
 * it runs on the UI thread, and does nothing when no delegate is set.
 */
package cn.com.ralvazo.easymakeapp.webview.command;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JS HTML传递过来的指令管理类
 *
 */

public class ErrorCommand extends Command {

    @Override
    public void execute(JSONObject json) throws JSONException {
        super.execute(json);
        if (delegate == null) {
            return;
        }

        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                delegate.webViewLoadError();
            }
        });
    }
}
