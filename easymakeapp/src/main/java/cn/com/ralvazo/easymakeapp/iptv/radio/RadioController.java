/*
 * Playback contract shared by RadioBinder and RadioPlayer. It covers starting and stopping a
 * channel, playing, pausing and seeking within the current program, stepping to the previous or
 * next program, and reporting progress as a fraction and as display text.
 */
package cn.com.ralvazo.easymakeapp.iptv.radio;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;

public interface RadioController {

    void playRadio(TvChannel channel);

    void stopRadio();

    boolean isRadioPlaying();

    void play();

    void pause();

    /**
     * RadioPlayer multiplies this fraction by the program duration to get a millisecond offset.
     */
    void seekProgress(float progress);

    void seekProgress(long position);

    /** 播放最后一个节目*/
    void playLast(boolean isCurChannel);
    
    /** 播放下一个节目*/
    void playNext(boolean isCurChannel);

    boolean playProgram(Program program);

    float getProgress();

    String getProgressText();

    String getTotalText();

    /** 获取节目信息保持器*/
    IProgramHolder programHolder();
}
