/*
 * Turns an AppRequest into an OkHttp call. The request's method decides how its parameter map is
 * encoded, its headers are copied on, and the call is queued with the AppRequest itself as the
 * callback. The call is stored on the request before enqueue, so it is already set when a callback
 * arrives. A host with an entry in HttpKits.sslCaPools gets that entry's client, and any other
 * host gets the shared one.
 */
package cn.com.ralvazo.jinyunechuang.net;

import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.tools.JsonKits;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * 按 AppRequest 的方法、地址、参数、请求头和文件组装 OkHttp 请求并异步发送，AppRequest 自身是回调
 */
public class HttpHandler {

    /**
     * Shared by every request whose host has no SslCa entry, so those calls share one OkHttp
     * connection pool and dispatcher.
     */
    static final OkHttpClient CLIENT = new OkHttpClient();

    public void seneRequest(AppRequest request) {
        HttpUrl url = HttpUrl.parse(request.getUrl());
        Map<String, String> params = request.getParams();
        Request.Builder builder = new Request.Builder();
        switch (request.getMothed()) {
            case HttpKits.POST:
                FormBody.Builder form = new FormBody.Builder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null value add no form field.
                    if (entry.getValue() != null) {
                        form.add(entry.getKey(), entry.getValue());
                    }
                }
                builder.url(url).post(form.build());
                break;
            case HttpKits.MULTIPART:
                MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        multipart.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                Map<String, String> files = request.getFiles();
                if (files != null) {
                    for (Map.Entry<String, String> entry : files.entrySet()) {
                        // Each file value is a local path. The part's filename is the last path
                        // element, and its type is always application/octet-stream.
                        File file = new File(entry.getValue());
                        multipart.addFormDataPart(entry.getKey(), file.getName(),
                                RequestBody.create(MediaType.parse("application/octet-stream"), file));
                    }
                }
                builder.url(url).post(multipart.build());
                break;
            case HttpKits.JSON:
                // The whole map is serialized as the JSON body, and null values are not filtered
                // here as they are in the other branches.
                builder.url(url).post(RequestBody.create(HttpKits.TYPE_JSON, JsonKits.toJson(params)));
                break;
            default:
                // Any method value other than POST, MULTIPART and JSON puts the non-null
                // parameters into the query string and sends no body.
                HttpUrl.Builder urlBuilder = url.newBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (entry.getValue() != null) {
                        urlBuilder.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                builder.url(urlBuilder.build());
                break;
        }
        for (Map.Entry<String, String> entry : request.getHeaders().entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        Call call = getClient(url.host()).newCall(builder.build());
        request.setCall(call);
        call.enqueue(request);
    }

    /** 登记过 SslCa 的 host 使用它的证书 */
    private OkHttpClient getClient(String host) {
        SslCa sslCa = HttpKits.sslCaPools.get(host);
        return sslCa == null ? CLIENT : sslCa.client;
    }
}
