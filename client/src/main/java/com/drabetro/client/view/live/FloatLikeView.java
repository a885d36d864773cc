/*
 * Each clickLikeView call adds a new heart at the bottom centre and animates it for two seconds.
 * The heart rises, drifts sideways and fades to transparent. It removes itself when its animation
 * ends, so hearts from quick repeated taps overlap only while they are still moving.
 */
package com.drabetro.client.view.live;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabetro.client.R;

import java.util.Random;

/**
 * Like bubbles of the live room: every like sends a heart up from the bottom, drifting sideways
 * and fading out.
 */
public class FloatLikeView extends FrameLayout {
    private final Random random = new Random();

    public FloatLikeView(Context context) {
        this(context, null);
    }

    public FloatLikeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clickLikeView() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.mipmap.video_list_like);
        int size = getResources().getDimensionPixelSize(R.dimen.qb_px_30);
        addView(heart, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        // nextFloat is in [0,1), so the shift is in [-0.5,0.5) times the width, up to half the
        // view's width either way. Before layout the width is 0, so the heart does not drift.
        float drift = (random.nextFloat() - 0.5f) * getWidth();
        // The heart rises by the view height minus its own size, which brings it near the top. The
        // max keeps the rise at least one heart high in a short view. Examples: height 600 and
        // size 90 give -510, and height 100 gives -90.
        heart.animate().translationY(-Math.max(getHeight() - size, size)).translationX(drift).alpha(0f)
                .setDuration(2000).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing the heart at the end keeps faded hearts from piling up as
                        // invisible children.
                        removeView(heart);
                    }
                }).start();
    }
}
