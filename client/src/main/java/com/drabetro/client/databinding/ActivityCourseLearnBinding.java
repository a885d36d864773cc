/*
 * Holds typed references to the views of the activity_course_learn layout, whose root is a
 * FrameLayout. Both inflate overloads hand the inflated root to bind. bind checks eight child ids
 * in order and throws a NullPointerException naming the first one it cannot find, so the private
 * constructor runs only after all eight are found.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.magicindicator.CourseMagicIndicator;

import xyz.doikki.videoplayer.player.VideoView;

public final class ActivityCourseLearnBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Declared as plain View, so bind accepts any view class under this id and callers get only
     * View methods on it.
     */
    @NonNull
    public final View frameLayout;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivMoreWhite;

    @NonNull
    public final CourseMagicIndicator magicIndicator;

    /**
     * Typed as the video library's VideoView; assigning the lookup result casts it, so another
     * class under this id throws ClassCastException.
     */
    @NonNull
    public final VideoView player;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final RelativeLayout rlVideoView;

    @NonNull
    public final FrameLayout viewPagerFrame;

    /**
     * Reached only from bind, after every argument has passed its null check.
     */
    private ActivityCourseLearnBinding(@NonNull FrameLayout rootView, @NonNull View frameLayout,
            @NonNull ImageView ivBack, @NonNull ImageView ivMoreWhite,
            @NonNull CourseMagicIndicator magicIndicator, @NonNull VideoView player,
            @NonNull RelativeLayout rlTitle, @NonNull RelativeLayout rlVideoView,
            @NonNull FrameLayout viewPagerFrame) {
        this.rootView = rootView;
        this.frameLayout = frameLayout;
        this.ivBack = ivBack;
        this.ivMoreWhite = ivMoreWhite;
        this.magicIndicator = magicIndicator;
        this.player = player;
        this.rlTitle = rlTitle;
        this.rlVideoView = rlVideoView;
        this.viewPagerFrame = viewPagerFrame;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCourseLearnBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no parent layout params are applied to the root and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCourseLearnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root itself comes back; parent is used only for layout
        // params here.
        View root = inflater.inflate(R.layout.activity_course_learn, parent, false);
        // parent must be non-null when attachToParent is true, as addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCourseLearnBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Leaving this block early means the lookup just before failed, and id names it; success
        // returns from inside.
        missingId: {
            // If both frameLayout and player are absent, only frameLayout is reported, because it
            // is checked first.
            id = R.id.frameLayout;
            View frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivMoreWhite;
            ImageView ivMoreWhite = ViewBindings.findChildViewById(rootView, id);
            if (ivMoreWhite == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            CourseMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.player;
            VideoView player = ViewBindings.findChildViewById(rootView, id);
            if (player == null) {
                break missingId;
            }

            id = R.id.rlTitle;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.rlVideoView;
            RelativeLayout rlVideoView = ViewBindings.findChildViewById(rootView, id);
            if (rlVideoView == null) {
                break missingId;
            }

            id = R.id.viewPagerFrame;
            FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerFrame == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root handed to bind is not a FrameLayout.
            return new ActivityCourseLearnBinding((FrameLayout) rootView, frameLayout, ivBack,
                    ivMoreWhite, magicIndicator, player, rlTitle, rlVideoView, viewPagerFrame);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // This path returns nothing, so no half-filled binding ever reaches a caller.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
