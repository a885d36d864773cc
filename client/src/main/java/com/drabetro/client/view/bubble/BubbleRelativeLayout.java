/*
 * Padding on the leg side keeps the children inside the bubble body. onDraw builds one path, a
 * rounded body and a triangular leg, fills it with one paint and then lets the children draw on
 * top. setBubbleParams picks the side and the offset, resets the padding and redraws.
 */
package com.drabetro.client.view.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Rounded dark bubble around its content, with a small leg on one side pointing at the anchor.
 * The leg's offset runs along that side from its start.
 */
public class BubbleRelativeLayout extends RelativeLayout {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 6 dp is both the leg's depth and its half-width at the base.
     */
    private final float legSize;
    private final float radius;
    private BubbleLegOrientation orientation = BubbleLegOrientation.LEFT;
    private float legOffset;

    public enum BubbleLegOrientation {
        TOP, LEFT, RIGHT, BOTTOM, NONE
    }

    public BubbleRelativeLayout(Context context) {
        this(context, null);
    }

    public BubbleRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        legSize = 6 * density;
        radius = 6 * density;
        paint.setColor(0xE6333333);
        // ViewGroups skip onDraw by default; without this the bubble would not be drawn.
        setWillNotDraw(false);
        // Applies the default LEFT leg padding at construction.
        setBubbleParams(orientation, 0);
    }

    public void setBubbleParams(BubbleLegOrientation orientation, float legOffset) {
        this.orientation = orientation;
        this.legOffset = legOffset;
        int leg = (int) legSize;
        // Padding goes only on the leg side, and this replaces any padding set before; LEFT at
        // density 2 gives 12 px on the left. NONE clears all padding.
        setPadding(orientation == BubbleLegOrientation.LEFT ? leg : 0, orientation == BubbleLegOrientation.TOP ? leg : 0,
                orientation == BubbleLegOrientation.RIGHT ? leg : 0, orientation == BubbleLegOrientation.BOTTOM ? leg : 0);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The body is the view bounds minus the padding, so it excludes the leg's strip.
        RectF body = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        path.reset();
        path.addRoundRect(body, radius, radius, Path.Direction.CW);
        // The leg's centre, in px from the view's left edge for TOP/BOTTOM and from its top edge
        // for LEFT/RIGHT.
        float at = legOffset;
        switch (orientation) {
            case TOP:
                // The base sits 1 px inside the body edge so the leg overlaps the body with no
                // seam; the tip reaches legSize outward.
                addLeg(at, body.top, at - legSize, body.top + 1, at + legSize, body.top + 1, 0, -legSize);
                break;
            case BOTTOM:
                addLeg(at, body.bottom, at - legSize, body.bottom - 1, at + legSize, body.bottom - 1, 0, legSize);
                break;
            case LEFT:
                // LEFT at density 2 with offset 30: body.left is 12, the base runs from (13,18) to
                // (13,42) and the tip is at (0,30).
                addLeg(body.left, at, body.left + 1, at - legSize, body.left + 1, at + legSize, -legSize, 0);
                break;
            case RIGHT:
                addLeg(body.right, at, body.right - 1, at - legSize, body.right - 1, at + legSize, legSize, 0);
                break;
            // NONE draws the body alone.
            default:
                break;
        }
        canvas.drawPath(path, paint);
        super.onDraw(canvas);
    }

    /**
     * The tip is the edge point moved by (dx, dy), which is why callers pass both.
     */
    private void addLeg(float tipX, float tipY, float x1, float y1, float x2, float y2, float dx, float dy) {
        path.moveTo(x1, y1);
        path.lineTo(tipX + dx, tipY + dy);
        path.lineTo(x2, y2);
        path.close();
    }
}
