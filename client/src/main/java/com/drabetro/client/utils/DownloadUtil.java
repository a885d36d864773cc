/*
 * Downloads a URL to a file under the app's external Downloads directory, using one shared OkHttp
 * client. download enqueues the request. On the response, isExistDir makes sure the target folder
 * exists, the body is streamed to the file in 2048-byte chunks, and the listener receives progress
 * and then success or failure. Listener calls arrive on OkHttp's callback thread, not the main
 * thread.
 */
package com.drabetro.client.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    private static final String TAG = "下载页面";
    private static DownloadUtil downloadUtil;
    /**
     * One client serves every download; it is built when the singleton is first requested.
     */
    private final OkHttpClient okHttpClient;

    private Context context;

    /**
     * Creates the singleton on first call and returns the same instance afterwards.
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }


    /**
     * @param url      下载连接
     * @param saveDir  储存下载文件的目录名
     * @param name     保存的文件名
     * @param listener 下载监听
     */
    public void download(final Context context, final String url, final String saveDir, String name, final OnDownloadListener listener) {
        // Kept on the instance; the callback below reads the method's own context parameter.
        this.context = context;
        Request request = new Request.Builder().url(url).build();
        // The request runs asynchronously, so this method returns before any listener call.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                listener.onDownloadFailed();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;
                // Any exception from here on, including a failed directory creation, ends in
                // onDownloadFailed. A partly written file is left on disk.
                try {
                    is = response.body().byteStream();
                    // A non-success status is turned into an exception so that it takes the same
                    // failure path as I/O errors; the body stream opened just before is still
                    // closed in finally.
                    if (!response.isSuccessful()) {
                        throw new IOException("Unexpected response code " + response.code());
                    }
                    //获取存储下载文件目录
                    String savePath = isExistDir(context, saveDir);
                    Log.w(TAG, "存储下载目录：" + savePath);
                    long total = response.body().contentLength();
                    // name is used unchanged as the file name, and an existing file with that name
                    // is overwritten.
                    File file = new File(savePath, getNameFromUrl(name));
                    Log.w(TAG, "最终路径：" + file);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Progress is a percentage of contentLength, reported only when it is
                        // known. For example, 524288 bytes read of 2097152 gives 25.
                        if (total > 0) {
                            int progress = (int) (sum * 1.0f / total * 100);
                            // 下载中
                            listener.onDownloading(progress);
                        }
                    }
                    // Success is reported only after the whole body is read and flushed. Both
                    // streams are closed afterwards, with close errors ignored.
                    fos.flush();
                    // 下载完成
                    listener.onDownloadSuccess(file);
                } catch (Exception e) {
                    //下载失败
                    listener.onDownloadFailed();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }
        });
    }

    /**
     * 确保下载目录存在，不存在则创建
     *
     * @return 下载目录的绝对路径
     * @throws IOException 目录创建失败
     */
    public static String isExistDir(Context context, String saveDir) throws IOException {

        // saveDir is resolved under the app-specific external Downloads folder and may be a nested
        // path, since mkdirs creates every missing parent. An existing directory is returned
        // without change.
        final File rootDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File downloadFile = new File(rootDir, saveDir);
        if (!downloadFile.exists()) {
            if (!downloadFile.mkdirs()) {
                throw new IOException("Failed to create download directory");
            }
        }
        Log.w("下载页面", "下载目录：" + downloadFile.getAbsolutePath());
        return downloadFile.getAbsolutePath();
    }

    /**
     * @return 原样返回传入的文件名
     */
    public static String getNameFromUrl(String url) {
        return url;
    }

    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File fileOutPut);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed();
    }
}
