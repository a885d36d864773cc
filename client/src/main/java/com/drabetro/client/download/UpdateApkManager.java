/*
 * Downloads an APK into app-specific external storage as soon as an instance is created. A single
 * progress notification is updated in place and finally turned into a tap-to-install notification.
 * The constructor runs initUpdate, which clears any earlier file and hands the URL and path to
 * DownloadUtil. The download listener then drives the notification through onStart, onProgress and
 * onFinish, and cancels it on failure. The static members serve another flow: they build the same
 * file path, record in a process-wide flag that an install is waiting, and open the installer only
 * while the app is in the foreground.
 */
package com.drabetro.client.download;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.drabetro.client.R;
import com.drabetro.common.FileUtils;
import com.drabetro.common.NotificationUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UpdateApkManager {
    private NotificationCompat.Builder mBuilder;
    /**
     * Every notify and cancel uses this one id, so each progress update replaces the previous
     * notification instead of adding a new one.
     */
    private final int NOTIFY_ID = 0;
    private NotificationManager mNotificationManager;
    private Context activity;
    private String APK_URL;
    private static final String DOWNLOAD_FOLDER_NAME = "people";
    private static final String DOWNLOAD_FILE_NAME = "colud.apk";
    /**
     * Static, so the pending state is shared across instances and between markInstallPending and
     * tryInstallIfForeground within the process.
     */
    private static boolean installPending;
    private String strTime;
    private String saveFileName;
    private DownloadUtil downloadUtil;

    public UpdateApkManager(Context activity, String apkUrl) {
        this.activity = activity;
        this.APK_URL = apkUrl;
        downloadUtil = new DownloadUtil();
        initUpdate();
    }

    private void initUpdate() {
        strTime = new SimpleDateFormat("HH:mm").format(new Date(System.currentTimeMillis()));
        mNotificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Must run before downloadFile, because saveFileName is read there as the destination.
        initNewFile();
        downloadUtil.downloadFile(APK_URL, saveFileName, new DownloadListener() {
            @Override
            public void onStart() {
                setUpNotification();
            }

            @Override
            public void onProgress(int currentProgress) {
                Log.e("updater","progress = "+currentProgress);
                // The maximum is fixed at 100, so currentProgress is treated as a percentage.
                // mBuilder is created only in onStart, so this relies on onStart arriving first.
                mBuilder.setProgress(100, currentProgress, false);
                mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
            }

            @Override
            public void onFinish(String localPath) {
                installApk();
            }

            @Override
            public void onFailure(String error) {
                // The notification from onStart is removed, and no retry is made.
                if (mNotificationManager != null) {
                    mNotificationManager.cancel(NOTIFY_ID);
                }
            }
        });
    }

    private void initNewFile() {
        // Uses the same folder and file name as getApkFile, so the static install helpers find the
        // file written here.
        String directoryPath = activity.getExternalFilesDir(DOWNLOAD_FOLDER_NAME) + File.separator + DOWNLOAD_FILE_NAME;
        File file = new File(directoryPath);
        // Deleting a leftover file first means the existence check in installApk reflects this
        // download, not an older one.
        if (file.exists()) {
            file.delete();
        }
        saveFileName = file.getAbsolutePath();
    }

    private void setUpNotification() {
        String title = activity.getString(R.string.updating_background);
        mBuilder = new NotificationCompat.Builder(activity, "notification_drabetro")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(activity.getString(R.string.updating_background))
                .setProgress(100, 0, false);
        mBuilder.setTicker(title);
        // The channel is created before the first notify, which Android 8 and later require for
        // the notification to appear.
        NotificationUtils.createNotificationChannel(mNotificationManager, "notification_drabetro");
        // Only the first post alerts the user. Later progress updates change the notification
        // silently.
        mBuilder.setOnlyAlertOnce(true);
        mBuilder.setAutoCancel(false);
        mBuilder.setOngoing(true);
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
    }

    private void installApk() {
        File appFile = new File(saveFileName);
        // If the download left no file, nothing changes and the progress notification stays as it
        // was.
        if (!appFile.exists()) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = FileUtils.getSupportFileUri(activity, "com.shangc.tiennews.fileprovider", appFile);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        if (mNotificationManager != null) {
            mBuilder.setContentTitle(activity.getString(R.string.download_finished));
            // The installer is not launched here. The finished notification carries the intent as
            // its tap action.
            PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent, 0);
            mBuilder.setContentIntent(pendingIntent);
            Notification notification = mBuilder.build();
            // Assigning rather than OR-ing replaces the built flags. The ongoing flag from
            // setUpNotification is therefore dropped, so the notification can be dismissed and is
            // removed when tapped.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            mNotificationManager.notify(NOTIFY_ID, notification);
        }
    }

    public boolean canPackageInstall(Context context) {
        // Before Android 8 there is no per-app install permission, so true is returned without a
        // check. From Android 8 on, false means the per-app settings screen has just been opened.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean hasInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                requestPackageInstall(context);
                return false;
            } else {
                return true;
            }
        } else {
            return true;
        }

    }

    private void requestPackageInstall(Context context) {
        // Clears the download notification before sending the user to settings.
        // mNotificationManager is set in initUpdate, so it exists on any constructed instance.
        mNotificationManager.cancel(NOTIFY_ID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The package: URI opens the settings screen directly on this app's own entry.
            Uri packageURI = Uri.parse("package:" + context.getPackageName());
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Where UpdateDownloadService saves the package and where the install intent finds it.
     */
    public static File getApkFile(Context context) {
        return new File(context.getExternalFilesDir(DOWNLOAD_FOLDER_NAME), DOWNLOAD_FILE_NAME);
    }

    public static void markInstallPending() {
        installPending = true;
    }

    /**
     * Opens the installer for a finished download, but only while the app is on screen; otherwise
     * the completion notification carries the same intent.
     */
    public static void tryInstallIfForeground(Context context) {
        ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(info);
        // getMyMemoryState fills in the importance of this process. The flag is cleared before
        // launching, so each markInstallPending call leads to at most one installer launch.
        if (installPending && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            installPending = false;
            context.startActivity(buildInstallIntent(context));
        }
    }

    public static Intent buildInstallIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a non-activity context. The read grant lets the installer
        // open the content URI supplied by the file provider.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(FileUtils.getSupportFileUri(context, "com.shangc.tiennews.fileprovider", getApkFile(context)), "application/vnd.android.package-archive");
        return intent;
    }
}
