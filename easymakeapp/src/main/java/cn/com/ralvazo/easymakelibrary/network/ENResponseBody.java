/*
 * Response body, readable as a byte stream or as a whole string.
 */
package cn.com.ralvazo.easymakelibrary.network;

import java.io.IOException;
import java.io.InputStream;

public interface ENResponseBody {
    InputStream byteStream();

    String string() throws IOException;
}
