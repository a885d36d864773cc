/*
 * Downloads a URL into a file on a single background thread. downloadFile skips a URL already in
 * taskPool, starts a DownloadTask and records it. The task writes the body to a "temp"-prefixed
 * file, then moves it to its final name. onPostExecute reports the result to the optional listener
 * and removes the URL from taskPool, so the same URL can be fetched again only after the earlier
 * task ends.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.annotation.TargetApi;
import android.os.AsyncTask;
import android.os.Build;

import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;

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
    final static String LOG_TAG = "DownloadUtils";
    /**
     * 10 KB is read per pass of the copy loop.
     */
    final static int BUFFER_SIZE = 1024 * 10;
    /**
     * 15 seconds, used for both the connect and the read timeout.
     */
    final static int TIME_OUT = 15 * 1000;

    /**
     * Keyed by URL; an entry lives from start until onPostExecute, which blocks a second request
     * for the same URL meanwhile.
     */
    static Map<String, DownloadTask> taskPool = new HashMap<>();
    /**
     * One thread means downloads run one after another in the order they were queued.
     */
    static Executor taskExecutor = Executors.newSingleThreadExecutor();


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void downloadFile(final String url, final String dir, final String fileName) {

        // Same as the four-argument form with no listener, so the result is only logged.
        downloadFile(url, dir, fileName, null);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void downloadFile(final String url, final String dir, final String fileName, final OnDownloadListener downloadListener) {

        // A repeat request while a download is running is dropped silently, and its listener is
        // never called.
        if (taskPool.containsKey(url)) {
            return;
        }

        DownloadTask task = new DownloadTask(url, downloadListener);

        // The array passed here becomes strings in doInBackground: index 0 is the folder, index 1
        // is the file name.
        task.executeOnExecutor(taskExecutor, dir, fileName);

        taskPool.put(url, task);
    }


    static class DownloadTask extends AsyncTask<String, Integer, File> {
        private String mUrl;
        private OnDownloadListener mDownloadListener;

        public DownloadTask(String url, OnDownloadListener downloadListener) {
            this.mUrl = url;
            this.mDownloadListener = downloadListener;


        }


        @Override
        protected File doInBackground(String... strings) {
            DataInputStream dis=null;
            FileOutputStream fOS=null;
            File resultFile = null;
            try {

                LogUtils.d(LOG_TAG,"startdownload==>"+mUrl);

                HttpURLConnection conn = (HttpURLConnection) new URL(mUrl).openConnection();
                conn.setReadTimeout(TIME_OUT);
                conn.setConnectTimeout(TIME_OUT);
                conn.setUseCaches(false);
                conn.connect();
                LogUtils.d(LOG_TAG, "getResponseCode=>" + conn.getResponseCode());
                dis = new DataInputStream(conn.getInputStream());

                String dirPath = strings[0];
                String fileName = strings[1];

                // Writing under "temp"+fileName keeps a half-written file from having the final
                // name; an old temp file is removed first.
                File tempFile = new File(strings[0], "temp" + fileName);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
                tempFile.createNewFile();

                 fOS = new FileOutputStream(tempFile);
                byte[] buffer = new byte[BUFFER_SIZE];

                int count = 0;
                // read returns -1 at end of stream, which ends the copy.
                while ((count = dis.read(buffer)) != -1) {
                    fOS.write(buffer, 0, count);
                }






                LogUtils.d(LOG_TAG, " temp " + tempFile.length());

                // Any exception above leaves resultFile null, which onPostExecute treats as an
                // error.
                resultFile = FileUtils.moveFile(tempFile, dirPath, fileName);
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.e(LOG_TAG, "down error==>" + mUrl);
            }finally {
                // Both streams are closed here whether the copy worked or failed.
                if(dis!=null){
                    try {
                        dis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if(fOS!=null){
                    try {
                        fOS.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }


            return resultFile;
        }




        @Override
        protected void onPostExecute(File result) {
            super.onPostExecute(result);


            // A null result, meaning any failure in doInBackground, goes to onDownloadError.
            if (result == null) {
                LogUtils.d(LOG_TAG, "startdownload error");

                if (mDownloadListener != null)
                    mDownloadListener.onDownloadError();

            } else {
                LogUtils.d(LOG_TAG, "startdownload done==>" + result.getAbsolutePath());
                if (mDownloadListener != null) {

                    mDownloadListener.onDownloadDone(result);
                }
            }

            // Removing last frees the URL for a later downloadFile call.
            taskPool.remove(mUrl);
        }


    }


    /**
     * Listener for a download; only onDownloadDone and onDownloadError are called in the code
     * shown here.
     */
    public interface OnDownloadListener {

        void onProgress(int progress);

        void onDownloadDone(File result);


        void onDownloadError();

    }


}
