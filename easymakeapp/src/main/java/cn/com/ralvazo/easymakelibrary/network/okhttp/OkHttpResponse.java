/*
 * Adapts an OkHttp Response to the library's ENResponse interface, wrapping the body and headers
 * once at construction. Body caches the text from string() because an OkHttp body can be consumed
 * only once, while byteStream hands out the raw stream. OkHttpHeaders forwards lookups and answers
 * null or empty collections when it holds no headers.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import cn.com.ralvazo.easymakelibrary.network.ENHeaders;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;
import cn.com.ralvazo.easymakelibrary.network.ENResponseBody;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * ENResponse backed by an OkHttp response
 */
public class OkHttpResponse implements ENResponse {

    OkHttpHeaders headers;
    Body body;
    Response response;

    /**
     * response must be non-null; the headers and body are wrapped at once, but nothing is read
     * from the body yet.
     */
    public OkHttpResponse(Response response) {
        this.response = response;
        this.headers = new OkHttpHeaders(response.headers());
        this.body = new Body(response.body());
    }

    @Override
    public ENResponseBody body() {
        return body;
    }

    @Override
    public int code() {
        return response.code();
    }

    @Override
    public ENHeaders headers() {
        return headers;
    }

    public static class Body implements ENResponseBody {

        ResponseBody body;
        String string;

        public Body(ResponseBody body) {
            this.body = body;
        }

        /**
         * The stream is not cached; it and string() share one single-use body, so reading one
         * consumes what the other would see.
         */
        @Override
        public InputStream byteStream() {
            return body.byteStream();
        }

        /**
         * The first call reads and closes the body; later calls return the cached text without
         * touching the network.
         */
        @Override
        public String string() throws IOException {
            if (string == null) {
                string = body.string();
            }
            return string;
        }
    }

    public static class OkHttpHeaders implements ENHeaders {

        Headers headers;

        public OkHttpHeaders(Headers headers) {
            this.headers = headers;
        }

        @Override
        public String get(String name) {
            return headers == null ? null : headers.get(name);
        }

        @Override
        public String name(int index) {
            return headers == null ? null : headers.name(index);
        }

        @Override
        public Set<String> names() {
            return headers == null ? Collections.<String>emptySet()
                    : headers.names();
        }

        @Override
        public String value(int index) {
            return headers == null ? null : headers.value(index);
        }

        @Override
        public List<String> values(String name) {
            return headers == null ? Collections.<String>emptyList()
                    : headers.values(name);
        }
    }

}
