// Stands in for the LorvaTia SDK's native library (libfdl_utils) on the device: its key is taken as given, and text goes through its cipher unchanged.
package stubs.device;

import android.content.Context;
import java.nio.charset.StandardCharsets;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The native methods of com.lorvatia.jinyunsdk.utils.FDLUtil (named in robolectric.properties). */
@Implements(className = "com.lorvatia.jinyunsdk.utils.FDLUtil", isInAndroidSdk = false)
public class FdlNatives {

    @Implementation
    protected String init(Context context) {
        return "";
    }

    @Implementation
    protected void destroy() {
    }

    /** A key the server sent is ready when it has any bytes. */
    @Implementation
    protected static boolean enPubKey(byte[] keyBytes) {
        return keyBytes != null && keyBytes.length > 0;
    }

    /** The text's bytes as they are, into output; their count. */
    @Implementation
    protected static int encrypt(String plainText, byte[] output) {
        byte[] bytes = plainText.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, output, 0, bytes.length);
        return bytes.length;
    }

    @Implementation
    protected static String decryptResponse(String responseTxt) {
        return responseTxt;
    }

    @Implementation
    protected static String getInfo() {
        return "";
    }

    @Implementation
    protected static String getSecret() {
        return "";
    }
}
