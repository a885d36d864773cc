package cn.com.ralvazo.widget.tools;

import android.graphics.Bitmap;

/**
 * Bitmap helpers.
 */
public class BitmapUtils {

    /**
     * A new bitmap whose longer side is maxSide, keeping the width to height ratio.
     */
    public static Bitmap scaledBitmapKeepRatio(Bitmap bitmap, int maxSide) {
        float scale = (float) maxSide / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }
}
