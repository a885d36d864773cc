/*
 * Background clock that advances a playback position by the real time elapsed, checking about
 * every 10 ms, but only while the subclass reports playing and progressing is on. When the
 * position reaches the duration it calls playNext. Each tick and every setter hold the object's
 * lock, so a setter never lands in the middle of a step. start records the base time and sets
 * running before the thread begins; stopMe ends the loop after its current pass.
 */
package cn.com.ralvazo.easymakeapp.iptv.controller;

import android.os.SystemClock;

public abstract class ProgressThread extends Thread {

    volatile long curPosition;
    /**
     * Integer.MAX_VALUE serves as an effectively unbounded duration, so an unset or live clock
     * never reaches the end.
     */
    volatile long duration = Integer.MAX_VALUE;
    volatile long lastTime;
    volatile boolean progressing;
    volatile boolean running;

    public synchronized long getCurPosition() {
        return curPosition;
    }

    public synchronized long getDuration() {
        return duration;
    }

    protected abstract boolean isPlaying();

    public synchronized boolean isRunning() {
        return running;
    }

    protected abstract void playNext();

    @Override
    public void run() {
        while (running) {
            synchronized (this) {
                if (isPlaying() && progressing) {
                    curPosition += SystemClock.elapsedRealtime() - lastTime;
                    // playNext is called again on every tick while the position stays at or past
                    // the duration, until setupTime or setCurPosition moves it back.
                    if (curPosition >= duration) {// 播放结束，下一个视频
                        playNext();
                    }
                }
                // Updated even while paused, so time spent paused is not counted after playback
                // resumes.
                lastTime = SystemClock.elapsedRealtime();
            }

            try {
                // An interrupt is only logged; the loop keeps going until running turns false.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void setCurPosition(long curPosition) {
        this.curPosition = curPosition;
    }

    public synchronized void setProgressing(boolean progressing) {
        this.progressing = progressing;
    }

    public synchronized void setupTime(long position, long duration) {
        this.curPosition = position;
        this.duration = duration;
    }

    @Override
    public synchronized void start() {
        // Set before the thread starts so the first tick measures from this moment.
        lastTime = SystemClock.elapsedRealtime();
        running = true;
        super.start();
    }

    public void stopMe() {
        this.running = false;
    }

}
