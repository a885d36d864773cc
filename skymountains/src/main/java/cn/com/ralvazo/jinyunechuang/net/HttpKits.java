/*
 * Routes AppRequest objects to HttpHandler instances pooled by a caller-chosen group key, creating
 * each handler on first use, and keeps a per-host registry of SslCa values.
 */
package cn.com.ralvazo.jinyunechuang.net;

import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;

public class HttpKits {

    static Map<String, SslCa> sslCaPools = new HashMap<>();

    public final static int GET = 1;
    public final static int POST = 2;
    public final static int MULTIPART = 3;
    public final static int JSON = 4;

    public final static MediaType TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Stores the SslCa for a host; a second call for the same host replaces the earlier entry.
     */
    public static void putSsl(String host, SslCa sslCa) {
        sslCaPools.put(host, sslCa);
    }

    static Map<Object, HttpHandler> handlerPool = new HashMap<>();

    /**
     * Requests sent without a group all share the handler keyed by HttpKits.class.
     */
    public static void sendRequest(AppRequest request) {
        sendRequest(HttpKits.class, request);
    }

    public static void sendRequest(Object group, AppRequest request) {
        getHttpHandler(group).seneRequest(request);
    }

    /**
     * Synchronized so that two threads asking for the same new group get one handler rather than
     * two.
     */
    synchronized public static HttpHandler getHttpHandler(Object group) {
        HttpHandler httpHandler = handlerPool.get(group);
        if (null == httpHandler) {
            httpHandler = new HttpHandler();
            handlerPool.put(group, httpHandler);
        }
        return httpHandler;
    }
}
