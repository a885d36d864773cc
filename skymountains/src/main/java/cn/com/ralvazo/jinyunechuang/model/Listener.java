/*
 * Callback set that each manager passes, as itself, to the requests it starts.
 */
package cn.com.ralvazo.jinyunechuang.model;

import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;

public interface Listener {
    void onResult(Object data, AppRequest request);

    void onComplate(AppRequest request);

    void onError(int errorCode, String errorMessage, AppRequest request);
}
