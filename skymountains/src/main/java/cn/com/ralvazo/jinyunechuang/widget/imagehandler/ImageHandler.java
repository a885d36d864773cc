/*
 * Touch listener for one ImageView that feeds every event to a scale detector and a gesture
 * detector. Both detectors change the view's own scale and translation, so the zoom state lives in
 * the ImageView itself. attachImageView must run first, since every callback reads mImageView.
 * setScale is the single place that clamps the scale and recentres the image at 1x.
 */
package cn.com.ralvazo.jinyunechuang.widget.imagehandler;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * 给 ImageView 加上手势：双指缩放（1~3 倍）、放大后拖动、双击还原/放大、长按回调
 */
public class ImageHandler implements View.OnTouchListener {

    static final float MAX_SCALE = 3f;

    private ImageView mImageView;
    private View.OnLongClickListener mOnLongClickListener;
    private ScaleGestureDetector mScaleDetector;
    private GestureDetector mGestureDetector;

    public ImageHandler(Context context) {
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The new scale multiplies the current one by the pinch factor; setScale then
                // clamps it.
                setScale(mImageView.getScaleX() * detector.getScaleFactor());
                return true;
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                float scale = mImageView.getScaleX();
                if (scale > 1) {
                    // 平移范围限制在放大后多出的部分之内
                    float maxX = mImageView.getWidth() * (scale - 1) / 2;
                    float maxY = mImageView.getHeight() * (scale - 1) / 2;
                    // distanceX is the previous position minus the current one, so subtracting it
                    // moves the image with the finger.
                    mImageView.setTranslationX(Math.max(-maxX, Math.min(maxX, mImageView.getTranslationX() - distanceX)));
                    mImageView.setTranslationY(Math.max(-maxY, Math.min(maxY, mImageView.getTranslationY() - distanceY)));
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A zoomed image goes back to 1x; an image at 1x goes to 2x.
                setScale(mImageView.getScaleX() > 1 ? 1 : 2);
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                if (mOnLongClickListener != null) {
                    mOnLongClickListener.onLongClick(mImageView);
                }
            }
        });
    }

    public void attachImageView(ImageView imageView) {
        mImageView = imageView;
        imageView.setOnTouchListener(this);
    }

    public void setOnLongClickListener(View.OnLongClickListener listener) {
        mOnLongClickListener = listener;
    }

    private void setScale(float scale) {
        // Clamps to the range 1 to MAX_SCALE; e.g. 0.5 becomes 1 and 4 becomes 3.
        scale = Math.max(1, Math.min(MAX_SCALE, scale));
        mImageView.setScaleX(scale);
        mImageView.setScaleY(scale);
        // Back at 1x, any leftover translation would leave the image off-centre, so it is cleared.
        if (scale == 1) {
            mImageView.setTranslationX(0);
            mImageView.setTranslationY(0);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // 放大状态下由图片处理拖动，不让外层 ViewPager 翻页
        v.getParent().requestDisallowInterceptTouchEvent(mImageView.getScaleX() > 1 || event.getPointerCount() > 1);
        mScaleDetector.onTouchEvent(event);
        mGestureDetector.onTouchEvent(event);
        // Returning true keeps the whole gesture coming here, which the detectors need to see
        // double taps and long presses.
        return true;
    }
}
