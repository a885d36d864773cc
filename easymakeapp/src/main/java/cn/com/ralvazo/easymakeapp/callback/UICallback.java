/*
 * Wraps a Callback so its result is delivered on the main thread, and lets the owner drop the
 * callback with destroy. onComplete posts to a main-looper Handler and checks callback again
 * inside the runnable. A destroy that happens between posting and running therefore still stops
 * the delivery.
 */
package cn.com.ralvazo.easymakeapp.callback;

import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;

public class UICallback<Result> implements Callback<Result>{
	Callback<Result> callback;
	Handler handler;
	public UICallback(Callback<Result> callback) {
		this.callback = callback;
		this.handler = new Handler(Looper.getMainLooper());
	}

	public void destroy() {
		this.callback = null;
	}

	@Override
	public void onComplete(final Result result, final IError error) {
		if (this.callback == null) {
			return;
		}
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (callback != null) {
					callback.onComplete(result, error);
				}
			}
		});
	}
}
