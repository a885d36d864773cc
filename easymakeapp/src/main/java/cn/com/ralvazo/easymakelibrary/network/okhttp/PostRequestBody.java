/*
 * Streams a request's params as an application/x-www-form-urlencoded POST body. writeOrCountBytes
 * builds the text and writes it straight into the sink's buffer for writeTo. Otherwise it writes
 * into a scratch buffer, measures its size and discards it.
 */
package cn.com.ralvazo.easymakelibrary.network.okhttp;

import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.network.ENRequest;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;

/**
 * Form-urlencoded body built from the request params
 */
public class PostRequestBody extends RequestBody {

    private static final MediaType CONTENT_TYPE = MediaType
            .parse("application/x-www-form-urlencoded");

    private ENRequest request;

    public PostRequestBody(ENRequest request) {
        this.request = request;
    }

    /**
     * Pairs with an empty key or a null value are skipped, and '&' goes only between written
     * pairs; keys are written as they are and values are URL-encoded as UTF-8. Example: {a="x y",
     * b=null, c="1&2"} gives a=x+y&c=1%262. request.params() must not be null.
     */
    private long writeOrCountBytes(BufferedSink sink, boolean isCountBytes) {
        long byteCount = 0L;
        Buffer buffer;
        if (isCountBytes) {
            buffer = new Buffer();
        } else {
            buffer = sink.buffer();
        }
        boolean isNotFirst = false;
        Map<String, String> map = request.params();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey()) || entry.getValue() == null) {
                continue;
            }
            if (isNotFirst) {
                buffer.writeByte('&');
            }
            isNotFirst = true;
            buffer.writeUtf8(entry.getKey());
            buffer.writeByte('=');
            String val = null;
            try {
                val = URLEncoder.encode(entry.getValue(), "utf-8");
                buffer.writeUtf8(val);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (isCountBytes) {
            //计算字节
            byteCount = buffer.size();
            buffer.clear();
        }

        ENLog.logUrl(request);
        return byteCount;
    }

    @Override
    public MediaType contentType() {
        return CONTENT_TYPE;
    }

    public ENRequest getRequest() {
        return request;
    }

    @Override
    public void writeTo(BufferedSink sink) {
        // In writing mode the return value is 0, and the request URL is logged on every write.
        writeOrCountBytes(sink, false);
    }

}
