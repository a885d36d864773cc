/*
 * Contract for tracking a channel's selected programme, stepping to the previous or next programme
 * across dated programme groups, and telling live playback from replay.
 */
package cn.com.ralvazo.easymakeapp.iptv.controller;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.ui.iptv.UIProgramDate;

import java.util.List;

public interface IProgramHolder {
    TvChannel getChannel();

    Program getCurProgram();

    Program getLastProgram(boolean noRepeat);

    Program getNextProgram(boolean noRepeat);

    boolean isCurProgram(Program program);

    boolean isLive();

    void setProgramDateList(List<UIProgramDate> dateList);

}
