/*
 * Holds typed references to the views of the activity_course_detail layout. It builds them either
 * by inflating that layout or by binding a root that is already inflated. Both inflate overloads
 * end in bind, which looks up each child id in a fixed order. bind stops at the first id that
 * finds nothing and throws a NullPointerException naming it, and calls the private constructor
 * only when every lookup succeeds. Every field is final, so it keeps pointing at the view found at
 * bind time, and getRoot returns the same ConstraintLayout that bind was given.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.magicindicator.CourseMagicIndicator;
import com.drabetro.client.view.title.TitleView2;
import com.william.widget.RoundImageView;

/**
 * Every public field is assigned once in the private constructor, and only bind calls it after a
 * non-null lookup for each, so no field is null or changes after construction.
 */
public final class ActivityCourseDetailBinding implements ViewBinding {
    /**
     * Private and reached only through getRoot; bind fills it by casting the view it was handed,
     * so it is that same object rather than a new lookup.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clHintLayout;

    @NonNull
    public final ConstraintLayout clNameView;

    @NonNull
    public final FrameLayout flJoin;

    @NonNull
    public final RoundImageView ivThumb;

    @NonNull
    public final LinearLayout llScoreAward;

    @NonNull
    public final CourseMagicIndicator magicIndicator;

    @NonNull
    public final TitleView2 titleView;

    @NonNull
    public final TextView tvCourseHint;

    @NonNull
    public final TextView tvEndTip;

    @NonNull
    public final TextView tvFinish;

    @NonNull
    public final TextView tvInnerTitle;

    @NonNull
    public final TextView tvJoin;

    @NonNull
    public final TextView tvProgress;

    @NonNull
    public final TextView tvProgressRate;

    @NonNull
    public final TextView tvScoreRate;

    @NonNull
    public final TextView tvStartTip;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final FrameLayout viewPagerFrame;

    /**
     * Private so that bind is the only way to build an instance; the constructor itself checks
     * nothing and only stores each reference it is given.
     */
    private ActivityCourseDetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout clHintLayout, @NonNull ConstraintLayout clNameView,
            @NonNull FrameLayout flJoin, @NonNull RoundImageView ivThumb,
            @NonNull LinearLayout llScoreAward, @NonNull CourseMagicIndicator magicIndicator,
            @NonNull TitleView2 titleView, @NonNull TextView tvCourseHint, @NonNull TextView tvEndTip,
            @NonNull TextView tvFinish, @NonNull TextView tvInnerTitle, @NonNull TextView tvJoin,
            @NonNull TextView tvProgress, @NonNull TextView tvProgressRate,
            @NonNull TextView tvScoreRate, @NonNull TextView tvStartTip, @NonNull TextView tvStatus,
            @NonNull TextView tvTime, @NonNull FrameLayout viewPagerFrame) {
        this.rootView = rootView;
        this.clHintLayout = clHintLayout;
        this.clNameView = clNameView;
        this.flJoin = flJoin;
        this.ivThumb = ivThumb;
        this.llScoreAward = llScoreAward;
        this.magicIndicator = magicIndicator;
        this.titleView = titleView;
        this.tvCourseHint = tvCourseHint;
        this.tvEndTip = tvEndTip;
        this.tvFinish = tvFinish;
        this.tvInnerTitle = tvInnerTitle;
        this.tvJoin = tvJoin;
        this.tvProgress = tvProgress;
        this.tvProgressRate = tvProgressRate;
        this.tvScoreRate = tvScoreRate;
        this.tvStartTip = tvStartTip;
        this.tvStatus = tvStatus;
        this.tvTime = tvTime;
        this.viewPagerFrame = viewPagerFrame;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the root stored at construction; no lookup happens here.
        return rootView;
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the inflater has no parent to build layout params from, so the root's
        // layout params from the XML are not applied, and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCourseDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes parent so the inflater can create layout params for the root, but false for
        // attachToRoot so the call returns the inflated root itself rather than the parent;
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.activity_course_detail, parent, false);
        // parent must be non-null whenever attachToParent is true, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing view throws only after the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Lookups use ViewBindings.findChildViewById, which searches the root's descendants, not the
     * root itself, so none of these ids can match the root view.
     */
    @NonNull
    public static ActivityCourseDetailBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Normal flow ends at the return inside this block, so reaching the code after it means a
        // lookup came back null and id still holds the id of that lookup.
        missingId: {
            // Order decides the error. If both clHintLayout and tvTime are absent, the block is
            // left at clHintLayout and only that id is reported.
            id = R.id.clHintLayout;
            // The generic result is cast to the declared type on assignment, so a view of another
            // class under this id throws ClassCastException instead of breaking out.
            ConstraintLayout clHintLayout = ViewBindings.findChildViewById(rootView, id);
            if (clHintLayout == null) {
                break missingId;
            }

            id = R.id.clNameView;
            ConstraintLayout clNameView = ViewBindings.findChildViewById(rootView, id);
            if (clNameView == null) {
                break missingId;
            }

            id = R.id.flJoin;
            FrameLayout flJoin = ViewBindings.findChildViewById(rootView, id);
            if (flJoin == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            RoundImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.llScoreAward;
            LinearLayout llScoreAward = ViewBindings.findChildViewById(rootView, id);
            if (llScoreAward == null) {
                break missingId;
            }

            id = R.id.magicIndicator;
            CourseMagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = R.id.titleView;
            TitleView2 titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.tvCourseHint;
            TextView tvCourseHint = ViewBindings.findChildViewById(rootView, id);
            if (tvCourseHint == null) {
                break missingId;
            }

            id = R.id.tvEndTip;
            TextView tvEndTip = ViewBindings.findChildViewById(rootView, id);
            if (tvEndTip == null) {
                break missingId;
            }

            id = R.id.tvFinish;
            TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
            if (tvFinish == null) {
                break missingId;
            }

            id = R.id.tvInnerTitle;
            TextView tvInnerTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvInnerTitle == null) {
                break missingId;
            }

            id = R.id.tvJoin;
            TextView tvJoin = ViewBindings.findChildViewById(rootView, id);
            if (tvJoin == null) {
                break missingId;
            }

            id = R.id.tvProgress;
            TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
            if (tvProgress == null) {
                break missingId;
            }

            id = R.id.tvProgressRate;
            TextView tvProgressRate = ViewBindings.findChildViewById(rootView, id);
            if (tvProgressRate == null) {
                break missingId;
            }

            id = R.id.tvScoreRate;
            TextView tvScoreRate = ViewBindings.findChildViewById(rootView, id);
            if (tvScoreRate == null) {
                break missingId;
            }

            id = R.id.tvStartTip;
            TextView tvStartTip = ViewBindings.findChildViewById(rootView, id);
            if (tvStartTip == null) {
                break missingId;
            }

            id = R.id.tvStatus;
            TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.viewPagerFrame;
            FrameLayout viewPagerFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewPagerFrame == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view handed to bind is not a
            // ConstraintLayout, even when every child was found.
            return new ActivityCourseDetailBinding((ConstraintLayout) rootView, clHintLayout,
                    clNameView, flJoin, ivThumb, llScoreAward, magicIndicator, titleView,
                    tvCourseHint, tvEndTip, tvFinish, tvInnerTitle, tvJoin, tvProgress,
                    tvProgressRate, tvScoreRate, tvStartTip, tvStatus, tvTime, viewPagerFrame);
        }
        // Gives the full resource name, such as "com.drabetro.client:id/tvTime", so the message says
        // which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(id);
        // No binding is returned on this path, so callers never receive one with some views unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
