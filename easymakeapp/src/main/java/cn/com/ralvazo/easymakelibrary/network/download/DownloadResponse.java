/*
 * Turns a body stream into a result: download runs the subclass's _download and stores its value,
 * and getResult returns null until then.
 */
package cn.com.ralvazo.easymakelibrary.network.download;

import java.io.InputStream;

public abstract class DownloadResponse<T> {
    T result;

    protected abstract T _download(InputStream inputStream);

    public final void download(InputStream inputStream) {
        this.result = _download(inputStream);
    }

    public T getResult() {
        return this.result;
    }
}
