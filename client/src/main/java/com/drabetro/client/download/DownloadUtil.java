/*
 * Downloads a URL to a file. The constructor gets an ApiInterface from the shared ApiHelper, and
 * downloadFile queues the request. When a response arrives, a new thread runs writeFile2Disk,
 * which copies the body through an 8192-byte buffer. It reports onStart and percent progress, then
 * onFinish, or onFailure on error. mCall and mThread keep only the latest download.
 */
package com.drabetro.client.download;

import android.util.Log;

import com.drabetro.client.config.APPConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件下载工具类
 */
public class DownloadUtil {
    private static final String TAG = "DownloadUtil";

    //下载接口实现类
    protected ApiInterface mApi;

    //下载
    private Call<ResponseBody> mCall;

    //下载线程
    private Thread mThread;

    public DownloadUtil() {
        if (mApi == null) {
            // The base is APPConfig.LOCAL_DOMAIN, but downloadFile passes its url through @Url, so
            // an absolute url replaces this base. Building here also replaces the Retrofit held by
            // the ApiHelper singleton.
            mApi = ApiHelper.getInstance().buildRetrofit(APPConfig.LOCAL_DOMAIN).createService(ApiInterface.class);
        }
    }

    /**
     * 下载文件
     *
     * @param url
     * @param filePath
     * @param downloadListener
     */
    public void downloadFile(String url, String filePath, final DownloadListener downloadListener) {
        final File file = new File(filePath);
        if (mApi == null) {
            Log.e(TAG, "downloadVideo: 下载接口为空了");
            return;
        }
        mCall = mApi.downloadFile(url);
        // Retrofit on Android runs these callbacks on the main thread. The write moves to its own
        // thread, so listener calls from writeFile2Disk arrive on that background thread.
        mCall.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                //将Response写入到文件中
                mThread = new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        writeFile2Disk(response, file, downloadListener);
                    }
                };
                mThread.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                downloadListener.onFailure("网络错误！");
            }
        });
    }

    /**
     * 将下载的文件写入到磁盘
     */
    private void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener listener) {
        listener.onStart();
        long currentLength = 0; // 已读长度
        OutputStream os = null;
        // Retrofit also calls onResponse for error statuses, and then body() is null, so a non-2xx
        // reply ends here after onStart.
        if (response.body() == null) {
            listener.onFailure("资源错误！");
            return;
        }
        InputStream is = response.body().byteStream(); // 返回文件
        long totalLength = response.body().contentLength(); // 文件总长度
        try {
            os = new FileOutputStream(file);
            byte[] buff = new byte[8192];
            int len = 0;
            while ((len = is.read(buff)) != -1) {
                os.write(buff, 0, len);
                currentLength += len;
                Log.e(TAG, "当前进度: " + currentLength + "  totalLength = " + totalLength);

                // Progress is computed in long before the int cast: 3000 of 12000 bytes gives
                // 300000 / 12000 = 25. An unknown length of -1 skips this, leaving only the final
                // 100. Reading past the stated length is clamped to 100.
                if (totalLength > 0) {
                    // 如果totalLength > 0，就把下载进度回调出去
                    int progress = (int) (currentLength * 100 / totalLength);
                    listener.onProgress(progress > 100 ? 100 : progress);
                }
            }
            os.flush();
            listener.onProgress(100);
        } catch (FileNotFoundException fe) {
            listener.onFailure(fe.getMessage());
            fe.printStackTrace();
            // Returning skips onFinish, while finally still closes both streams.
            return;
        } catch (IOException e) {
            listener.onFailure(e.getMessage());
            e.printStackTrace();
            return;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 下载完成
        listener.onFinish(file.getPath());
    }
}
