/*
 * Lets the user draw freehand strokes on a gray pad with rounded corners and keeps the result as a
 * bitmap. onSizeChanged creates the backing bitmap. onTouchEvent builds the current stroke in
 * mPath and, on finger-up, paints it into that bitmap. onDraw shows the bitmap plus any stroke
 * still in progress. The hosting context must implement ViewRefreshListener, which is told each
 * time a stroke ends.
 */
package cn.com.ralvazo.easymakeapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.com.ralvazo.widget.tools.ViewKits;

//canvas路径移动
public class CanvasPathView extends View {



    private Path mPath;
    private Paint mPaint;
    private float mStartX;
    private float mStartY;
    private Bitmap mBitmap;
    private Canvas mCanvas;
    private int mRadius;

    /**
     * Minimum movement in pixels, on either axis, before a move event extends the stroke.
     */
    private static final float TOUCH_TOLERANCE = 4;
    private MaskFilter mEmboss;
    private MaskFilter mBlur;
    private boolean isTouched;

    public interface ViewRefreshListener{
        void refreshView();
    }

    private ViewRefreshListener mRefreshListener;

    public boolean isTouched() {
        return isTouched;
    }

    public CanvasPathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast throws ClassCastException at construction if the context does not implement
        // ViewRefreshListener.
        mRefreshListener = (ViewRefreshListener)context;
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        mPaint.setColor(0xFF000000);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(12);
        mPath = new Path();
        // Corner radius of the rounded clip applied in onDraw.
        mRadius = ViewKits.dip2Px(context,15);//15dp

    }

    public CanvasPathView(Context context, Paint paint) {
        super(context);
        mRefreshListener = (ViewRefreshListener)context;
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFF000000);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(12);
        // The caller's own Paint object is reconfigured above and kept, not a copy.
        mPaint = paint;
        mPath = new Path();
        mRadius = ViewKits.dip2Px(context,15);//15dp
    }


    /**
     * 返回绘制的bitmap
     */
    public Bitmap getPathBitmap(){
        return mBitmap;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Save and restoreToCount confine the rounded clip to this draw pass. mBitmap must already
        // exist, and it is only created in onSizeChanged.
        int sc = canvas.save();
        Path path = new Path();
        RectF rect = new RectF(0,0,getWidth(),getHeight());

        path.addRoundRect(rect,mRadius,mRadius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
        canvas.drawPath(mPath, mPaint);
        canvas.restoreToCount(sc);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Each size change replaces the bitmap with a fresh gray one, so strokes drawn at the old
        // size are discarded.
        mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mBitmap);
        mCanvas.drawColor(0xFFE9E9E9);
    }


    private void touch_move(float x, float y) {
        float dx = Math.abs(x - mStartX);
        float dy = Math.abs(y - mStartY);
        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // Smooths the line by curving to the midpoint between the last accepted point and the
            // new one, with the last point as control. From (10,10), a move to (20,14) passes the
            // 4-pixel tolerance and ends the curve at (15,12). A further move to (22,15) is
            // ignored because both offsets are under 4.
            mPath.quadTo(mStartX, mStartY, (x + mStartX)/2, (y + mStartY)/2);
            mStartX = x;
            mStartY = y;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.d("touch"," in touch event");
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("touch"," in ACTION_DOWN");
                // A new touch drops any unfinished stroke and starts the path at the touch point.
                mPath.reset();
                mPath.moveTo(x, y);
                mStartX = x;
                mStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("touch"," in ACTION_MOVE");
                touch_move(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                Log.d("touch"," in ACTION_UP");
                isTouched = true;
                // The listener is called before the stroke is committed, so at that moment
                // getPathBitmap does not yet contain it.
                mRefreshListener.refreshView();
                // Extends the path from the last curve's midpoint end to the last accepted point
                // before the stroke is painted into the bitmap.
                mPath.lineTo(mStartX, mStartY);
                // commit the path to our offscreen
                mCanvas.drawPath(mPath, mPaint);
                // kill this so we don't double draw
                mPath.reset();
                break;
            default:
                // Other actions, such as cancel, are consumed without a redraw.
                return true;
        }

        invalidate();
        return true;
    }
}
