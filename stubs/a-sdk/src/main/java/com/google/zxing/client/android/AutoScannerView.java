// Stand-in for the zxing Android scanner (com.google.zxing.client.android): draws the framing square and, when shown, the scan line.
package com.google.zxing.client.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.client.android.camera.CameraManager;

public class AutoScannerView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private boolean showLine = true;

    public AutoScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect(getWidth(), getHeight());
        paint.setColor(Color.WHITE);
        canvas.drawRect(frame, paint);
        // The line is fixed at the middle of the square, and nothing schedules another redraw, so
        // it never sweeps across the frame the way a scanner's moving line does.
        if (showLine) {
            paint.setColor(Color.GREEN);
            canvas.drawLine(frame.left, frame.centerY(), frame.right, frame.centerY(), paint);
        }
    }
}
