/*
 * Receives a finished request with its parsed response and its error, either of which may be null.
 */
package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.IError;

public interface RequestDoneCallback<Request extends BasicRequest, Response> {
    void onRequestDone(Request request, Response response, IError error);
}
