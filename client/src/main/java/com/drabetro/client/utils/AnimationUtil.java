package com.drabetro.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.drabetro.client.R;

/**
 * Starts screens with the app's transitions and runs the small view animations of the detail
 * pages. Transition types: 0 slides in from the right, 1 fades, 7 rises from the bottom (dialog
 * screens); any other type keeps the system transition.
 */
public class AnimationUtil {

    public static void setActivityAnimation(Context context, Intent intent, int type) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        setActivityAnimation(context, type);
    }

    /**
     * Applies the transition of the given type to the screen change that was just started or
     * finished.
     */
    public static void setActivityAnimation(Context context, int type) {
        if (!(context instanceof Activity)) {
            return;
        }
        if (type == 0) {
            ((Activity) context).overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        } else if (type == 1) {
            ((Activity) context).overridePendingTransition(R.anim.alpha_enter, R.anim.alpha_leave);
        } else if (type == 7) {
            ((Activity) context).overridePendingTransition(R.anim.dialog_entry_from_bottom, 0);
        }
    }

    /**
     * A short bounce, e.g. of the like icon after a tap.
     */
    public static void scale(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, 1.3f, 1f, 1.3f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * Turns the view round and round until its animation is cleared.
     */
    public static void rotation(View view) {
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(3000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setInterpolator(new LinearInterpolator());
        view.startAnimation(animation);
    }

    /**
     * Shakes the view sideways, e.g. the agreement check box the user has not ticked.
     */
    public static void shake(View view) {
        TranslateAnimation animation = new TranslateAnimation(0, 10, 0, 0);
        animation.setDuration(60);
        animation.setRepeatCount(5);
        animation.setRepeatMode(Animation.REVERSE);
        view.startAnimation(animation);
    }

    public static void entryFromBottom(Context context, View view, Animation.AnimationListener listener) {
        startAnimation(context, view, R.anim.dialog_entry_from_bottom, listener);
    }

    public static void leaveFromBottom(Context context, View view, Animation.AnimationListener listener) {
        startAnimation(context, view, R.anim.flight_exit_from_bottom, listener);
    }

    private static void startAnimation(Context context, View view, int anim, Animation.AnimationListener listener) {
        Animation animation = AnimationUtils.loadAnimation(context, anim);
        animation.setAnimationListener(listener);
        view.startAnimation(animation);
    }
}
