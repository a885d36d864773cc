/*
 * Forwards request callbacks to a listener that can be swapped, so a request can outlive the
 * object that started it. attach replaces the target and onDestory clears it. While the target is
 * null, onResult, onComplate and onError are silently dropped. BaseFragment keeps one instance and
 * re-points it across attach and detach.
 */
package cn.com.ralvazo.jinyunechuang.app;

import cn.com.ralvazo.jinyunechuang.model.Listener;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;

public class RequestDelegate implements Listener {

    Listener listener;

    public RequestDelegate(Listener listener) {
        this.listener = listener;
    }

    public void attach(Listener listener) {
        this.listener = listener;
    }

    public void onDestory() {
        this.listener = null;
    }
    @Override
    public void onResult(Object object, AppRequest request) {
        if (listener != null) {
            listener.onResult(object, request);
        }
    }

    @Override
    public void onComplate(AppRequest request) {
        if (listener != null) {
            listener.onComplate(request);
        }
    }

    @Override
    public void onError(int code, String msg, AppRequest request) {
        if (listener != null) {
            listener.onError(code, msg, request);
        }
    }
}
