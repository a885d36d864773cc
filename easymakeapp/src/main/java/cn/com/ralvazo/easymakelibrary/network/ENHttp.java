/*
 * Abstract HTTP backend together with URL helpers. get returns the one OkHttpImpl instance held by
 * the HttpImpl enum, and subclasses implement the async, sync and stream operations that requests
 * call. createGetUrl appends URL-encoded query pairs to a base URL.
 */
package cn.com.ralvazo.easymakelibrary.network;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.network.okhttp.OkHttpImpl;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public abstract class ENHttp {
    /**
     * Values returned by ENRequest.method() to pick how the request is sent.
     */
    public static final int GET = 0;
    public static final int POST = 1;
    public static final int MULTIPART = 2;

    protected static String createGetUrl(ENRequest request) {
        StringBuilder sb = new StringBuilder(request.host())
                .append(request.path())
                .append(request.path().contains("?") ? "&" : "?");
        // Delegates to the two-argument form, using host and path joined as the base URL.
        String result = createGetUrl(request.host() + request.path(), request.params());
        LogUtils.d("Proxy", " ENHttp.createGetUrl(\u4e00\u4e2a\u53c2\u6570)==> " + result);
        return result;
    }

    public static String createGetUrl(String url, Map<String, String> params) {
        StringBuilder sb = new StringBuilder(url)
                .append(url.contains("?") ? "&" : "?");
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String k = entry.getKey();
                String v = entry.getValue();
                // Entries with an empty or null key, or a null value, are skipped; keys are
                // appended unencoded. For url a/b and params {q: "x y"}, the result is a/b?q=x+y.
                if (TextUtils.isEmpty(k)) continue;
                if (v == null) continue;
                sb.append(k)
                        .append("=");
                try {
                    // The fallback uses the platform default encoding.
                    sb.append(URLEncoder.encode(v, "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    sb.append(URLEncoder.encode(v));
                }
                sb.append("&");
            }
        }
        LogUtils.d("Proxy", " ENHttp.createGetUrl(\u4e24\u4e2a\u53c2\u6570)==> " + url);
        // drop the trailing separator ("?" or "&")
        return sb.substring(0, sb.length() - 1);
    }

    public static ENHttp get() {
        // The enum constant holds one backend shared by every caller.
        return HttpImpl.OkHttp.http;
    }

    protected abstract ENCancelable asyncRequest(ENRequest request, ENCallback callback);

    public abstract ENCancelable asyncRequest(ENRequest request, long timestamp, ENCallback callback);

    protected abstract InputStream openStream(String url);

    protected abstract ENResponse request(ENRequest request) throws IOException;

    enum HttpImpl {
        OkHttp(new OkHttpImpl());

        HttpImpl(ENHttp http) {
            this.http = http;
        }

        ENHttp http;
    }
}
