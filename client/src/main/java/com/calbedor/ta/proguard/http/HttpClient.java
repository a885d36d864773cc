/*
 * Sends POST requests over HttpURLConnection and logs each stage through NetworkLogInterceptor.
 * setupConnection opens the connection, sets headers and writes any body. The two post methods
 * then read the status and body and time each phase. One post runs on a new thread and reports
 * through a Callback. The other blocks and returns the Response or rethrows the error.
 */
package com.calbedor.ta.proguard.http;

import com.calbedor.ta.proguard.utils.Logger;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpClient {

    /**
     * onResponse runs on the worker thread, and an exception it throws is passed to onFailed.
     */
    public interface Callback {

        void onResponse(HttpURLConnection connection, Response response) throws Exception;

        void onFailed(Exception e);
    }

    /**
     * All three protocol branches call openConnection, so the returned object depends on the URL's
     * protocol handler. Both timeouts are 5 seconds.
     */
    private HttpURLConnection setupConnection(String addr, Map<String, String> headers, RequestBody body) throws Exception {
        URL url = new URL(addr);
        HttpURLConnection conn;
        if (url.getProtocol().equals("http")) {
            conn = (HttpURLConnection) url.openConnection();
        } else if (url.getProtocol().equals("https")){
            conn = (HttpsURLConnection) url.openConnection();
        } else {
            conn = (HttpURLConnection) url.openConnection();
        }
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        conn.setRequestMethod("POST");
        conn.setDoInput(true);

        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                conn.setRequestProperty(header.getKey(), header.getValue());
            }
        }

        // The body is written as UTF-8 and the stream is closed before returning. Because of this,
        // getResponseCode in the caller completes the request instead of sending it.
        if (body != null) {
            conn.setRequestProperty("Content-Type", body.getContentType());
            conn.setDoOutput(true);
            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(body.getContent());
            writer.flush();
            writer.close();
            os.close();
        }
        return conn;
    }

    /**
     * Each call starts a new thread, and callback may be null. The response body is read here for
     * logging before the Response is handed to the callback.
     */
    public void post(final String addr, final Map<String, String> headers, final RequestBody body, final Callback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long requestStartTime = System.currentTimeMillis();
                NetworkLogInterceptor.logRequestStart(addr, headers, body != null ? body.getContent() : "");

                try {
                    HttpURLConnection connection = setupConnection(addr, headers, body);
                    // connectionTime covers opening and writing the body, and responseTime covers
                    // waiting for the status. For example, setup done at 120 ms and status at 300
                    // ms give 120 and 180.
                    long connectionTime = System.currentTimeMillis() - requestStartTime;

                    int code = connection.getResponseCode();
                    long responseTime = System.currentTimeMillis() - requestStartTime - connectionTime;
                    NetworkLogInterceptor.logConnectionDetails(connection, connectionTime, responseTime);

                    // HttpURLConnection.getInputStream throws IOException for error statuses (400
                    // and above), so such responses go to the catch path instead of onResponse.
                    Response response = new Response(code, connection.getInputStream());
                    String responseBody = response.body().string();

                    long totalTime = System.currentTimeMillis() - requestStartTime;
                    NetworkLogInterceptor.logRequestComplete(addr, code, connection.getResponseMessage(), responseBody, totalTime);

                    if (callback != null) {
                        callback.onResponse(connection, response);
                    }
                } catch (Exception e) {
                    long totalTime = System.currentTimeMillis() - requestStartTime;
                    NetworkLogInterceptor.logRequestError(addr, e, totalTime);

                    if (callback != null) {
                        callback.onFailed(e);
                    }
                    Logger.w("post()", e);
                }
            }
        }).start();
    }

    /**
     * Blocking variant on the caller's thread. It follows the same steps and timing, but logs and
     * rethrows any exception instead of calling back.
     */
    public Response post(String addr, Map<String, String> headers, RequestBody body) throws Exception {
        final long requestStartTime = System.currentTimeMillis();
        NetworkLogInterceptor.logRequestStart(addr, headers, body != null ? body.getContent() : "");

        try {
            HttpURLConnection connection = setupConnection(addr, headers, body);
            long connectionTime = System.currentTimeMillis() - requestStartTime;

            int code = connection.getResponseCode();
            long responseTime = System.currentTimeMillis() - requestStartTime - connectionTime;
            NetworkLogInterceptor.logConnectionDetails(connection, connectionTime, responseTime);

            Response response = new Response(code, connection.getInputStream());
            String responseBody = response.body().string();

            long totalTime = System.currentTimeMillis() - requestStartTime;
            NetworkLogInterceptor.logRequestComplete(addr, code, connection.getResponseMessage(), responseBody, totalTime);

            return response;
        } catch (Exception e) {
            long totalTime = System.currentTimeMillis() - requestStartTime;
            NetworkLogInterceptor.logRequestError(addr, e, totalTime);
            throw e;
        }
    }
}
