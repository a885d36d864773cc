/*
 * Keeps the radio feature's shared state in static fields: the loaded channel list, the id of the
 * selected channel, the bound radio service binder and the radio screen now shown. loadRadioList
 * stores the fetched list, and startRadioDetail records the chosen id before opening the radio
 * screen. That screen's onCreate either binds the service, on first use, or hands the existing
 * binder over and enters the channel at once. Previous and next channel are found by matching
 * curChannelId in the list and wrapping around at its ends.
 */
package cn.com.ralvazo.easymakeapp.iptv;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import cn.com.ralvazo.easymakeapp.iptv.radio.RadioBinder;
import cn.com.ralvazo.easymakeapp.iptv.radio.RadioService;
import cn.com.ralvazo.easymakeapp.ui.iptv.RadioActivity;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

import java.util.List;

public class RadioKits {

    /**
     * Set when the service connection reports connected and cleared on disconnect; while null,
     * isPlaying reports false and stopRadio does nothing.
     */
    static RadioBinder radioBinder;
    /**
     * onDestroy clears this only when the same instance is passed, so a newer screen created
     * before the old one is destroyed stays registered.
     */
    static RadioActivity radioActivity;

    /**
     * Compared with TextUtils.equals, so a null id matches only a channel whose own id is null.
     */
    static String curChannelId;
    /**
     * Replaced by every loadRadioList result, including a null list from a failed load.
     */
    static List<TvChannel> channels;

    public static TvChannel getCurChannel() {
        if (channels == null) return null;
        for (TvChannel channel : channels) {
            if (TextUtils.equals(channel.getId(), curChannelId)) {
                return channel;
            }
        }
        return null;
    }

    public static TvChannel getLastChannel() {
        if (channels == null) return null;
        // Stays -1 when no channel matches, which makes the method return null rather than a
        // neighbour.
        int index = -1;
        for(int i = 0; i < channels.size(); i++) {
            if (TextUtils.equals(channels.get(i).getId(), curChannelId)) {
                index = i;
                break;
            }
        }

        if (index < 0) return null;
        // Wraps around: with channels A, B, C and A selected, the previous channel is C.
        if (index == 0) return channels.get(channels.size() - 1);
        return channels.get(index - 1);
    }

    public static TvChannel getNextChannel() {
        if (channels == null) return null;
        int index = -1;
        for(int i = 0; i < channels.size(); i++) {
            if (TextUtils.equals(channels.get(i).getId(), curChannelId)) {
                index = i;
                break;
            }
        }

        if (index < 0) return null;
        // The modulo wraps: with three channels and index 2 selected, (2 + 1) % 3 = 0 gives the
        // first; with a single channel it returns that same channel.
        return channels.get((index + 1) % channels.size());
    }

    public static boolean isPlaying() {
        return radioBinder == null ? false : radioBinder.isRadioPlaying();
    }

    public static ENCancelable loadRadioList(Context context, final Callback<List<TvChannel>> callback) {
        return IPTVLoader.get(context).loadRadioList(new Callback<List<TvChannel>>() {
            @Override
            public void onComplete(List<TvChannel> data, IError e) {
                // Stored before the caller's callback runs, so that callback can already use
                // getCurChannel and the neighbour lookups.
                RadioKits.channels = data;
                if (callback != null) callback.onComplete(data, e);
            }
        });
    }

    public static void onCreate(RadioActivity activity, TvChannel channel) {
        radioActivity = activity;
        // On first use the channel is entered only later, when the service connection arrives.
        if (radioBinder == null) {
            startRadioService(activity, channel);
        } else {
            radioActivity.setRadioBinder(radioBinder);
            radioBinder.enterChannel(channel);
        }
    }

    public static void onDestroy(RadioActivity activity) {
        if (radioActivity != activity) return;
        radioActivity = null;
        if (radioBinder != null) {
            // Clears the binder's listener so it no longer reports to the screen being destroyed;
            // the binder and the binding are kept.
            radioBinder.setRadioListener(null);
        }
    }

    /**
     * Leaves the binder and the service binding untouched.
     */
    public static void release() {
        channels = null;
        curChannelId = null;
    }

    public static void setCurChannelId(String curChannelId) {
        RadioKits.curChannelId = curChannelId;
    }

    public static boolean startRadioDetail(Context activity, String channelId) {
        // Only the id is stored; the channel object is resolved later through getCurChannel. The
        // method returns true in every case.
        curChannelId = channelId;
        Intent intent = new Intent(activity, RadioActivity.class);
        activity.startActivity(intent);
        return true;
    }

    public static void startRadioService(Context activity, final TvChannel channel) {
        Intent service = new Intent(activity, RadioService.class);
        // Bound through the application context so the binding outlives the passed activity;
        // BIND_AUTO_CREATE creates the service if it is not running.
        activity.getApplicationContext().bindService(service, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                RadioKits.radioBinder = (RadioBinder) service;
                // Reads the screen registered when the connection arrives, not when binding began,
                // so a screen created in between still gets the binder.
                if (radioActivity != null) {
                    radioActivity.setRadioBinder(radioBinder);
                }
                if (channel != null) {
                    radioBinder.enterChannel(channel);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Only the binder is dropped; the next onCreate then binds again.
                RadioKits.radioBinder = null;
            }
        }, Context.BIND_AUTO_CREATE);
    }

    public static void stopRadio() {
        if (radioBinder != null) radioBinder.stopRadio();
    }

}
