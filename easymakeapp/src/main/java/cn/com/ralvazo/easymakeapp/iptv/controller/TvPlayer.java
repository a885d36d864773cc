/*
 * Controls playback of one channel on a screen, either the live stream or a replay of a past
 * programme. The selected programme lives in a ProgramHolderImpl, and position and duration are
 * kept by MyProgressThread, not read from the video view. Playing a programme parses its start and
 * end, sets the duration to their gap and requests a replay URL for that range; a seek requests a
 * new URL starting at the offset. When the clock reaches the end, playNext runs on the UI thread
 * and moves on within the same date group. destroy stops the clock thread, which otherwise keeps
 * running.
 */
package cn.com.ralvazo.easymakeapp.iptv.controller;

import cn.com.ralvazo.easymakeapp.iptv.IPTVLoader;
import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.iptv.IPTVVideoView2;
import cn.com.ralvazo.easymakeapp.ui.iptv.TelevisionDetailActivity;
import cn.com.ralvazo.easymakeapp.utils.CommonKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.widget.tools.DeviceUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TvPlayer {

    /**
     * Must match the programme start and end strings, or playProgram throws ParseException.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat seekFormat = new SimpleDateFormat("HH:mm:ss");

    BaseActivity activity;
    ProgramHolderImpl programHolder;
    MyProgressThread progressThread;

    ENCancelable loadUrlRequest;
    IPTVVideoView2 videoView;

    /**
     * Set by onPlaying and onPause and read by the progress thread to decide whether the position
     * advances.
     */
    boolean isPlaying;
    /**
     * startTime and endTime are null while live and are set together by playProgram.
     */
    Calendar startTime;
    Calendar endTime;
    /**
     * Start of the most recently requested replay range, which after a seek is later than the
     * programme start.
     */
    Date playTime;

    public TvPlayer(BaseActivity activity, TvChannel channel) {
        this.activity = activity;
        programHolder = new ProgramHolderImpl(channel);
        // The clock runs from construction until destroy.
        progressThread = new MyProgressThread();
        progressThread.start();
    }

    public synchronized void destroy() {
        // Activity and view are cleared first so later callbacks and playNext do nothing, then any
        // pending URL request is cancelled and the clock stops.
        activity = null;
        videoView = null;
        onStop();
        if (progressThread != null) {
            progressThread.stopMe();
        }
    }

    public long getCurrentPositionWhenPlaying() {
        return progressThread.getCurPosition();
    }

    public long getDuration() {
        return progressThread.getDuration();
    }

    public Calendar getEndTime() {
        return endTime;
    }

    public String getEndTimeText() {
        // Live, or with no known end, shows the current clock time.
        Date end = isLive() || endTime == null ? Calendar.getInstance().getTime() : endTime.getTime();
        return seekFormat.format(end);
    }

    public Date getPlayTime() {
        return playTime;
    }

    public ProgramHolderImpl getProgramHolder() {
        return programHolder;
    }

    public float getProgress() {
        if (isLive()) {
            return 1.0f;
        }
        if (startTime == null || endTime == null) return 1.0f;
        // For example 900000 ms played of 1800000 ms gives 0.5.
        return getCurrentPositionWhenPlaying() * 1.0f / progressThread.getDuration();
    }

    public Calendar getStartTime() {
        return startTime;
    }

    public String getStartTimeText() {
        if (isLive()) return "直播";
        long time = getCurrentPositionWhenPlaying();
        // With no start time, the raw millisecond offset itself is formatted.
        if (startTime == null) return seekFormat.format(time);
        Calendar c = Calendar.getInstance();
        c.setTime(startTime.getTime());
        // Adds the elapsed time to the programme start: 20:00:00 plus 90000 ms shows 20:01:30.
        c.add(Calendar.MILLISECOND, (int) time);
        return seekFormat.format(c.getTime());
    }

    public boolean isCurProgram(Program program) {
        return programHolder.isCurProgram(program);
    }

    public boolean isLive() {
        return programHolder.isLive();
    }

    void loadBackUrl(Date startTime, Date endTime) {
        this.playTime = startTime;
        // Cancelling the pending request keeps an older URL from arriving after a newer one.
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }
        if (videoView != null) {
            videoView.startLoading();
        }
        // The clock advances during replay only; loadLiveUrl turns it off.
        progressThread.setProgressing(true);
        loadUrlRequest = IPTVLoader.get(activity).loadOnlineBackPlayUrl(programHolder.getChannel().getId(), true, startTime, endTime, activity.createCallback(new Callback<String>() {
            @Override
            public void onComplete(String data, IError e) {
                loadUrlRequest = null;
                // The URL is played only on success and while a view is still attached.
                if (e == null && videoView != null) videoView.playBackup(data);
            }
        }));
    }

    void loadLiveUrl() {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }
        if (videoView != null) {
            videoView.startLoading();
        }
        progressThread.setProgressing(false);
        loadUrlRequest = IPTVLoader.get(activity).loadOnlinePlayUrl(programHolder.getChannel().getId(), true, activity.createCallback(new Callback<String>() {
            @Override
            public void onComplete(String data, IError e) {
                loadUrlRequest = null;
                if (e == null && videoView != null) videoView.playLive(data);
            }
        }));
    }

    public void onPause() {
        isPlaying = false;
    }

    public void onPlaying() {
        isPlaying = true;
    }

    public synchronized void onStop() {
        if (loadUrlRequest != null) {
            loadUrlRequest.cancel();
            loadUrlRequest = null;
        }
    }

    public void playLive() {
        if (activity == null) return;
        programHolder.setProgram(null);
        startTime = null;
        endTime = null;
        // The unbounded duration keeps the clock from ever reaching the end while live.
        progressThread.setupTime(0, Integer.MAX_VALUE);
        loadLiveUrl();
        if (activity instanceof TelevisionDetailActivity) {
            ((TelevisionDetailActivity) activity).updatePrograms();
        }
    }

    public void playNext() {
        if (activity == null || isLive()) return;
        // noRepeat keeps the step inside the current date group, so after its last programme next
        // is null.
        Program next = programHolder.getNextProgram(true);
        if (next == null) {// 已经是最后一个
            // Rewinding to 0 with the same duration stops the clock from calling playNext again.
            progressThread.setupTime(0, progressThread.getDuration());
            if (videoView != null) {
                videoView.stop();
            }
        } else {
            // The network check only switches the view to its error state; playback of the next
            // programme is still attempted.
            if (!CommonKits.checkNetWork(activity)) {
                videoView.changeUiToError();
            }
            try {
                playProgram(next);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public boolean playProgram(Program program) throws ParseException {
        if (activity == null || program == null) return false;
        if (program.isLive()) {
            playLive();
        } else if (program.getTimeFlag(Calendar.getInstance()) > 0) {
            return false;
        } else {
            programHolder.setProgram(program);
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            // If either string fails to parse, the exception propagates after the holder has
            // already selected the programme, while startTime and endTime keep their old values.
            start.setTime(format.parse(program.getStartTime()));
            end.setTime(format.parse(program.getEndTime()));
            startTime = start;
            endTime = end;
            // The duration is the programme length: 20:00 to 20:30 gives 1800000 ms.
            progressThread.setupTime(0, end.getTimeInMillis() - start.getTimeInMillis());
            loadBackUrl(start.getTime(), end.getTime());
            if (activity instanceof TelevisionDetailActivity) {
                ((TelevisionDetailActivity) activity).updatePrograms();
            }
        }
        return true;
    }

    public void reloadUrl() {
        if (isLive()) {
            playLive();
        } else if (getCurrentPositionWhenPlaying() > 0) {
            seekProgress(getCurrentPositionWhenPlaying());
        } else {
            try {
                playProgram(programHolder.getProgram());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a fraction of the programme; both views are paused and their URLs cleared before the
     * new request.
     */
    public void seekProgress(float progress) {
        CommonKits.checkNetWork(activity);
        videoView.url = null;
        videoView.pause();
        if (videoView.fullView != null) {
            videoView.fullView.url = null;
            videoView.fullView.pause();
        }
        if (startTime == null || endTime == null) return;
        // Only the upper end is clamped: 0.25 of 1800000 ms seeks to 450000 ms.
        progress = Math.min(1.0f, progress);
        seekProgress((long) (progress * getDuration()));
    }

    public void seekProgress(long position) {
        if (isLive()) return;
        // Seeking to or past the end moves on to the next programme.
        if (position >= progressThread.getDuration()) {
            playNext();
            return;
        }
        // The position is updated even when offline, but a URL is requested only when connected.
        progressThread.setupTime(position, progressThread.getDuration());
        if (!DeviceUtils.isNetworkConnection(activity)) {
            return;
        }
        Calendar start = Calendar.getInstance();
        start.setTime(startTime.getTime());
        // The offset is cut to whole seconds: 450500 ms becomes 450 s.
        start.add(Calendar.SECOND, (int) (position / 1000));
        // The requested range runs from the offset to the programme end, so the new stream begins
        // at the seek point.
        loadBackUrl(start.getTime(), endTime.getTime());
    }

    public void setVideoView(IPTVVideoView2 videoView) {
        this.videoView = videoView;
    }

    class MyProgressThread extends ProgressThread {

        @Override
        protected boolean isPlaying() {
            return isPlaying;
        }

        @Override
        protected void playNext() {
            if (activity == null) return;
            // Called from the clock thread, so the player's playNext, which drives the views, is
            // posted to the UI thread.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    TvPlayer.this.playNext();
                }
            });
        }
    }

}
