/*
 * Decodes the downloaded stream into a Bitmap; BitmapFactory gives null when the data can't be
 * decoded.
 */
package cn.com.ralvazo.easymakelibrary.network.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

public class BitmapResponse extends DownloadResponse<Bitmap> {
    @Override
    protected Bitmap _download(InputStream inputStream) {
        return BitmapFactory.decodeStream(inputStream);
    }
}
