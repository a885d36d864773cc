// Stands in for the device's MP3 decoder: the media players find a codec for audio/mpeg; what it hands on is silence.
package stubs.device;

import android.media.MediaFormat;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

/** Registered by boot: each frame in comes out as one frame of silent 16-bit stereo samples (1152 of them). */
public class AudioDecoder {
    static final int FRAME = 1152 * 4;

    static void install() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_MPEG);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("device.mp3.decoder")
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).build()).build());
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_AUDIO_MPEG, new ShadowMediaCodec.CodecConfig(8192, FRAME, (in, out) -> {
            in.position(in.limit());
            out.put(new byte[Math.min(FRAME, out.remaining())]);
        }));
    }
}
