/*
 * A bound Android service that owns at most one RadioPlayer for a TV channel and forwards control
 * calls to it. It relays the player's callbacks to one optional RadioListener and raises or drops
 * a foreground notification as playback starts and stops. enterChannel or playRadio must create
 * the player first; until then, every control call does nothing and every query returns a default.
 * Clients reach the service through the binder that onBind returns.
 */
package cn.com.ralvazo.easymakeapp.iptv.radio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.ui.launcher.LauncherActivity;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

public class RadioService extends Service implements RadioController {

    /**
     * Views of the last notification built. createNotification sets it and removeNotification
     * clears it; showNotification's null check picks its branch.
     */
    RemoteViews rv;
    /**
     * The single current player. It is replaced when a different channel is entered and released
     * in onDestroy.
     */
    RadioPlayer player;
    /**
     * Outside listener, possibly null; each forwarding callback checks it when the callback runs,
     * so a later setRadioListener also reaches an existing player.
     */
    RadioListener radioListener;

    /**
     * Builds the ongoing notification with the given texts and stores its custom views in rv as a
     * side effect.
     */
    Notification createNotification(String title, String subTitle){
        String channelId = "";
        // Notification channels exist only from API 26. Below that no channel is created, and
        // NotificationCompat ignores the id passed to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            channelId = "jinyun_radio";
            String channelName = "JinYun Play Radio";
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }

        // Tapping the content area of the custom view opens the launcher activity.
        Intent notificationIntent = new Intent(this, LauncherActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent, 0);

        rv = new RemoteViews(getPackageName(), R.layout.layout_radio_notifation);
        rv.setOnClickPendingIntent(R.id.ll_content, pendingIntent);
        rv.setTextViewText(R.id.tv_title, title);
        rv.setTextViewText(R.id.tv_sub_title, subTitle);
        rv.setImageViewResource(R.id.iv_icon, R.drawable.icon_radio_service);

        // setOngoing keeps the user from swiping the notification away while the radio plays.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setContentTitle(title)
                .setContentText(subTitle)
                .setCustomBigContentView(rv)
                .setOngoing(true);
        return builder.build();
    }

    /**
     * Wraps every player callback. Start, pause, stop, complete and error first change the
     * notification, then forward; loading and program callbacks only forward.
     */
    public RadioPlayer createPlayer(TvChannel channel) {
        RadioPlayer player = new RadioPlayer(this, channel);
        player.setRadioListener(new RadioListener() {
            @Override
            public void loadError() {
                if (radioListener != null) {
                    radioListener.loadError();
                }
            }

            @Override
            public void loadProgram(Program program) {
                if (radioListener != null) {
                    radioListener.loadProgram(program);
                }
            }

            @Override
            public void onComplete(RadioPlayer radioPlayer) {
                // The notification is dropped before the outside listener runs, so the listener
                // already sees the service out of the foreground.
                removeNotification();
                if (radioListener != null) {
                    radioListener.onComplete(radioPlayer);
                }
            }

            @Override
            public void onError(RadioPlayer radioPlayer) {
                removeNotification();
                if (radioListener != null) {
                    radioListener.onError(radioPlayer);
                }
            }

            @Override
            public void onLoading(RadioPlayer radioPlayer) {
                if (radioListener != null) {
                    radioListener.onLoading(radioPlayer);
                }
            }

            @Override
            public void onPause(RadioPlayer radioPlayer) {
                removeNotification();
                if (radioListener != null) {
                    radioListener.onPause(radioPlayer);
                }
            }

            @Override
            public void onStart(RadioPlayer radioPlayer) {
                // showNotification reads the title from the player field, not from the callback
                // argument.
                showNotification();
                if (radioListener != null) {
                    radioListener.onStart(radioPlayer);
                }
            }

            @Override
            public void onStop(RadioPlayer radioPlayer) {
                removeNotification();
                if (radioListener != null) {
                    radioListener.onStop(radioPlayer);
                }
            }

            @Override
            public void startLoading() {
                if (radioListener != null) {
                    radioListener.startLoading();
                }
            }
        });
        return player;
    }

    /**
     * Keeps the player when checkChannel says it already holds this channel. Otherwise it releases
     * the old player and builds a new one. Playback is not started here.
     */
    public void enterChannel(TvChannel channel) {
        if (player != null) {
            if (player.checkChannel(channel)) {
                return;
            }
            player.release();
        }

        player = createPlayer(channel);
    }

    @Override
    public float getProgress() {
        // Without a player, progress is 0 and the two texts are empty.
        return player == null ? 0 : player.getProgress();
    }

    @Override
    public String getProgressText() {
        return player == null ? "" : player.getProgressText();
    }

    @Override
    public String getTotalText() {
        return player == null ? "" : player.getTotalText();
    }

    public boolean isChannelPlaying(TvChannel channel) {
        // True only when a player exists, holds this channel and is playing.
        return player != null && player.checkChannel(channel) && player.isPlaying();
    }

    @Override
    public boolean isRadioPlaying() {
        return player == null ? false : player.isRadioPlaying();
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        // Each bind gets a new binder wrapping this service.
        return new RadioBinder(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ENLog.d("RadioService", "onCreate");
    }

    @Override
    public void onDestroy() {
        ENLog.d("RadioService", "onDestroy");
        // The player is released before stopForeground, so the notification goes only after
        // playback is torn down.
        if (player != null) {
            player.release();
            player = null;
        }
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ENLog.d("RadioService", "onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed, with a null
        // intent.
        return START_STICKY;
    }

    @Override
    public void pause() {
        if (player==null)
            return;
        player.pause();
    }

    @Override
    public void play() {
        if (player != null) {
            player.play();
        }
    }

    @Override
    public void playLast(boolean force) {
        if (player!=null)
            player.playLast(force);
    }

    @Override
    public void playNext(boolean force) {
        if (player!=null)
            player.playNext(force);
    }

    @Override
    public boolean playProgram(Program program) {
        if (player!=null)
            return player.playProgram(program);
        return false;
    }

    @Override
    public void playRadio(TvChannel channel) {
        if (player != null) {
            if (!player.checkChannel(channel)) {
                player.release();
                player = null;
                player = createPlayer(channel);
            }
        } else {
            player = createPlayer(channel);
        }
        player.playLive();
    }

    @Override
    public IProgramHolder programHolder() {
        // Returns null when no player exists; callers must check.
        return player == null ? null : player.programHolder();
    }

    /**
     * Synchronized with showNotification so clearing rv cannot interleave with an update. A null
     * rv makes the next showNotification take the first-time branch.
     */
    public synchronized void removeNotification() {
        rv = null;
        stopForeground(true);
    }

    @Override
    public void seekProgress(float seekNum) {
        if (player!=null)
            player.seekProgress(seekNum);
    }

    @Override
    public void seekProgress(long time) {
        if (player!=null)
            player.seekProgress(time);
    }

    public void setRadioListener(RadioListener radioListener) {
        this.radioListener = radioListener;
    }

    /**
     * Requires the player's programHolder to return a channel. The subtitle is empty when there is
     * no current program. When rv is null, a notification is built and the service goes foreground
     * under id 4096; otherwise the kept views get the new texts and icon and the notification is
     * built and posted again under the same id.
     */
    public synchronized void showNotification() {
        if (player==null)
            return;

        TvChannel channel = player.programHolder().getChannel();
        Program program = player.programHolder().getCurProgram();
        String title = channel.getChannelName();
        String subTitle = program == null ? "" : program.getText();
        if (rv == null) {
            Notification notification = createNotification(title, subTitle);
            startForeground(4096, notification);
        } else {
            rv.setTextViewText(R.id.tv_title, title);
            rv.setTextViewText(R.id.tv_sub_title, subTitle);
            rv.setImageViewResource(R.id.iv_icon, R.drawable.icon_radio_service);
            startForeground(4096, createNotification(title, subTitle));
        }
    }

    @Override
    public void stopRadio() {
        // No notification call here; removal relies on the player reporting through the callbacks
        // wired in createPlayer.
        if (player != null) {
            player.stopRadio();
        }
    }
}
