package com.drabetro.ctmediacloud;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.base.Params;
import com.drabetro.ctmediacloud.config.KickLineEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The app's client for its content server. Paths are resolved against the domain kept under
 * "local_domain_cache_name" at the time of each request, so a server switch applies at once. The
 * signed-in token goes along in the "token" header. The server answers {"code": 0, "data": ...};
 * the subscriber gets that body whole on the main thread and reads the code itself, and gets
 * onError only when no answer came or the HTTP status was not 2xx.
 */
public class CloudBlobRequest {
    private static final MediaType JSON_TYPE = MediaType.get("application/json; charset=utf-8");
    private static CloudBlobRequest sInstance;
    private final OkHttpClient mClient = new OkHttpClient();
    private Context mContext;
    private String mDefaultDomain;
    private String mToken;

    public static synchronized CloudBlobRequest getInstance() {
        if (sInstance == null) {
            sInstance = new CloudBlobRequest();
        }
        return sInstance;
    }

    /**
     * Called by the application before the first request; defaultDomain serves until a domain is
     * stored.
     */
    public void init(Context context, String defaultDomain) {
        mContext = context.getApplicationContext();
        mDefaultDomain = defaultDomain;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    private String domain() {
        return SharedPreferencesHelper.getInstance(mContext).getKeyStringValue("local_domain_cache_name", mDefaultDomain);
    }

    private static HttpUrl url(String base, String path, Params params) {
        HttpUrl.Builder builder = HttpUrl.get(base + path).newBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                builder.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return builder.build();
    }

    private Request.Builder request(HttpUrl url) {
        Request.Builder builder = new Request.Builder().url(url);
        if (!TextUtils.isEmpty(mToken)) {
            builder.header("token", mToken);
        }
        return builder;
    }

    public <T> void getData(String path, Params params, Class<T> clazz, Subscriber<T> subscriber) {
        getData(path, params, null, clazz, subscriber);
    }

    /**
     * Reads from baseUrl instead of the current domain when one is given.
     */
    public <T> void getData(String path, Params params, String baseUrl, Class<T> clazz, Subscriber<T> subscriber) {
        String base = TextUtils.isEmpty(baseUrl) ? domain() : baseUrl;
        execute(request(url(base, path, params)).get().build(), clazz, subscriber);
    }

    /**
     * Posts the JSON to path/id, e.g. a comment to /peony/v1/comment/{contentId}.
     */
    public <T> void postData(String path, String json, String id, Class<T> clazz, Subscriber<T> subscriber) {
        postJsonData(path + "/" + id, json, clazz, subscriber);
    }

    public <T> void postJsonData(String path, String json, Class<T> clazz, Subscriber<T> subscriber) {
        execute(request(url(domain(), path, null)).post(RequestBody.create(json, JSON_TYPE)).build(), clazz, subscriber);
    }

    /**
     * Sends the members of the JSON object as form fields; values that are not strings go as JSON.
     */
    public <T> void postDataForm(String path, String json, Class<T> clazz, Subscriber<T> subscriber) {
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, Object> entry : JSON.parseObject(json).entrySet()) {
            Object value = entry.getValue();
            form.add(entry.getKey(), value instanceof String ? (String) value : JSON.toJSONString(value));
        }
        execute(request(url(domain(), path, null)).post(form.build()).build(), clazz, subscriber);
    }

    public <T> void putData(String path, String json, String id, Class<T> clazz, Subscriber<T> subscriber) {
        execute(request(url(domain(), path + "/" + id, null)).put(RequestBody.create(json, JSON_TYPE)).build(), clazz, subscriber);
    }

    public <T> void deleteData(String path, String json, Class<T> clazz, Subscriber<T> subscriber) {
        execute(request(url(domain(), path, null)).delete(RequestBody.create(json, JSON_TYPE)).build(), clazz, subscriber);
    }

    /**
     * Reports a view or click to a statistics address the server handed out; the answer is not
     * read, and an address that is not an http(s) URL is skipped.
     */
    public void tjData(String url, Params params) {
        if (TextUtils.isEmpty(url) || HttpUrl.parse(url) == null) {
            return;
        }
        HttpUrl target = url("", url, params);
        HttpUrl own = HttpUrl.parse(domain());
        Request.Builder builder = own != null && own.host().equalsIgnoreCase(target.host())
                ? request(target) : new Request.Builder().url(target);
        mClient.newCall(builder.get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }

    /**
     * Only String results are produced: the body as it came.
     */
    private <T> void execute(Request request, Class<T> clazz, Subscriber<T> subscriber) {
        Observable.fromCallable(() -> {
            try (Response response = mClient.newCall(request).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code() + " " + request.url().encodedPath());
                }
                String body = response.body().string();
                checkCode(body);
                return clazz.cast(body);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
    }

    /**
     * 402 and 403 mean the session was ended elsewhere: listeners sign the user out.
     */
    private static void checkCode(String body) {
        try {
            int code = JSONObject.parseObject(body).getIntValue("code");
            if (code == 402 || code == 403) {
                EventBus.getDefault().post(new KickLineEvent());
            }
        } catch (Exception ignored) {
            // not a {code, data} answer: the subscriber decides
        }
    }
}
