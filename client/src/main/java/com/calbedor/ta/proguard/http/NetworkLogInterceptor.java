/*
 * Writes optional, human-readable logs of HTTP requests made by HttpClient. A static flag turns it
 * on and off, and each logging method returns at once while it is off. The client calls
 * logRequestStart first, then logConnectionDetails, then either logRequestComplete or
 * logRequestError.
 */
package com.calbedor.ta.proguard.http;

import com.calbedor.ta.proguard.utils.Logger;

import java.net.HttpURLConnection;
import java.util.Map;

public class NetworkLogInterceptor {

    private static final String TAG = "[Net]";
    /**
     * Response bodies longer than this are cut in the completion log, but request bodies are
     * logged in full.
     */
    private static final int BODY_LOG_MAX_LEN = 200;

    /**
     * Process-wide switch shared by all HttpClient instances, and off by default.
     */
    private static boolean sEnabled = false;

    public static void enable() {
        sEnabled = true;
        Logger.i("NetworkLogInterceptor enabled");
    }

    public static void disable() {
        sEnabled = false;
        Logger.i("NetworkLogInterceptor disabled");
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void logRequestStart(String addr, Map<String, String> headers, String requestBody) {
        if (!sEnabled) return;

        Logger.i(TAG + " -> POST " + addr);

        // Headers and the body go into one log entry. When both are absent, an empty string is
        // still logged.
        StringBuilder headersLog = new StringBuilder();
        if (headers != null && !headers.isEmpty()) {
            headersLog.append("Headers:\n");
            for (Map.Entry<String, String> header : headers.entrySet()) {
                headersLog.append("  ").append(header.getKey()).append(": ").append(header.getValue()).append("\n");
            }
        }
        if (requestBody != null && !requestBody.isEmpty()) {
            headersLog.append("Request Body: ").append(requestBody).append("\n");
        }
        Logger.i(headersLog.toString());
    }

    public static void logConnectionDetails(HttpURLConnection connection, long connectionTime, long responseTime) {
    }

    public static void logRequestComplete(String addr, int responseCode, String responseMessage,
                                          String responseBody, long totalTime) {
        if (!sEnabled) return;

        StringBuilder log = new StringBuilder();
        // Produces a line such as "[Net] <- 200 addr 312ms responseMsg:OK responseBody:...".
        log.append(TAG).append(" <- ").append(responseCode)
                .append(' ').append(addr)
                .append(' ').append(totalTime).append("ms")
                .append(" responseMsg:").append(responseMessage);
        if (responseBody != null && !responseBody.isEmpty()) {
            log.append(" responseBody:").append(truncate(responseBody, BODY_LOG_MAX_LEN));
        }
        Logger.i(log.toString());
    }

    public static void logRequestError(String addr, Exception exception, long totalTime) {
        if (!sEnabled) return;
        Logger.e(TAG + " !! " + addr + " " + totalTime + "ms " + exception.getClass().getSimpleName()
                + ": " + exception.getMessage(), exception);
    }

    /**
     * A 250-character string becomes its first 200 characters plus "...", which is 203 characters.
     */
    private static String truncate(String s, int maxLen) {
        if (s.length() <= maxLen) return s;
        return s.substring(0, maxLen) + "...";
    }
}
