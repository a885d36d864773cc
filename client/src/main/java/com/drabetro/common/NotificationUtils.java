/*
 * Checks whether the app may post notifications, creates a channel on systems that have channels,
 * and opens the app's notification settings.
 */
package com.drabetro.common;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationUtils {

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Channels exist from Android 8 on; the id doubles as the channel name.
     */
    public static void createNotificationChannel(NotificationManager manager, String channelId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel gets default importance, and its visible name is the id itself.
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public static void jumpNotificationSettings(Activity activity) {
        Intent intent;
        // From Android 8 on, the app's own notification page opens, chosen by package name;
        // earlier systems open the app details screen through a package: uri instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", activity.getPackageName(), null));
        }
        // Starting from an Activity keeps the settings screen in the current task, so no new-task
        // flag is needed.
        activity.startActivity(intent);
    }
}
