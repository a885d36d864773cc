/*
 * Implements the ENHttp transport on OkHttp. createRequest turns each ENRequest into an OkHttp
 * Request, choosing a form post, a multipart post or a GET builder, and all three take their
 * headers from createBuilder. Synchronous calls, two-argument asynchronous calls and stream calls
 * run on one lazily built shared client. The three-argument asynchronous call builds a fresh
 * client for each request, with its own read timeout. Every client stores and sends cookies
 * through the shared cookiePool, keyed by host and updated by mergeCookies, and asynchronous
 * results reach the ENCallback wrapped as an OkHttpResponse.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import android.text.TextUtils;
import android.util.Log;

import cn.com.ralvazo.easymakelibrary.network.ENCallback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.network.ENRequest;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.record.ApiRecord;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;
import cn.com.ralvazo.widget.tools.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

/**
 * ENHttp implementation backed by OkHttp
 */
public class OkHttpImpl extends ENHttp {

    /**
     * Shared client, created on first use by httpClient and reused after that.
     */
    OkHttpClient client;
    /**
     * Maps each host to its cookie list. mergeCookies replaces a host's list wholesale and never
     * edits it in place, so a list already handed to a request stays unchanged.
     */
    Map<String, List<Cookie>> cookiePool = new Hashtable<>();

    private Request createRequest(final ENRequest request) {
        // 1: form post, 2: multipart, anything else: get
        switch (request.method()) {
            case ENHttp.POST:
                return postRequest(request);
            case ENHttp.MULTIPART:
                return multiRequest(request);
            default:
                return getRequest(request);
        }
    }

    /**
     * Builds a new client for this one request so the caller's timeOut, in seconds, sets the read
     * timeout. This client speaks HTTP/1.1 only, has no event listener factory and is not cached.
     * The returned handle cancels the queued call, and cancel does nothing if the call is already
     * cancelled.
     */
    @Override
    public ENCancelable asyncRequest(final ENRequest request, long timeOut, final ENCallback callback) {

        Log.d("Proxy", " 异步请求request(三个参数): ");
        final Request okRequest = createRequest(request);
        // Cookies are keyed by host alone and shared with the shared client through cookiePool.
        // Each response's cookies are merged into the host's list.
        OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(new CookieJar() {
            @Override
            public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                if (url == null) {
                    return;
                }
                mergeCookies(url.host(), cookies);
            }

            @Override
            public List<Cookie> loadForRequest(HttpUrl url) {
                if (url == null) {
                    return Collections.emptyList();
                }
                List<Cookie> cookies = cookiePool.get(url.host());
                if (cookies == null) {
                    cookies = Collections.emptyList();
                }
                return cookies;
            }
        }).connectTimeout(4, TimeUnit.SECONDS).readTimeout(timeOut, TimeUnit.SECONDS).protocols(Arrays.asList(Protocol.HTTP_1_1)).writeTimeout(60, TimeUnit.SECONDS);
        // If the socket factory call throws NoSuchAlgorithmException, sslSocketFactory is never
        // set and the client keeps OkHttp's default TLS setup.
        try {
            builder.sslSocketFactory(MNTSSLSocketFactory.getSSLSocketFactory(), new MyTrustManager());
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        final Call call = builder.build().newCall(okRequest);
        // enqueue runs the request on OkHttp's dispatcher threads, so both callbacks arrive off
        // the calling thread; a null callback simply drops the result.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(request, e);
                }
            }

            @Override
            public void onResponse(Call call, Response resp) {
                if (callback != null) {
                    // The response body stays open and is read later through the OkHttpResponse.
                    callback.onResponse(request, new OkHttpResponse(resp));
                }
            }
        });

        return new ENCancelable() {
            @Override
            public void cancel() {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        };
    }

    /**
     * Same callback flow as the three-argument variant, but on the shared client, so the read
     * timeout is the shared 30 seconds and calls are reported through ApiRecord.FACTORY.
     */
    @Override
    protected ENCancelable asyncRequest(final ENRequest request, final ENCallback callback) {
        Log.d("Proxy", " 异步请求request(两个参数): ");
        final Request okRequest = createRequest(request);
        final Call call = httpClient(okRequest.isHttps()).newCall(okRequest);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(request, e);
                }
            }

            @Override
            public void onResponse(Call call, Response resp) {
                if (callback != null) {
                    callback.onResponse(request, new OkHttpResponse(resp));
                }
            }
        });

        return new ENCancelable() {
            @Override
            public void cancel() {
                if (!call.isCanceled()) {
                    call.cancel();
                }
            }
        };
    }

    /**
     * Copies the request headers, skipping any entry with an empty name or a null value; a null
     * header map yields a builder with no headers.
     */
    Request.Builder createBuilder(final ENRequest request) {
        Request.Builder builder = new Request.Builder();
        Map<String, String> headers = request.headers();
        if (headers != null) {
            for (Iterator<Entry<String, String>> iter = headers.entrySet().iterator(); iter
                    .hasNext(); ) {
                Entry<String, String> entry = iter.next();
                String name = entry.getKey();
                String value = entry.getValue();
                if (!TextUtils.isEmpty(name) && value != null) {
                    builder.addHeader(name, value);
                }
            }
        }
        return builder;
    }

    /**
     * Plain GET with the URL from createGetUrl and no body.
     */
    Request getRequest(final ENRequest request) {
        LogUtils.d("Proxy", " getRequest ");
        return createBuilder(request).url(createGetUrl(request)).get().build();
    }

    OkHttpClient httpClient() {
        return httpClient(false);
    }

    /**
     * Synchronized on this instance so that concurrent first calls build only one client; every
     * caller, http or https, receives that same instance.
     */
    synchronized OkHttpClient httpClient(boolean isHttps) {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder().cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                    if (url == null) {
                        return;
                    }
                    mergeCookies(url.host(), cookies);
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    if (url == null) {
                        return Collections.emptyList();
                    }
                    List<Cookie> cookies = cookiePool.get(url.host());
                    if (cookies == null) {
                        cookies = Collections.emptyList();
                    }
                    return cookies;
                }
            }).eventListenerFactory(ApiRecord.FACTORY)
                    .connectTimeout(4, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(60, TimeUnit.SECONDS);
            try {
                builder.sslSocketFactory(MNTSSLSocketFactory.getSSLSocketFactory(), new MyTrustManager());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            client = builder.build();
        }
        return client;
    }

    /**
     * Merges a response's cookies into the host's list under the cookiePool lock. An old cookie is
     * dropped when a new one has the same name, domain and path, and new cookies are added only if
     * they have not yet expired. Example: old [sid=1] and new [sid=2 expiring tomorrow, tmp=x
     * already expired] give [sid=2]. A new sid with a past expiry removes the old sid and adds
     * nothing.
     */
    private void mergeCookies(String host, List<Cookie> cookies) {
        synchronized (cookiePool) {
            List<Cookie> merged = new ArrayList<>();
            List<Cookie> old = cookiePool.get(host);
            if (old != null) {
                // Old cookies that are kept are not rechecked for expiry here.
                for (Cookie c : old) {
                    boolean replaced = false;
                    for (Cookie n : cookies) {
                        if (n.name().equals(c.name()) && n.domain().equals(c.domain()) && n.path().equals(c.path())) {
                            replaced = true;
                        }
                    }
                    if (!replaced) {
                        merged.add(c);
                    }
                }
            }
            long now = System.currentTimeMillis();
            for (Cookie n : cookies) {
                if (n.expiresAt() > now) {
                    merged.add(n);
                }
            }
            cookiePool.put(host, merged);
        }
    }

    /**
     * Builds a multipart/form-data POST. Each non-null param becomes a text/plain part in the
     * request charset. Each non-null files entry maps a form name to a local path and becomes a
     * file part named after the path's last segment. A null params or files map is skipped, and
     * the URL is host plus path with no query string.
     */
    Request multiRequest(final ENRequest request) {
        Map<String, String> map = request.params();
        String charset = request.charset();
        MultipartBody.Builder multiBuilder = new MultipartBody.Builder()
                .setType(MediaType.parse("multipart/form-data;charset=" + charset));
        if (map != null) {
            for (Iterator<Entry<String, String>> iter = map.entrySet().iterator(); iter.hasNext(); ) {
                Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                if (val != null) {
                    multiBuilder.addPart(MultipartBody.Part.createFormData(key, null,
                            RequestBody.create(MediaType.parse("text/plain; charset=" + charset), val)));
                }
            }
        }
        Map<String, String> files = request.files();
        if (files != null) {
            for (Iterator<Entry<String, String>> iter = files.entrySet().iterator(); iter.hasNext(); ) {
                Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String val = entry.getValue();
                if (val != null) {
                    String fileName = new File(val).getName();
                    // The file is not read here; ImageRequestBody opens it only when OkHttp asks
                    // for its length or bytes.
                    multiBuilder.addPart(MultipartBody.Part.createFormData(key, fileName, new ImageRequestBody(val, key)));
                }
            }
        }

        ENLog.logUrl(request);
        String url = request.host() + request.path();
        return createBuilder(request).url(url).post(multiBuilder.build()).build();
    }

    /**
     * Fetches url with a blocking GET on the shared client and returns the body stream only for
     * status 200, which the caller must then close. Any other status closes the response and
     * returns null, and an IOException is swallowed and also returns null.
     */
    @Override
    protected InputStream openStream(String url) {
        Request.Builder builder = new Request.Builder();
        Call call = httpClient(url.startsWith("https")).newCall(builder.url(url).get().build());
        try {
            Response execute = call.execute();
            if (execute.code() == 200) {
                return execute.body().byteStream();
            }
            execute.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Form-urlencoded POST whose body PostRequestBody writes from the request params.
     */
    Request postRequest(final ENRequest request) {
        // The URL is held in a local variable, separate for every post request.
        String url = request.host() + request.path();
        LogUtils.d("Proxy", " postRequest " + url);
        return createBuilder(request).url(url).post(new PostRequestBody(request)).build();
    }

    /**
     * Blocking call on the shared client; an IOException from execute propagates to the caller,
     * and the wrapped response is logged and returned with its body still open.
     */
    @Override
    protected ENResponse request(final ENRequest request) throws IOException {
        Log.d("Proxy", " 不是一部请求request: ");
        Request okRequest = createRequest(request);
        Response response = httpClient(okRequest.isHttps()).newCall(okRequest).execute();
        if (response == null) {
            throw new IOException();
        }
        OkHttpResponse res = new OkHttpResponse(response);
        ENLog.logResponse(request, res);
        return res;
    }

    class ImageRequestBody extends RequestBody {
        final MediaType TYPE_IMAGE = MediaType.parse("images/*");
        String path;
        RequestBody realBody = null;
        String fileName;

        public ImageRequestBody(String path, String fileName) {
            this.path = path;
            this.fileName = fileName;
        }

        @Override
        public long contentLength() throws IOException {
            return getRealBody().contentLength();
        }

        @Override
        public MediaType contentType() {
            return TYPE_IMAGE;
        }

        RequestBody getRealBody() {
            if (realBody == null) {
                File file = new File(path);
                // create only records the file, so a missing path surfaces later, when writeTo
                // opens it.
                realBody = RequestBody.create(TYPE_IMAGE, file);
                ENLog.d("OkHttpImpl", "createImageBody=>" + path);
            }
            return realBody;
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            getRealBody().writeTo(sink);
        }
    }

}
