// Stand-in for Getui push (com.igexin.sdk): the push service; a message the push cloud hands it shows as a notification.
package com.igexin.sdk;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.net.URISyntaxException;

public class PushService extends Service {
    private static final String CHANNEL = "getui";

    /**
     * A message of the push cloud: extra "title", and "intent", the intent URI (Intent.toUri) that a tap on it starts.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.hasExtra("intent")) {
            try {
                Intent click = Intent.parseUri(intent.getStringExtra("intent"), Intent.URI_INTENT_SCHEME);
                NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.createNotificationChannel(new NotificationChannel(CHANNEL, "推送", NotificationManager.IMPORTANCE_DEFAULT));
                Notification notification = new Notification.Builder(this, CHANNEL)
                        .setSmallIcon(getApplicationInfo().icon)
                        .setContentTitle(intent.getStringExtra("title"))
                        .setContentIntent(PendingIntent.getActivity(this, startId, click, PendingIntent.FLAG_IMMUTABLE))
                        .setAutoCancel(true)
                        .build();
                manager.notify(startId, notification);
            } catch (URISyntaxException e) {
                Log.w("PushService", "bad message", e);
            }
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
