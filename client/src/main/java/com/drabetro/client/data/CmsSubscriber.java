package com.drabetro.client.data;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import rx.Subscriber;

/**
 * Subscriber handed to CloudBlobRequest: the response body arrives in onSuccess, and a failed
 * request (no answer or a non-2xx status) arrives in onFailure with its message.
 */
public abstract class CmsSubscriber<T> extends Subscriber<T> {
    protected Context context;

    /**
     * Gets the raw answer of a request, or its failure message.
     */
    public interface ResultCallback {
        void onResult(String result);
    }

    /**
     * Gets the data object of a code 0 answer.
     */
    public interface DataCallback {
        void onData(JSONObject data);
    }

    public CmsSubscriber(Context context) {
        this.context = context;
    }

    /**
     * Hands the answer, or the failure message, to callback; a null callback hears nothing.
     */
    public static CmsSubscriber<String> forward(Context context, final ResultCallback callback) {
        return new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (callback != null) {
                    callback.onResult(s);
                }
            }

            @Override
            public void onFailure(String message) {
                if (callback != null) {
                    callback.onResult(message);
                }
            }
        };
    }

    /**
     * Hands the data object of a code 0 answer to callback; any other answer and a failure are
     * dropped.
     */
    public static CmsSubscriber<String> forwardData(Context context, final DataCallback callback) {
        return forward(context, result -> {
            JSONObject data = data(result);
            if (data != null) {
                callback.onData(data);
            }
        });
    }

    /**
     * The code of an answer, -1 when it is not readable.
     */
    public static int code(String answer) {
        try {
            return JSON.parseObject(answer).getIntValue("code");
        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * The data object of a code 0 answer; null for any other answer and for one without it.
     */
    public static JSONObject data(String answer) {
        try {
            JSONObject json = JSON.parseObject(answer);
            return json.getIntValue("code") == 0 ? json.getJSONObject("data") : null;
        } catch (Exception e) {
            return null;
        }
    }

    public abstract void onSuccess(T t);

    public abstract void onFailure(String message);

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        onFailure(e.getMessage());
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }
}
