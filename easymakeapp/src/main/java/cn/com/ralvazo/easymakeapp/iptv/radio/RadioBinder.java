/*
 * Forwards each RadioController call, along with channel entry, the channel-playing check and
 * listener registration, to the RadioService passed to the constructor. It adds no state of its
 * own. Being an android.os.Binder, it is the object a bound client holds to drive that service.
 */
package cn.com.ralvazo.easymakeapp.iptv.radio;

import android.os.Binder;

import cn.com.ralvazo.easymakeapp.iptv.Program;
import cn.com.ralvazo.easymakeapp.iptv.TvChannel;
import cn.com.ralvazo.easymakeapp.iptv.controller.IProgramHolder;
import cn.com.ralvazo.easymakeapp.ui.iptv.UIProgramDate;

import java.util.List;

public class RadioBinder extends Binder implements RadioController {

    /**
     * This is the target of every delegated call. It is assigned once in the constructor and never
     * checked for null, so a null service throws on the first call.
     */
    RadioService service;

    public RadioBinder(RadioService service){
        this.service = service;
    }

    public void enterChannel(TvChannel channel){
        service.enterChannel(channel);
    }

    @Override
    public float getProgress() {
        return service.getProgress();
    }

    @Override
    public String getProgressText() {
        return service.getProgressText();
    }

    @Override
    public String getTotalText() {
        return service.getTotalText();
    }

    public boolean isChannelPlaying(TvChannel channel) {
        return service.isChannelPlaying(channel);
    }

    @Override
    public boolean isRadioPlaying() {
        return service.isRadioPlaying();
    }

    @Override
    public void pause() {
        service.pause();
    }

    @Override
    public void play() {
        service.play();
    }

    @Override
    public void playLast(boolean isCurChannel) {
        service.playLast(isCurChannel);
    }

    @Override
    public void playNext(boolean isCurChannel) {
        service.playNext(isCurChannel);
    }

    @Override
    public boolean playProgram(Program program) {
        return service.playProgram(program);
    }

    @Override
    public void playRadio(TvChannel channel) {
        service.playRadio(channel);
    }

    /**
     * This is the only method here with its own logic. When the service has no program holder, the
     * date list is silently dropped rather than stored for later.
     */
    public void setProgramDateList(List<UIProgramDate> dateList){
        IProgramHolder holder = service.programHolder();
        if (holder != null){
            holder.setProgramDateList(dateList);
        }
    }

    @Override
    public IProgramHolder programHolder() {
        return service.programHolder();
    }

    /**
     * The float overload takes a fraction of the program's length, and the long overload takes a
     * position. Which one runs depends on the static type of the argument.
     */
    @Override
    public void seekProgress(float progress) {
        service.seekProgress(progress);
    }

    @Override
    public void seekProgress(long position) {
        service.seekProgress(position);
    }

    public void setRadioListener(RadioListener listener){
        service.setRadioListener(listener);
    }

    @Override
    public void stopRadio() {
        service.stopRadio();
    }
}
