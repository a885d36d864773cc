// Stand-in for the zxing Android scanner (com.google.zxing.client.android): there is no camera; it only says where the framing square lies.
package com.google.zxing.client.android.camera;

import android.graphics.Rect;

public class CameraManager {

    /**
     * The square, 5/8 of the shorter side, in the middle of a view of the given size.
     */
    public Rect getFramingRect(int width, int height) {
        int side = Math.min(width, height) * 5 / 8;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
