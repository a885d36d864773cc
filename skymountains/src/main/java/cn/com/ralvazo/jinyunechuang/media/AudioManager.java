/*
 * Keeps one shared AudioPlayer and passes its playback events to UI listeners grouped by Context.
 * playNews resumes the current player when it already holds the same news; otherwise it releases
 * that player and opens a new one, so the manager holds at most one player. The manager is the
 * listener of each player it creates, and the callbacks below forward each event to every
 * registered listener.
 */
package cn.com.ralvazo.jinyunechuang.media;

import android.content.Context;

import cn.com.ralvazo.jinyunechuang.model.data.News;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AudioManager implements UIMediaListener {
    static final String LOG_TAG = "AudioManager";
    /**
     * Created lazily on the first getInstance call and never cleared.
     */
    static AudioManager static_instance;

    public static AudioManager getInstance() {
        if (static_instance == null) {
            static_instance = new AudioManager();
        }
        return static_instance;
    }

    private AudioPlayer audioPlayer;
    /**
     * Listeners are grouped by the Context that registered them, so one screen can drop all of its
     * listeners at once.
     */
    private Map<Context, List<UIMediaListener>> listeners = new HashMap<>();

    public AudioPlayer getCurPlayer() {
        return audioPlayer;
    }

    public boolean checkCurNews(News news) {
        return audioPlayer == null ? false : audioPlayer.checkNews(news);
    }

    public void playNews(News news) {
        if (news != null) {
            if (audioPlayer != null) {
                if (audioPlayer.checkNews(news)) {
                    audioPlayer.start();
                    return;
                } else {
                    // The field is cleared before release, so the stop event that release fires
                    // finds no current player through getCurPlayer or checkCurNews.
                    AudioPlayer curPlayer = audioPlayer;
                    audioPlayer = null;
                    curPlayer.release();
                }
            }

            JCVideoPlayer.releaseAllVideos();

            audioPlayer = new AudioPlayer(news);
            audioPlayer.setUiMediaListener(this);
            audioPlayer.openAudioAync();
            // The new player is still opening here, so start only records that playback should
            // begin. The background open starts playback once the stream is ready.
            audioPlayer.start();
        }
    }


    public void stopAllAudio() {

        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
    }

    public void registListener(Context context, UIMediaListener listener) {
        List<UIMediaListener> ls = listeners.get(context);
        if (ls == null) {
            ls = new ArrayList<>();
        }

        // Registering the same listener twice for one context keeps a single entry.
        if (!ls.contains(listener)) {
            ls.add(listener);
        }
        listeners.put(context, ls);
    }

    public void unregistListener(UIMediaListener listener) {

        if (listeners != null) {
            for (List<UIMediaListener> ls : listeners.values()) {
                ls.remove(listener);
            }
        }
    }

    public void unregistListenerWithContext(Context context) {
        listeners.remove(context);
    }


    @Override
    public void onStart(AudioPlayer player) {
        // Each event reaches every listener of every context, and HashMap order visits contexts in
        // no fixed order. A listener should not register or unregister during a callback, because
        // these lists are being iterated.
        for (List<UIMediaListener> ls : listeners.values()) {
            for (UIMediaListener listener : ls) {
                listener.onStart(player);
            }
        }
    }

    @Override
    public void onLoading(AudioPlayer player) {
        for (List<UIMediaListener> ls : listeners.values()) {
            for (UIMediaListener listener : ls) {
                listener.onLoading(player);
            }
        }
    }

    @Override
    public void onStop(AudioPlayer player) {
        for (List<UIMediaListener> ls : listeners.values()) {
            for (UIMediaListener listener : ls) {
                listener.onStop(player);
            }
        }
    }

    @Override
    public void onComplate(AudioPlayer player) {
        for (List<UIMediaListener> ls : listeners.values()) {
            for (UIMediaListener listener : ls) {
                listener.onComplate(player);
            }
        }
    }

    @Override
    public void onError(AudioPlayer player) {
        for (List<UIMediaListener> ls : listeners.values()) {
            for (UIMediaListener listener : ls) {
                listener.onError(player);
            }
        }
    }
}
