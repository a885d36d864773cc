/*
 * start clears the strip and posts showNext. Each run adds one item view from the ViewHolder at
 * the right edge, slides it left, removes it when its animation ends, moves the index on and posts
 * itself again after a random gap. The chain ends when running is false, or when the data runs out
 * and repeat is off. cancle stops the chain and clears the screen. The settings are read as each
 * item is shown, so set them before start.
 */
package com.drabetro.client.view.barrage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Barrage (danmu) strip: items enter from the right one after another, at a random gap between
 * the minimum and maximum interval, on displayLines lanes in turn, and cross to the left in
 * animationTime ms.
 */
public class BarrageView extends FrameLayout {
    private final Random random = new Random();
    /**
     * Items are untyped; the ViewHolder gets each one as Object along with its position.
     */
    private List<?> data = new ArrayList<>();
    private ViewHolder viewHolder;
    private long animationTime = 6000;
    private int displayLines = 1;
    private boolean repeat;
    private long minIntervalTime = 500;
    private long maxIntervalTime = 1000;
    private int index;
    private boolean running;
    /**
     * The same Runnable instance is always posted, so removeCallbacks can find the pending run.
     */
    private final Runnable next = this::showNext;

    public interface ViewHolder {
        View getItemView(Context context, Object data, int position);
    }

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<?> data, ViewHolder viewHolder) {
        this.data = data == null ? new ArrayList<>() : data;
        this.viewHolder = viewHolder;
    }

    public void setAnimationTime(long animationTime) {
        this.animationTime = animationTime;
    }

    public void setDisplayLines(int displayLines) {
        this.displayLines = Math.max(1, displayLines);
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public void setMinIntervalTime(long minIntervalTime) {
        this.minIntervalTime = minIntervalTime;
    }

    public void setMaxIntervalTime(long maxIntervalTime) {
        this.maxIntervalTime = maxIntervalTime;
    }

    public void start() {
        // Cancelling first means a second start replaces the running chain instead of running two
        // in parallel.
        cancle();
        running = true;
        index = 0;
        post(next);
    }

    /**
     * Stops sending items and removes the ones on screen.
     */
    public void cancle() {
        running = false;
        removeCallbacks(next);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().cancel();
        }
        removeAllViews();
    }

    private void showNext() {
        // With no holder or no data, nothing is shown and the chain is not posted again.
        if (!running || viewHolder == null || data.isEmpty()) {
            return;
        }
        // Past the end, repeat wraps back to item 0; otherwise the chain ends and the items
        // already on screen finish their run.
        if (index >= data.size()) {
            if (!repeat) {
                return;
            }
            index = 0;
        }
        final View item = viewHolder.getItemView(getContext(), data.get(index), index);
        // The item's own FrameLayout params are reused if it has them, so the lane margin below is
        // applied to them.
        LayoutParams lp = item.getLayoutParams() instanceof LayoutParams ? (LayoutParams) item.getLayoutParams()
                : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Picks the lane: height 300, 3 lines and index 4 give lane 1, so topMargin 100. Integer
        // division drops any remainder.
        lp.topMargin = getHeight() / displayLines * (index % displayLines);
        addView(item, lp);
        // Starts just past the right edge.
        item.setTranslationX(getWidth());
        // Distance past the left edge; items without a fixed width use the view's width as their
        // width.
        int itemWidth = lp.width > 0 ? lp.width : getWidth();
        item.animate().translationX(-itemWidth).setDuration(animationTime).setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        removeView(item);
                    }
                }).start();
        index++;
        // With min 500, max 1000 and a random value of 0.4, the gap is 700 ms; if max is not above
        // min, the gap is min.
        long gap = minIntervalTime + (maxIntervalTime > minIntervalTime ? (long) (random.nextDouble() * (maxIntervalTime - minIntervalTime)) : 0);
        postDelayed(next, gap);
    }
}
