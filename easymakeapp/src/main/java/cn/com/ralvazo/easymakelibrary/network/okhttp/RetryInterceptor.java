/*
 * OkHttp interceptor that resends a request after a connection failure or timeout, up to a set
 * number of retries, and then rethrows the last error.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 用于重试的拦截器：连接失败或超时时重新发起请求
 */
public class RetryInterceptor implements Interceptor {

    public int maxRetry;//最大重试次数

    public RetryInterceptor(int maxRetry) {
        this.maxRetry = maxRetry;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ENLog.d("Interceptor", "RetryInterceptor intercept");
        // A fresh TryHandler for each intercept keeps the retry count per request, not shared
        // between requests.
        return new TryHandler(maxRetry).tryIntercept(chain);//进行多次拦截
    }

    static class TryHandler {
        int retryNum = 0;
        int maxRetry;

        public TryHandler(int maxRetry) {
            this.maxRetry = maxRetry;
        }

        /**
         * Recurses once per retry, so maxRetry 2 allows three attempts: failures bring retryNum to
         * 1, 2, then 3, and the third exceeds the limit and is rethrown. Zero or negative means a
         * single attempt, and other IOExceptions are never retried.
         */
        Response tryIntercept(Chain chain) throws IOException {
            Response response;
            try {
                response = chain.proceed(chain.request());
            } catch (final ConnectException | SocketTimeoutException e) {
                //连接失败或超时时重试，超过最大次数则抛出
                retryNum++;
                if (retryNum > maxRetry) {
                    throw e;
                }
                response = tryIntercept(chain);
            }
            return response;
        }
    }
}
