/*
 * getInstance builds one shared service on the application context. resumeUpload streams the Uri
 * through a custom RequestBody inside a multipart form and enqueues it on OkHttp's threads,
 * counting progress while the body is written. Every callback except beginUpload is reposted
 * through a main-looper Handler. The running Call is held so cancel() can stop it, and a cancelled
 * call reports no failure.
 */
package com.drabetro.client.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APPConfig;
import com.drabetro.ctmediacloud.CloudBlobRequest;

import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Uploads a local file (content or file Uri) to the upload server as multipart "file" and hands
 * back the stored file's URL. The server answers {"code": 0, "data": {"url": ...}}. Callbacks run on
 * the main thread; one upload at a time, cancel() drops the running one.
 */
public class UploadService {
    private static UploadService INSTANCE;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Holds only the latest call; a new upload replaces it, so cancel() reaches only the newest.
     */
    private Call call;

    public interface UploadCallback {
        void onProgressUpdate(int percentage);

        void beginUpload();

        void uploadFinished(String url);

        void uploadFailed();
    }

    private UploadService(Context context) {
        // Keeping the application context means the singleton never holds an activity.
        this.context = context.getApplicationContext();
    }

    public static UploadService getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UploadService(context);
        }
        return INSTANCE;
    }

    public void resumeUpload(Uri uri, UploadCallback callback) {
        callback.beginUpload();
        RequestBody fileBody = new RequestBody() {
            @Override
            public MediaType contentType() {
                // Falls back to application/octet-stream when the resolver knows no MIME type.
                return MediaType.parse(TextUtils.isEmpty(context.getContentResolver().getType(uri)) ? "application/octet-stream" : context.getContentResolver().getType(uri));
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                    long size = fileSize(uri);
                    // The descriptor length is used when known; otherwise available() is only a
                    // guess, and the floor of 1 keeps the division below away from zero.
                    long total = size > 0 ? size : Math.max(in.available(), 1);
                    long sent = 0;
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        sink.write(buffer, 0, n);
                        sent += n;
                        // Example: with total 20000, the first 8192-byte chunk gives
                        // 8192*100/20000 = 40 (40.96 truncated); min caps the value at 100 when a
                        // guessed total is smaller than the stream.
                        int percentage = (int) Math.min(100, sent * 100 / total);
                        handler.post(() -> callback.onProgressUpdate(percentage));
                    }
                }
            }
        };
        // The form part is named after the Uri's last segment, or "file" when it has none.
        String name = uri.getLastPathSegment() == null ? "file" : uri.getLastPathSegment();
        Request.Builder builder = new Request.Builder().url(APPConfig.getUploadServer(context))
                .post(new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("file", name, fileBody).build());
        // The token header is sent only when the request client holds a non-empty token.
        if (!TextUtils.isEmpty(CloudBlobRequest.getInstance().getToken())) {
            builder.header("token", CloudBlobRequest.getInstance().getToken());
        }
        call = client.newCall(builder.build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                // A failure caused by cancel() is swallowed, so no uploadFailed follows a cancel.
                if (!c.isCanceled()) {
                    handler.post(callback::uploadFailed);
                }
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                String url = null;
                try {
                    JSONObject object = JSON.parseObject(response.body().string());
                    // Only code 0 succeeds; any other code, an unreadable body or a missing data
                    // object leaves url null and ends in uploadFailed.
                    if (object.getIntValue("code") == 0) {
                        url = object.getJSONObject("data").getString("url");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String fileUrl = url;
                handler.post(() -> {
                    if (TextUtils.isEmpty(fileUrl)) {
                        callback.uploadFailed();
                    } else {
                        callback.uploadFinished(fileUrl);
                    }
                });
            }
        });
    }

    private long fileSize(Uri uri) {
        try (AssetFileDescriptor afd = context.getContentResolver().openAssetFileDescriptor(uri, "r")) {
            // -1 marks an unknown size: no descriptor, an open failure, or a length the descriptor
            // itself cannot tell.
            return afd == null ? -1 : afd.getLength();
        } catch (Exception e) {
            return -1;
        }
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
            call = null;
        }
    }
}
