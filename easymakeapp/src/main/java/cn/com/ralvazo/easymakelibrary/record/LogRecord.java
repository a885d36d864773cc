/*
 * Decides which API calls and web-view loads get written to local log files, and schedules their
 * upload. The on/off switches and duration thresholds are read from the app_setting preferences
 * and also fetched from the server at most once an hour; fetched values are saved back to
 * preferences. API records come from ApiRecord, and web records come from the
 * start/end/fail/cancel calls keyed by Context. Both kinds are filtered and written on one
 * background thread. init keeps the network type and IP current through connectivity broadcasts.
 */
package cn.com.ralvazo.easymakelibrary.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import cn.com.ralvazo.easymakelibrary.EMSdk;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.network.RequestDoneCallback;
import cn.com.ralvazo.widget.tools.DeviceUtils;
import cn.com.ralvazo.widget.tools.FileUtils;
import cn.com.ralvazo.widget.tools.LogUtils;
import cn.com.ralvazo.widget.tools.SPUtils;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LogRecord {

    /**
     * Filtering, file writes and deletions from this class run here one at a time, in the order
     * they were submitted.
     */
    private static ExecutorService static_executor = Executors.newSingleThreadExecutor();
    /**
     * checkInit reads preferences while this is true; the config callback sets it to false once
     * server values are applied.
     */
    private static volatile boolean needInit = true;
    private static volatile boolean ifRecordParam;
    private static volatile boolean ifRecordLog;
    private static volatile boolean ifRecordWebviewLog;
    /**
     * In milliseconds. Slower successful calls are logged; the default of Long.MAX_VALUE means
     * only non-200 calls get logged.
     */
    private static volatile long timeThreshold;
    private static volatile long webviewTimeThreshold;

    /**
     * Holds one pending web load per Context; weak keys let an entry go once its Context is
     * collected.
     */
    private static WeakHashMap<Context, WebRecord> webRecordPool = new WeakHashMap<>();

    static Context static_context = EMSdk.getAppContext();
    /**
     * These defaults stand until updateNextWork runs; ApiRecord copies the current values at each
     * call start.
     */
    static String curNetwork = "unknown";
    static String curIP = "0.0.0.0";
    /**
     * elapsedRealtime of the last applied server config; 0 means none yet, which lets the first
     * fetch through.
     */
    static long lastUpdateConfig;
    static Handler handler = new Handler(Looper.getMainLooper());
    static ENCancelable updateRequest;
    static AsyncTask uploader;
    static final String MODE_API = "api";
    static final String MODE_WEB = "web";

    /**
     * tryUpdateConfig skips itself while a request is pending or within an hour of the last
     * update; tryUpload only schedules a check one minute later.
     */
    public static void back2App() {
        tryUpdateConfig();
        tryUpload();
    }

    /**
     * Ends the Context's pending load with code -2, then drops it; a Context with no pending load
     * is ignored.
     */
    public static void cancelLoadWeb(Context context) {
        WebRecord webRecord = webRecordPool.get(context);
        if (webRecord == null) {
            return;
        }
        webRecord.loadError(-2);
        webRecordPool.remove(context);
    }

    /**
     * Reads the switches and thresholds from preferences while needInit is true. The defaults are
     * false and Long.MAX_VALUE, so with nothing stored no files are written. It is synchronized
     * with the config callback on the class lock.
     */
    private synchronized static void checkInit() {
        if (!needInit) {
            return;
        }

        ifRecordLog = SPUtils.getBoolean(static_context, "app_setting", "ifRecordLog", false);
        ifRecordParam = SPUtils.getBoolean(static_context, "app_setting", "ifRecordParam", false);
        ifRecordWebviewLog = SPUtils.getBoolean(static_context, "app_setting", "ifRecordWebviewLog", false);
        timeThreshold = SPUtils.getLong(static_context, "app_setting","timeThreshold", Long.MAX_VALUE);
        webviewTimeThreshold = SPUtils.getLong(static_context, "app_setting", "webviewTimeThreshold", Long.MAX_VALUE);

        needInit = true;
    }

    /**
     * Removes the entry before finishing it, so the same Context can start a new load afterwards.
     */
    public static void endLoadWeb(Context context) {
        WebRecord webRecord = webRecordPool.get(context);
        if (webRecord == null) {
            return;
        }
        webRecordPool.remove(context);
        webRecord.loadEnd();
    }

    public static void failLoadWeb(Context context) {
        WebRecord webRecord = webRecordPool.get(context);
        if (webRecord == null) {
            return;
        }
        webRecordPool.remove(context);
        // -1 marks a failed load; cancelLoadWeb uses -2.
        webRecord.loadError(-1);
    }

    /**
     * This and the other switch and threshold getters run checkInit first, so preferences are read
     * before the value is returned.
     */
    static boolean ifRecordLog() {
        checkInit();
        return ifRecordLog;
    }

    static boolean ifRecordParam() {
        checkInit();
        return ifRecordParam;
    }

    static boolean ifRecordWebviewLog() {
        checkInit();
        return ifRecordWebviewLog;
    }

    /**
     * Registers a connectivity-change receiver on the app context that refreshes the network type
     * and IP, refreshes them once now, then asks for the config.
     */
    public static void init() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        static_context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                updateNextWork(static_context);
            }
        }, filter);
        updateNextWork(static_context);
        tryUpdateConfig();
    }

    /**
     * Skips the call when API logging is off, or when it succeeded with a 200 under the threshold.
     * With a 3000 ms threshold, a 200 in 1200 ms is skipped, while a 200 in 3500 ms, a 500 in 100
     * ms, or a failure with -1 is written. The file is chosen by start date, mode and user; a null
     * file drops the record.
     */
    static void recordApi(final ApiRecord record) {
        static_executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!ifRecordLog()) {
                    return;
                }
                if (record.responseCode() == 200 && record.duration() < timeThreshold()) {
                    return;
                }
                try {
                    RecordFile recordFile = RecordFile.getRecordFile(record.startDate(), MODE_API, record.userId);
                    if (recordFile != null) {
                        recordFile.writeRecord(record);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    static void recordWeb(final WebRecord record) {
        static_executor.execute(new Runnable() {
            @Override
            public void run() {
                if (!ifRecordWebviewLog()) {
                    return;
                }
                // A load that has a code other than -1 and ends under the web threshold is
                // skipped, so loads with -1 are written however fast they were.
                if (record.responseCode() != -1 && record.duration() < webviewTimeThreshold()) {
                    return;
                }
                try {
                    RecordFile recordFile = RecordFile.getRecordFile(record.startDate(),
                            MODE_WEB, record.userId);
                    if (recordFile != null) {
                        recordFile.writeRecord(record);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Deletes the files of one mode whose names start with the mode and the hour of ts; a ts in
     * hour 14 gives a prefix ending in "14", so files of earlier hours stay.
     */
    static void removeFile(final String mode, final long ts) {
        static_executor.execute(new Runnable() {
            @Override
            public void run() {
                File dir = FileUtils.getDir(static_context, mode + "_log");
                String s = new SimpleDateFormat("yyyyMMddHH").format(ts);
                File[] files = dir.listFiles();
                for (File file : files) {
                    if (file == null) {
                        continue;
                    }
                    if (file.getName().startsWith(mode + "-" + s)) {
                        file.delete();
                    }
                }
            }
        });
    }

    /**
     * A second start for a Context that already has a pending load is ignored, so the first URL
     * and start time are kept.
     */
    public static void startLoadWeb(Context context, String url) {
        if (webRecordPool.get(context) != null) {
            return;
        }
        WebRecord webRecord = new WebRecord(url);
        webRecordPool.put(context, webRecord);
        webRecord.startLoad();
    }

    static long timeThreshold() {
        checkInit();
        return timeThreshold;
    }

    /**
     * At most one config request is in flight, tracked by updateRequest under the class lock.
     * Requests are also spaced by 3600000 ms on elapsedRealtime: with the last update at
     * 10,000,000 and now 12,000,000, the gap of 2,000,000 is under an hour, so nothing is sent.
     */
    synchronized private static void tryUpdateConfig() {
        if (updateRequest != null) {
            return;
        }
        if (lastUpdateConfig != 0 && SystemClock.elapsedRealtime() - lastUpdateConfig < 3600000) {
            return;
        }
        updateRequest = new RecordLogAccessKeyRequest().queue(
                new RequestDoneCallback<RecordLogAccessKeyRequest, RecordLogAccessKeyResponse>() {
                    @Override
                    public void onRequestDone(RecordLogAccessKeyRequest request, RecordLogAccessKeyResponse response, IError error) {
                        synchronized (LogRecord.class) {
                            // Cleared before any early return, so an error or a null response does
                            // not block the next attempt; lastUpdateConfig stays unchanged, so
                            // that attempt is not throttled.
                            updateRequest = null;
                        }
                        if (error != null) {
                            return;
                        }
                        if (response == null) {
                            return;
                        }
                        RecordConfig config = response.getConfig();
                        if (config == null) {
                            // A response without a config applies a default RecordConfig instead
                            // of keeping the old values.
                            config = new RecordConfig();
                        }

                        synchronized (LogRecord.class) {
                            lastUpdateConfig = SystemClock.elapsedRealtime();
                            needInit = false;
                            ifRecordLog = config.ifRecordLog();
                            ifRecordParam = config.ifRecordParam();
                            ifRecordWebviewLog = config.ifRecordWebviewLog();
                            timeThreshold = config.timeThreshold;
                            webviewTimeThreshold = config.webviewTimeThreshold;
                            // When a switch is off, that mode's files for the current hour are
                            // deleted on the executor.
                            if (!ifRecordLog) {
                                removeFile(MODE_API, System.currentTimeMillis());
                            }
                            if (!ifRecordWebviewLog) {
                                removeFile(MODE_WEB, System.currentTimeMillis());
                            }
                            // Saved so that checkInit after the next start-up has these values
                            // before any fetch.
                            SPUtils.putBoolean(static_context, "app_setting", "ifRecordLog", ifRecordLog);
                            SPUtils.putBoolean(static_context, "app_setting", "ifRecordParam", ifRecordParam);
                            SPUtils.putBoolean(static_context, "app_setting", "ifRecordWebviewLog", ifRecordWebviewLog);
                            SPUtils.putLong(static_context, "app_setting", "timeThreshold", timeThreshold);
                            SPUtils.putLong(static_context, "app_setting", "webviewTimeThreshold", webviewTimeThreshold);
                            SPUtils.getBoolean(static_context, "app_setting", "needInitLogRecord", needInit);
                        }
                    }
                });

    }

    /**
     * Waits 60000 ms on the main thread, then starts an UploadTask unless one is running. uploader
     * is checked and set under the class lock. Each call posts its own delayed check.
     */
    static void tryUpload() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (LogRecord.class) {
                    if (uploader != null) {
                        return;
                    }
                    uploader = new UploadTask().execute();
                }
            }
        }, 60000);
    }

    static void updateNextWork(Context context) {
        curNetwork = DeviceUtils.getNetworkType(context);
        curIP = DeviceUtils.getIP(context);
        if (TextUtils.isEmpty(curIP)) {
            curIP = "0.0.0.0";
        }
    }

    private static final Object uploadLock = new Object();

    /**
     * Holds a lock of its own for the whole upload, so two uploads never overlap and the class
     * lock stays free for the main thread.
     */
    static void upload() {
        synchronized (uploadLock) {
            LogUploader uploader = new LogUploader(System.currentTimeMillis());
            uploader.syncTryUpload();
        }
    }

    static long webviewTimeThreshold() {
        checkInit();
        return webviewTimeThreshold;
    }

    /**
     * Exceptions are caught and logged, so onPostExecute still runs on the main thread and clears
     * uploader, which lets a later tryUpload start a new upload.
     */
    static class UploadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                upload();
            } catch (Exception e) {
                LogUtils.e("UploadTask", "upload", e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            uploader = null;
        }
    }
}
