/*
 * Renders text as a QR code bitmap of the requested pixel size using ZXing. The short overload
 * supplies default hints and delegates to the long one. The long one checks its input, builds
 * encoder hints, encodes the text to a bit matrix, and paints each set module in the dark color
 * and every other pixel in the light color. It returns null for empty content, a non-positive size
 * or an encoding error.
 */
package com.drabetro.client.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Hashtable;

public class QRCodeUtil {
    public static Bitmap createQRCodeBitmap(String content, int width, int height) {
        // The defaults are UTF-8 text, error correction level "H" and a one-module margin.
        return createQRCodeBitmap(content, width, height, "UTF-8", "H", "1", Color.BLACK, Color.WHITE);
    }

    public static Bitmap createQRCodeBitmap(String content, int width, int height, String character_set,
                                            String error_correction, String margin, int color_black, int color_white) {
        // Null or empty content gives null instead of an exception.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // Zero and negative sizes are rejected here.
        if (width <= 0 || height <= 0) {
            return null;
        }
        try {
            // A null or empty hint string is left out, so the encoder uses its own default for
            // that hint.
            Hashtable<EncodeHintType, String> hints = new Hashtable<>();
            if (!TextUtils.isEmpty(character_set)) {
                hints.put(EncodeHintType.CHARACTER_SET, character_set);
            }
            if (!TextUtils.isEmpty(error_correction)) {
                hints.put(EncodeHintType.ERROR_CORRECTION, error_correction);
            }
            if (!TextUtils.isEmpty(margin)) {
                hints.put(EncodeHintType.MARGIN, margin);
            }
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // Pixels are row-major. With width 200, the module at x 3, y 2 lands at index 2*200+3
            // = 403.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = color_black;
                    } else {
                        pixels[y * width + x] = color_white;
                    }
                }
            }
            // ARGB_8888 keeps the alpha of both colors, so a transparent light color gives a
            // transparent background.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }

}
