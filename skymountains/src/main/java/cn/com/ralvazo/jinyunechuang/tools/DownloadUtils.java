/*
 * Downloads a URL to a file in the background, one download at a time on a single-thread executor.
 * Each URL has at most one pending task in taskPool: downloadFile ignores a URL already in the
 * pool, and the task removes its entry in onPostExecute after notifying the optional listener.
 * Data is streamed into a "temp"-prefixed file in the target directory and then handed to
 * FileUtils.moveFile for the final name.
 */
package cn.com.ralvazo.jinyunechuang.tools;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class DownloadUtils {

    static final String LOG_TAG = "DownloadUtils";

    static final int BUFFER_SIZE = 10 * 1024;

    /**
     * Milliseconds, applied to both the connect timeout and the read timeout.
     */
    static final int TIME_OUT = 15000;

    /**
     * Accessed without locking; executeOnExecutor and onPostExecute both run on the main thread.
     */
    static Map<String, DownloadTask> taskPool = new HashMap<>();
    static Executor taskExecutor = Executors.newSingleThreadExecutor();

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void downloadFile(String downloadUrl, String savePath, String saveName, OnDownloadListener listener) {
        // A repeat call for a URL that is still pending is dropped together with its listener,
        // even if savePath or saveName differ.
        if (!taskPool.containsKey(downloadUrl)) {
            DownloadTask task = new DownloadTask(downloadUrl, listener);
            // The two strings arrive in doInBackground as params[0] (directory) and params[1]
            // (file name).
            task.executeOnExecutor(taskExecutor, savePath, saveName);
            taskPool.put(downloadUrl, task);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void downloadFile(String downloadUrl, String savePath, String saveName) {
        downloadFile(downloadUrl, savePath, saveName, null);
    }

    static class DownloadTask extends AsyncTask<String, Integer, File> {

        private String mUrl;
        private OnDownloadListener mDownloadListener;

        public DownloadTask(String downloadUrl, OnDownloadListener downloadListener) {
            mUrl = downloadUrl;
            mDownloadListener = downloadListener;
        }

        @Override
        protected File doInBackground(String... params) {
            File saveFile = null;
            DataInputStream input = null;
            FileOutputStream tempOut = null;
            try {
                LogUtils.d(LOG_TAG, "startdownload==>" + mUrl);
                URL url = new URL(mUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setReadTimeout(TIME_OUT);
                connection.setConnectTimeout(TIME_OUT);
                connection.setUseCaches(false);

                input = new DataInputStream(connection.getInputStream());

                String path = params[0];
                String name = params[1];
                // Bytes go to a separate temp file in the same directory, and the target name is
                // reached only through moveFile after the whole body is read. A stale temp file
                // from an earlier run is deleted first.
                File tepmFile = new File(params[0], "temp" + name);
                if (tepmFile.exists()) {
                    tepmFile.delete();
                }
                tepmFile.createNewFile();
                tempOut = new FileOutputStream(tepmFile);
                byte[] buffer = new byte[BUFFER_SIZE];
                int len;
                while ((len = input.read(buffer)) != -1) {
                    tempOut.write(buffer, 0, len);
                }
                LogUtils.d(LOG_TAG, " temp " + tepmFile.length());
                saveFile = FileUtils.moveFile(tepmFile, path, name);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(LOG_TAG, "down error==>" + mUrl);
            } finally {
                if (null != input) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (null != tempOut) {
                    try {
                        tempOut.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            return saveFile;
        }

        @Override
        protected void onPostExecute(File file) {
            super.onPostExecute(file);
            if (file == null){
                LogUtils.d(LOG_TAG, "startdownload error");
                if (mDownloadListener != null) {
                    mDownloadListener.onDownloadError();
                }
            }else{
                LogUtils.d(LOG_TAG, "startdownload done==>" + file.getAbsolutePath());
                if (mDownloadListener != null) {
                    mDownloadListener.onDownloadDone(file);
                }
            }
            // Removing the entry last lets the same URL be downloaded again once this task has
            // finished, whether it succeeded or failed.
            taskPool.remove(mUrl);
        }
    }

    public interface OnDownloadListener {
        void onDownloadDone(File file);

        void onDownloadError();

        void onProgress(int progress);
    }
}
