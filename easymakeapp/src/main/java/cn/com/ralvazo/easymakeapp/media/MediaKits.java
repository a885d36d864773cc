/*
 * Hands out one AudioHandler and one RadioHandler, each created lazily on first request without
 * locking. stopAudio stops both audio and radio; stopOnlyAudio leaves radio untouched.
 */
package cn.com.ralvazo.easymakeapp.media;

import cn.com.ralvazo.easymakeapp.iptv.RadioKits;
import cn.com.ralvazo.easymakeapp.iptv.media.RadioHandler;

public class MediaKits {

  static RadioHandler radioHandler;
  static AudioHandler audioHandler;

  public static AudioHandler getAudio() {
    if (audioHandler == null) {
      audioHandler = new AudioHandler();
    }
    return audioHandler;
  }

  public static RadioHandler getRadio() {
    if (radioHandler == null) {
      radioHandler = new RadioHandler();
    }
    return radioHandler;
  }

  public static void stopAudio() {
    getAudio().stop();
    RadioKits.stopRadio();
  }

  public static void stopOnlyAudio() {
    getAudio().stop();
  }
}
