/*
 * Downloads an update APK in a started foreground service and reports on it through a progress
 * notification and UpdateDownloadEvent posts on the default EventBus. onCreate runs first: it
 * creates the low-importance channel and enters the foreground with a 0% progress notification, so
 * the service is foreground before any download starts. onStartCommand reads the URL and save path
 * from the intent extras and hands them to DownloadUtil. While isDownloading is set, any further
 * start is ignored. The listener callbacks update the notification, post events, clear
 * isDownloading and stop the service; on success they also trigger the install flow and a
 * tap-to-install notification.
 */
package com.drabetro.client.download;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.drabetro.client.R;
import com.drabetro.client.event.UpdateDownloadEvent;

import org.greenrobot.eventbus.EventBus;

public class UpdateDownloadService extends Service {

    public static final String EXTRA_URL = "apk_url";
    public static final String EXTRA_SAVE_PATH = "apk_save_path";
    public static final String EXTRA_FILE_NAME = "apk_file_name";

    /**
     * The completion notification uses its own ID because stopForeground(true) removes the ongoing
     * ID 1 notification, and it must stay visible after the service stops.
     */
    private static final int NOTIFY_ID = 1;
    private static final int NOTIFY_ID_COMPLETE = 2;
    /**
     * Progress and completion use separate channels because a channel's importance cannot be
     * changed after creation; progress is low and silent, while completion is high.
     */
    private static final String CHANNEL_ID = "update_download";
    private static final String COMPLETE_CHANNEL_ID = "update_download_complete";
    private static final String CHANNEL_NAME = "应用更新";

    private DownloadUtil downloadUtil;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotificationManager;
    /**
     * Volatile because the flag is read in onStartCommand but written from listener callbacks,
     * whose thread depends on DownloadUtil.
     */
    private volatile boolean isDownloading = false;
    /**
     * Starts at -1, outside 0..100, so the first report is always shown, even a report of 0.
     */
    private int lastNotifiedProgress = -1;
    private String apkUrl;
    private String savePath;
    private String fileName;

    @Override
    public void onCreate() {
        super.onCreate();
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        createDownloadChannel();
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.updating_background)) // 配置下载中通知标题
                .setProgress(100, 0, false)
                .setTicker(getString(R.string.updating_background)) // 通知栏提示文字
                .setOnlyAlertOnce(true) // 只提醒一次
                .setAutoCancel(false) // 点击后不自动移除
                .setOngoing(true);
        startForeground(NOTIFY_ID, mBuilder.build());
    }

    private void createDownloadChannel() {
        // Notification channels exist only from API 26; on older versions the builder's channel ID
        // is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW
            );
            channel.enableLights(false);
            channel.enableVibration(false);
            // Passing a null sound with null attributes makes the channel silent.
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    private void createCompleteChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(
                    COMPLETE_CHANNEL_ID,
                    CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_HIGH
            );
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setSound(null, null);
            mNotificationManager.createNotificationChannel(channel);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent carries no URL or path, so there is nothing to download.
        if (intent == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        // A repeated start during a download is dropped before its extras are read, so the URL and
        // path of the running download are kept.
        if (isDownloading) {
            return START_NOT_STICKY;
        }
        apkUrl = intent.getStringExtra(EXTRA_URL);
        savePath = intent.getStringExtra(EXTRA_SAVE_PATH);
        fileName = intent.getStringExtra(EXTRA_FILE_NAME);
        // Only the URL and save path are required; a missing file name does not stop the service.
        if (apkUrl == null || savePath == null) {
            stopSelf();
            return START_NOT_STICKY;
        }

        // The flag is set before the download begins, so a start arriving meanwhile is rejected.
        isDownloading = true;
        downloadUtil = new DownloadUtil();
        downloadUtil.downloadFile(apkUrl, savePath, new DownloadListener() {
            @Override
            public void onStart() {}

            @Override
            public void onProgress(int progress) {
                // Repeated values are skipped, so reports of 5, 5, 6 give two notification updates
                // and two events.
                if (progress == lastNotifiedProgress) {
                    return;
                }
                lastNotifiedProgress = progress;
                mBuilder.setProgress(100, progress, false);
                mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
                EventBus.getDefault().post(UpdateDownloadEvent.progress(progress));
            }

            @Override
            public void onFinish(String path) {
                // The flag is cleared before any other step, so the service accepts a new start at
                // once.
                isDownloading = false;
                EventBus.getDefault().post(UpdateDownloadEvent.complete());
                UpdateApkManager.markInstallPending();
                UpdateApkManager.tryInstallIfForeground(UpdateDownloadService.this);
                // The completion notification is posted before stopForeground(true), which removes
                // only the ongoing notification.
                notifyComplete();
                stopForeground(true);
                stopSelf();
            }

            @Override
            public void onFailure(String error) {
                isDownloading = false;
                EventBus.getDefault().post(UpdateDownloadEvent.fail());
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(NOTIFY_ID);
                }
                stopForeground(true);
                stopSelf();
            }
        });
        return START_NOT_STICKY;
    }

    private void notifyComplete() {
        if (mNotificationManager == null) {
            return;
        }
        // FLAG_IMMUTABLE is required for PendingIntents from API 31. With request code 0,
        // FLAG_UPDATE_CURRENT refreshes the extras of an earlier matching intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                UpdateApkManager.buildInstallIntent(this),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );
        // Creating a channel that already exists does not change its importance, so calling this
        // on each completion is harmless.
        createCompleteChannel();
        Notification notification = new NotificationCompat.Builder(this, COMPLETE_CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.download_finished))
                .setContentText("点击安装")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .build();
        mNotificationManager.notify(NOTIFY_ID_COMPLETE, notification);
    }

    /**
     * Binding is not supported; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
