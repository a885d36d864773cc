/*
 * Runs audio playback inside a bound Android service that keeps at most one AudioPlayer. Each
 * player carries a caller tag, so asking again for the same tag resumes that player instead of
 * reloading. Play calls request audio focus and post a foreground notification built from the
 * current RadioNotificationBean, and pause and stop remove that notification. The service is the
 * player's listener and passes each player event on to the single listener given through
 * setMediaStateListener. A focus listener created with the focus request releases the player when
 * focus is lost.
 */
package cn.com.ralvazo.easymakeapp.iptv.media;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.media.AudioPlayer;
import cn.com.ralvazo.easymakeapp.media.MediaStateListener;
import cn.com.ralvazo.easymakeapp.ui.launcher.LauncherActivity;
import cn.com.ralvazo.easymakelibrary.tools.ENLog;

public class PlayRadioService extends Service implements MediaStateListener {

    /**
     * The single downstream listener; each player callback is forwarded to it only when it is
     * non-null.
     */
    MediaStateListener mediaStateListener;
    /**
     * The current player. It is null before the first play, after stopPlay or onDestroy, and after
     * the player reports an error.
     */
    private AudioPlayer audioPlayer;
    /**
     * Notification text, set only by startPlay(url, ...). showNotification reads it, so the
     * no-argument startPlay relies on an earlier call having set it.
     */
    RadioNotificationBean radioNotificationBean;

    /**
     * Gives up focus only when a request is outstanding. It then clears the listener so the next
     * requestAudioFocus asks the system again.
     */
    void abandonAudioFocus() {
        if (audioFocusChangeListener == null) return;
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.abandonAudioFocus(audioFocusChangeListener);
        audioFocusChangeListener = null;
    }

    /**
     * True only when a player exists and its tag equals the given non-null tag.
     */
    public boolean checkTag(Object tag) {
        if(audioPlayer == null){
            return false;
        }
        if(tag == null){
            return false;
        }
        return tag.equals(audioPlayer.getTag());
    }

    /**
     * Returns {current position, duration} from the player, or null when there is no player.
     */
    long[] getProgress() {
        if (audioPlayer == null) return null;
        return new long[]{audioPlayer.getCurrentPosition(), audioPlayer.getDuration()};
    }

    boolean isPlaying() {
        return audioPlayer == null ? false : audioPlayer.isPlaying();
    }


    /**
     * With a null tag this reports whether anything is playing; otherwise the player's tag must
     * also match.
     */
    boolean isPlaying(Object tag) {
        if(audioPlayer == null){
            return false;
        }

        if(tag == null){
            return isPlaying();
        }
        return tag.equals(audioPlayer.getTag())&&isPlaying();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new RadioBinder(this);
    }

    @Override
    public void onComplete(AudioPlayer player) {
        if(mediaStateListener != null){
            mediaStateListener.onComplete(player);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ENLog.d("PlayAudioService","onCreate");
    }

    @Override
    public void onDestroy() {
        ENLog.d("PlayAudioService","onDestroy");
        if (audioPlayer != null)  {
            audioPlayer.release();
            audioPlayer = null;
        }
        stopForeground(true);
        abandonAudioFocus();
        super.onDestroy();
    }

    @Override
    public void onError(AudioPlayer player, Exception e) {
        // Drops the reference only when the failing player is the current one, so the next play
        // builds a new player. An error from a player that was already replaced leaves the current
        // one alone.
        if(audioPlayer == player){
            audioPlayer = null;
        }
        if(mediaStateListener != null){
            mediaStateListener.onError(player,e);
        }
    }

    @Override
    public void onLoading(AudioPlayer player) {
        if(mediaStateListener != null){
            mediaStateListener.onLoading(player);
        }
    }

    @Override
    public void onPause(AudioPlayer player) {
        if(mediaStateListener != null){
            mediaStateListener.onPause(player);
        }
    }

    @Override
    public void onStart(AudioPlayer player) {
        if(mediaStateListener != null){
            mediaStateListener.onStart(player);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        ENLog.d("PlayAudioService","onStartCommand");
        // START_STICKY asks the system to recreate the service if it is killed while started.
        return START_STICKY;
    }

    @Override
    public void onStop(AudioPlayer player) {
        if(mediaStateListener != null){
            mediaStateListener.onStop(player);
        }
    }

    /**
     * Removes the foreground notification before pausing, even when there is no player.
     */
    void pausePlay() {
        stopForeground(true);
        if (audioPlayer == null) return;
        audioPlayer.pause();
    }

    /**
     * Set by requestAudioFocus and cleared only by abandonAudioFocus; while it is non-null the
     * service counts as holding focus.
     */
    AudioManager.OnAudioFocusChangeListener audioFocusChangeListener;

    int requestAudioFocus() {
        // Returns -1 without asking when a request is already held, and also when the system call
        // throws. Otherwise it returns the AudioManager result, which the callers here ignore.
        if (audioFocusChangeListener != null) return -1;
        audioFocusChangeListener = new MyOnAudioFocusChangeListener();
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int focusResult = -1;
        try {
            focusResult = audioManager.requestAudioFocus(audioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return focusResult;
    }

    void seekTo(float position) {
        if (audioPlayer == null) return;
        audioPlayer.seekTo(position);
    }

    public void setMediaStateListener(MediaStateListener mediaStateListener1) {
        mediaStateListener = mediaStateListener1;
    }

    /**
     * From Android O on, a channel must exist before posting, so one is created each time with the
     * same id. Older versions ignore the channel id.
     */
    void showNotification() {
        String channelId = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            channelId = "jinyun_radio";
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            NotificationChannel channel = new NotificationChannel(channelId, "JinYun Play Radio", NotificationManager.IMPORTANCE_HIGH);
            channel.setLightColor(Color.BLUE);
            channel.setLockscreenVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            notificationManager.createNotificationChannel(channel);
        }
        Intent intent1 = new Intent(this, LauncherActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(this,
                0,
                intent1, 0);
        RemoteViews remoteView = new RemoteViews(getPackageName(), R.layout.layout_radio_notifation);
        remoteView.setOnClickPendingIntent(R.id.ll_content, pendingIntent);
        remoteView.setTextViewText(R.id.tv_title, radioNotificationBean.getTitle());
        remoteView.setTextViewText(R.id.tv_sub_title, radioNotificationBean.getSubTitle());
        remoteView.setImageViewResource(R.id.iv_icon, R.mipmap.ic_launcher);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, channelId);
        builder.setPriority(NotificationCompat.PRIORITY_HIGH)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setCategory("service")
                .setContentTitle(getString(R.string.app_name))
                .setContent(remoteView)
                .setOngoing(true);
        // Puts the service in the foreground with this notification; a later call replaces the
        // notification shown under the same id.
        startForeground(4096, builder.build());
    }

    void startAndSeekTo(float position) {
        if (audioPlayer == null) return;
        audioPlayer.startAndSeekTo(position);
    }

    /**
     * Resumes the existing player. The notification is posted before the null check, so it appears
     * even when nothing will play.
     */
    void startPlay() {
        showNotification();
        if (audioPlayer == null) return;
        requestAudioFocus();
        audioPlayer.start();
    }

    /**
     * Requests focus and posts the notification first. A matching non-null tag reuses the current
     * player and starts it only if it is not playing. Any other case, including a null tag,
     * releases the old player and opens a new one. Example: play(a, bean, 1) twice resumes the
     * same player; a following play(b, bean, 2) releases it and builds another.
     */
    void startPlay(String url, RadioNotificationBean param, Object tag) {
        ENLog.d("PlayAudioService","startPlay=>" + url);
        radioNotificationBean =  param;
        requestAudioFocus();
        showNotification();
        if (audioPlayer != null) {
            if(tag!=null && tag.equals(audioPlayer.getTag())){
                if(!audioPlayer.isPlaying()){
                    audioPlayer.start();
                }
                return;
            }else {
                audioPlayer.release();
            }
        }

        audioPlayer = new AudioPlayer(PlayRadioService.this, url);
        audioPlayer.setTag(tag);
        audioPlayer.openAudio();
        // Makes the player's events flow through the forwarding callbacks above.
        audioPlayer.setMediaStateListener(this);
    }

    /**
     * Releases and forgets the player but keeps audio focus; giving up focus is the separate
     * abandonAudioFocus step.
     */
    void stopPlay() {
        stopForeground(true);
        if (audioPlayer == null) return;
        audioPlayer.release();
        audioPlayer = null;
    }

    class MyOnAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {

        /**
         * 这段话是当前应用突然失去音频焦点时所做的事情，可以设置播放器的暂停，
         * 也可以设置暂停的同时将player置空，
         * 让界面恢复到原来的初始界面，看需求而定
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Permanent loss gives up focus, so a later play requests it again, and then
                // releases the player.
                case AudioManager.AUDIOFOCUS_LOSS:
                    abandonAudioFocus();
                    stopPlay();
                    break;
                // Temporary loss also releases the player but leaves the focus listener set.
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    stopPlay();
                    break;
                case AudioManager.AUDIOFOCUS_GAIN:
                    break;
            }
        }
    }
}
