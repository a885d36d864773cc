/*
 * Base for GET downloads with no params, headers or files. The response class is read by
 * reflection from the subclass's type arguments and created with its no-argument constructor. The
 * new object is then fed the body stream. An out-of-memory error while reading is recorded as the
 * request's error, but the response object is still returned.
 */
package cn.com.ralvazo.easymakelibrary.network.download;

import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.BasicRequest;
import cn.com.ralvazo.easymakelibrary.network.ENHttp;
import cn.com.ralvazo.easymakelibrary.network.ENResponse;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Map;

public abstract class DownloadRequest<Request extends DownloadRequest, Response extends DownloadResponse> extends BasicRequest<Request, Response> {

    String host, path;

    public DownloadRequest(String host, String path) {
        this.host = host;
        this.path = path;
    }

    @Override
    public String host() {
        return this.host;
    }

    @Override
    public int method() {
        return ENHttp.GET;
    }

    @Override
    public String path() {
        return this.path;
    }

    @Override
    public Map<String, String> params() {
        return null;
    }

    @Override
    public Map<String, String> headers() {
        return null;
    }

    @Override
    public Map<String, String> files() {
        return null;
    }

    @Override
    public String charset() {
        return "utf-8";
    }

    /**
     * Cached after the first lookup.
     */
    Class<Response> responseClass;

    // resolves the second type argument of the concrete subclass's generic superclass
    protected Class<Response> getResponseClass() {
        if (responseClass == null) {
            Type type = getClass().getGenericSuperclass();
            // Works only when the concrete class directly extends this one with concrete
            // arguments, as DownloadBitmapRequest does; otherwise this stays null and newInstance
            // below fails with a NullPointerException.
            if (type instanceof ParameterizedType) {
                responseClass = (Class<Response>) ((ParameterizedType) type).getActualTypeArguments()[1];
            }
        }
        return responseClass;
    }

    @Override
    protected Response parseBody(ENResponse response) {
        try {
            // Needs an accessible no-argument constructor; instantiation failures are printed and
            // null is returned.
            final Response r = getResponseClass().newInstance();
            System.gc();
            try {
                r.download(response.body().byteStream());
            } catch (OutOfMemoryError e) {
                setError(new IError() {
                    @Override
                    public int errorType() {
                        return 3;
                    }

                    @Override
                    public int errorCode() {
                        return 0;
                    }

                    @Override
                    public String errorMessage() {
                        return null;
                    }

                    @Override
                    public Throwable throwable() {
                        return null;
                    }
                });
            }
            return r;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
