/*
 * TextureView that sizes itself to the video's aspect ratio within the parent's measure specs.
 * setVideoSize stores the video size and setRotation records a changed angle; both trigger a new
 * layout, and onMeasure reads the stored size and current rotation to pick the final dimensions.
 * Until a size with both sides positive is set, measuring falls back to the view's default sizing.
 */
package cn.com.ralvazo.widget.vedioview;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 按视频宽高比例测量尺寸的 TextureView
 */

public class JCResizeTextureView extends TextureView {

    protected static final String TAG = "JCResizeTextureView";
    protected Point mVideoSize; //视频的尺寸
    public JCResizeTextureView(Context context) {
        super(context);
        init();
    }
    public JCResizeTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    private void init() {
        // A zero size makes onMeasure skip aspect fitting until setVideoSize supplies real
        // dimensions.
        mVideoSize = new Point(0,0);
    }
    //通过视频的宽高对控件进行重新的布局
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The float rotation is truncated, so only angles that truncate to exactly 90 or 270 swap
        // the specs.
        int rotation = (int) getRotation();//TextureView当前的角度
        //如果当前控件显示出来的角度的视频画面是逆时针旋转90或者顺时针旋转90就交换宽高参数
        if (rotation == 90 || rotation == 270) {
            // For a quarter-turn the view is drawn rotated, so the width spec bounds the video's
            // height and vice versa.
            int temp = heightMeasureSpec;
            heightMeasureSpec = widthMeasureSpec;
            widthMeasureSpec = temp;
        }

        int width = mVideoSize.x; //视频的宽度
        int height = mVideoSize.y; //视频的高度
        // With no video size yet, getDefaultSize gives 0 under UNSPECIFIED and the spec size
        // otherwise.
        int measuredWidth = getDefaultSize(width, widthMeasureSpec); //控件的默认宽度
        int measureHeight = getDefaultSize(height, heightMeasureSpec); //控件的默认高度
        // Both sides must be positive because the branches below divide by the video's width or
        // height.
        if (width > 0 && height > 0) {
            int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
            measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
            measureHeight = MeasureSpec.getSize(heightMeasureSpec);

            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                //如果宽高指定宽高模式为精确的话
                int specWidth = width * measureHeight;
                int specHeight = measuredWidth * height;
                if (specWidth < specHeight) {
                    measuredWidth = specWidth / height;
                } else if (specWidth > specHeight) {
                    measureHeight = specHeight / width;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                int newHeight = measuredWidth * height / width;
                // Example: a 1920x1080 video with exact width 1080 and height at most 500 gives
                // newHeight 607, which is too tall, so the width becomes 500 * 1920 / 1080 = 888.
                if (heightSpecMode == MeasureSpec.AT_MOST && newHeight > measureHeight) {
                    // 宽度尺寸方向，且视频的高度太高了，所以只能去缩小宽度
                    measuredWidth = measureHeight * width / height;
                } else {
                    //带上视频的高度的自适应高度
                    measureHeight = newHeight;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                int newWidth = measureHeight * width / height;
                if (widthSpecMode == MeasureSpec.AT_MOST && newWidth > measuredWidth) {
                    //宽度超过了测量的最大宽度，按比例缩小高度
                    measureHeight = measuredWidth * height / width;
                } else {
                    //按比例计算出的宽度
                    measuredWidth = newWidth;
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                int newWidth = width;
                // Starts from the video's own pixel size, clamps the height first and then the
                // width, each clamp keeping the ratio, so the width clamp can shrink the height
                // again.
                int newHeight = height;
                if (heightSpecMode == MeasureSpec.AT_MOST && newHeight > measureHeight) {
                    //当高度超高测量的高度最大值的时候
                    newWidth = measureHeight * width / height;//用视频的宽度*测量的高度/视频的高度
                    newHeight = measureHeight;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && newWidth > measuredWidth) {
                    //宽度超过了测量的最大宽度，按比例缩小高度
                    newHeight = measuredWidth * height / width;
                    newWidth = measuredWidth;
                }
                measuredWidth = newWidth;
                measureHeight = newHeight;
            }
        }
        //设置控件宽度测量的值
        setMeasuredDimension(measuredWidth, measureHeight);
    }
    //缩放旋转角度的时候需要重新请求layout
    @Override
    public void setRotation(float rotation) {
        // Skipping unchanged angles avoids a needless layout pass, and a real change needs one
        // because onMeasure swaps specs by rotation.
        if (rotation != getRotation()) {
            // rotation changed
            super.setRotation(rotation);
            requestLayout();
        }
    }
    //设置视频的尺寸
    public void setVideoSize(Point videoSize) {
        //如果视频的尺寸不为空，不是当前的尺寸
        if (videoSize != null && !mVideoSize.equals(videoSize)) {
            //设置视频尺寸，更新控件重新布局
            mVideoSize = videoSize;
            requestLayout();
        }
    }
}
