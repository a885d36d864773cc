package cn.com.ralvazo.easymakeapp.ui.iptv;

import cn.com.ralvazo.easymakeapp.iptv.Program;

import java.util.Calendar;

/**
 * Implemented by hosts that report and start TV program playback.
 */
public interface TelevisionDelegate {

    Program getCurPlayTelevision();

    /**
     * 播放节目
     *
     * @param programme 具体节目
     * @param date      指定日期
     */
    void playTelevision(Program programme, Calendar date);

}
