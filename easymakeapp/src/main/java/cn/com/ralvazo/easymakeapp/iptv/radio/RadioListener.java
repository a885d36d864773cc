/*
 * Events RadioPlayer raises while fetching a stream URL and while its audio player changes state.
 * Each on* event receives the RadioPlayer itself, and loadProgram receives null when live playback
 * begins.
 */
package cn.com.ralvazo.easymakeapp.iptv.radio;

import cn.com.ralvazo.easymakeapp.iptv.Program;

public interface RadioListener {

    /** 开始加载*/
    void startLoading();

    /** 电台信息结果*/
    void loadProgram(Program program);

    /** 电台播放资源加载失败*/
    void loadError();

    /** 电台播放加载中*/
    void onLoading(RadioPlayer player);

    /** 电台开始播放*/
    void onStart(RadioPlayer player);

    /** 电台播放出错*/
    void onError(RadioPlayer player);

    /** 电台播放暂停*/
    void onPause(RadioPlayer player);

    /** 电台播放结束*/
    void onComplete(RadioPlayer player);

    /** 电台播放停*/
    void onStop(RadioPlayer player);
}
