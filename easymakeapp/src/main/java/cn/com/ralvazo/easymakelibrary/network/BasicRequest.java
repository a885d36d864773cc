/*
 * Base class for an HTTP request that also acts as its own callback. queue stores a done-callback
 * and passes this object to the shared ENHttp backend as both request and callback. The backend
 * then calls onResponse or onFailure, which store either a parsed body or an error and call
 * onComplete. onComplete delivers the result once and then clears the references. A connect
 * failure is re-sent with a fresh requestId and timestamp, while request() runs the same status
 * and error handling synchronously.
 */
package cn.com.ralvazo.easymakelibrary.network;

import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.easymakelibrary.tools.TimeKits;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.UUID;

public abstract class BasicRequest<Request extends BasicRequest, Response> implements ENCallback, ENRequest {
    protected final String LOG_TAG = getClass().getSimpleName();
    protected String requestId = UUID.randomUUID().toString();

    private RequestDoneCallback<Request, Response> callback;
    private ENCancelable cancelable;
    private OnCancelCallback cancelCallback;
    private IError error;
    private Response response;
    private long timestamp;
    /**
     * Connect failures left to retry; starting at 2 allows three attempts in total, and the retry
     * log prints 1 then 2 (3 - 2, then 3 - 1).
     */
    int retryCount = 2;

    protected ENCancelable asyncRequest() {
        return ENHttp.get().asyncRequest(this, this);
    }

    @Override
    public void cancel() {
        ENLog.e(this, "cancel=>" + host() + path() + "  " + cancelable);
        // Cleared before the backend call is cancelled, so any onComplete that still arrives
        // returns without notifying anyone.
        this.callback = null;
        if (this.cancelable != null) {
            this.cancelable.cancel();
        }
        if (this.cancelCallback != null) {
            this.cancelCallback.onCancel(this);
        }
        this.release();
    }

    protected void onComplete() {
        if (this.callback == null) {
            return;
        }
        // The callback gets either a parsed response with a null error, or an error. release then
        // clears the callback, so a further onComplete does nothing.
        this.callback.onRequestDone((Request) this, this.response, this.error);
        release();
    }

    @Override
    public void onFailure(ENRequest request, Exception e) {
        ENLog.e(this, "onFailure", e);
        // Only ConnectException is retried; the request re-enters the backend and this method
        // returns without completing.
        if (e instanceof ConnectException && retryCount > 0) {
            ENLog.d(LOG_TAG, "retry=>" + (3 - retryCount));
            retryCount--;
            this.timestamp = System.currentTimeMillis();
            this.requestId = UUID.randomUUID().toString();
            this.cancelable = this.asyncRequest();
            return;
        }
        // A SocketTimeoutException maps to the timeout code; every other failure is reported as no
        // network.
        this.error = new NetWorkError(e instanceof SocketTimeoutException ? NetWorkError.ERROR_CODE_TIMEOUT : NetWorkError.ERROR_CODE_NOT_NETWORK, e);
        onComplete();
    }

    @Override
    public void onResponse(ENRequest request, ENResponse response) {
        // Any status other than 200, including other 2xx codes, becomes a ServiceError with no
        // message, and the body is not parsed.
        if (response.code() != 200) {
            ENLog.e(this, response.code() + " onResponse error");
            this.error = new ServiceError(response.code(), null);
        } else {
            this.response = this.parseBody(response);
        }
        onComplete();
    }

    protected abstract Response parseBody(ENResponse response);

    public ENCancelable queue(RequestDoneCallback<Request, Response> requestDoneCallback) {
        this.callback = requestDoneCallback;
        cancelable = this.asyncRequest();
        return this;
    }

    @Override
    public void release() {
        callback = null;
        cancelCallback = null;
        cancelable = null;
    }

    public Response request() {
        try {
            ENResponse response = ENHttp.get().request(this);
            // A null response returns null without setting an error or calling onComplete.
            if (response == null) return null;
            if (response.code() != 200) {
                ENLog.e(this, response.code() + " onResponse error");
                this.error = new ServiceError(response.code(), null);
            } else {
                this.response = this.parseBody(response);
                // On success the queued callback is not invoked; only the failure paths reach
                // onComplete.
                return this.response;
            }
        } catch (IOException e) {
            ENLog.e(this, "onFailure", e);
            this.error = new NetWorkError(e instanceof SocketTimeoutException ? NetWorkError.ERROR_CODE_TIMEOUT : NetWorkError.ERROR_CODE_NOT_NETWORK, e);
        }
        onComplete();
        return null;
    }

    public String requestId() {
        return requestId;
    }

    public void setCancelCallback(OnCancelCallback cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    protected void setError(IError error) {
        this.error = error;
    }

    protected long timestamp() {
        // Fixed lazily on first read; a retry in onFailure sets it directly to
        // System.currentTimeMillis, so later reads return that value.
        if (timestamp == 0) {
            timestamp = TimeKits.getCurrentTime();
        }
        return timestamp;
    }
}
