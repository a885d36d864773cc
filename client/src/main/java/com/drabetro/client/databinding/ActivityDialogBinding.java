/*
 * Holds typed references to the views of the activity_dialog layout, including three nested
 * bindings for sub-layouts. bind looks up each child id in order. For three of the ids it passes
 * the view it finds to that sub-layout binding class's own bind before moving on. The first id
 * that finds nothing ends the work with a NullPointerException naming it. The root LinearLayout is
 * used twice: as the binding's root and as the llShareRoot field.
 */
package com.drabetro.client.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.drabetro.client.R;
import com.drabetro.client.view.font.FontResizeView;
import com.william.widget.RoundImageView;

/**
 * Every field is final and set only through bind, so after construction none is null and none
 * changes.
 */
public final class ActivityDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout cardView;

    /**
     * Declared as plain View, so any view class under this id is accepted.
     */
    @NonNull
    public final View dialogLine;

    @NonNull
    public final ImageView ivInviteQrcode;

    @NonNull
    public final ImageView ivPoster;

    @NonNull
    public final ImageView ivPosterShow;

    @NonNull
    public final ImageView ivQrcode;

    @NonNull
    public final RoundImageView ivThumb;

    @NonNull
    public final LinearLayout llShare;

    /**
     * Same object as rootView, not a separate child found by lookup.
     */
    @NonNull
    public final LinearLayout llShareRoot;

    @NonNull
    public final LinearLayout llTop;

    @NonNull
    public final FontResizeView raeSeekBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final LinearLayout rlDefaultPoster;

    /**
     * A nested binding rather than a view. bind creates it by passing the view found under the
     * rlHonorPoster id to HonorPosterLayoutBinding.bind, so that sub-layout's views are reached
     * through this object.
     */
    @NonNull
    public final HonorPosterLayoutBinding rlHonorPoster;

    @NonNull
    public final RelativeLayout rlPoster;

    /**
     * Built the same way as rlHonorPoster, from the view under the rlReporterCard id.
     */
    @NonNull
    public final ReporterCardLayoutBinding rlReporterCard;

    @NonNull
    public final ReporterHonorPosterLayoutBinding rlReporterHonorPoster;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvQrcodeText;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so bind is the only caller and every argument has already been found or built.
     */
    private ActivityDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout cardView,
            @NonNull View dialogLine, @NonNull ImageView ivInviteQrcode, @NonNull ImageView ivPoster,
            @NonNull ImageView ivPosterShow, @NonNull ImageView ivQrcode,
            @NonNull RoundImageView ivThumb, @NonNull LinearLayout llShare,
            @NonNull LinearLayout llShareRoot, @NonNull LinearLayout llTop,
            @NonNull FontResizeView raeSeekBar, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout rlDefaultPoster,
            @NonNull HonorPosterLayoutBinding rlHonorPoster, @NonNull RelativeLayout rlPoster,
            @NonNull ReporterCardLayoutBinding rlReporterCard,
            @NonNull ReporterHonorPosterLayoutBinding rlReporterHonorPoster,
            @NonNull TextView tvCancel, @NonNull TextView tvDate, @NonNull TextView tvQrcodeText,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.dialogLine = dialogLine;
        this.ivInviteQrcode = ivInviteQrcode;
        this.ivPoster = ivPoster;
        this.ivPosterShow = ivPosterShow;
        this.ivQrcode = ivQrcode;
        this.ivThumb = ivThumb;
        this.llShare = llShare;
        this.llShareRoot = llShareRoot;
        this.llTop = llTop;
        this.raeSeekBar = raeSeekBar;
        this.recyclerView = recyclerView;
        this.rlDefaultPoster = rlDefaultPoster;
        this.rlHonorPoster = rlHonorPoster;
        this.rlPoster = rlPoster;
        this.rlReporterCard = rlReporterCard;
        this.rlReporterHonorPoster = rlReporterHonorPoster;
        this.tvCancel = tvCancel;
        this.tvDate = tvDate;
        this.tvQrcodeText = tvQrcodeText;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root's XML layout params are not applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the root itself is returned; parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.activity_dialog, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws after the root is already in parent.
        return bind(root);
    }

    /**
     * findChildViewById searches only below the root, which is why the root's own role is filled
     * by a cast further down rather than a lookup.
     */
    @NonNull
    public static ActivityDialogBinding bind(@NonNull View rootView) {
        // Each missing view breaks out with its id so the error can name it.
        int id;
        // Success returns from inside this block. Falling out of it means the lookup just before
        // failed, and id holds its id.
        missingId: {
            id = R.id.cardView;
            LinearLayout cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.dialogLine;
            View dialogLine = ViewBindings.findChildViewById(rootView, id);
            if (dialogLine == null) {
                break missingId;
            }

            id = R.id.ivInviteQrcode;
            ImageView ivInviteQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivInviteQrcode == null) {
                break missingId;
            }

            id = R.id.ivPoster;
            ImageView ivPoster = ViewBindings.findChildViewById(rootView, id);
            if (ivPoster == null) {
                break missingId;
            }

            id = R.id.ivPosterShow;
            ImageView ivPosterShow = ViewBindings.findChildViewById(rootView, id);
            if (ivPosterShow == null) {
                break missingId;
            }

            id = R.id.ivQrcode;
            ImageView ivQrcode = ViewBindings.findChildViewById(rootView, id);
            if (ivQrcode == null) {
                break missingId;
            }

            id = R.id.ivThumb;
            RoundImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
            if (ivThumb == null) {
                break missingId;
            }

            id = R.id.llShare;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break missingId;
            }

            // The root itself fills llShareRoot, so no lookup or null check is needed. The cast
            // runs here, mid-sequence: a root that is not a LinearLayout throws ClassCastException
            // before llTop and the later ids are checked.
            LinearLayout llShareRoot = (LinearLayout) rootView;

            id = R.id.llTop;
            LinearLayout llTop = ViewBindings.findChildViewById(rootView, id);
            if (llTop == null) {
                break missingId;
            }

            id = R.id.raeSeekBar;
            FontResizeView raeSeekBar = ViewBindings.findChildViewById(rootView, id);
            if (raeSeekBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.rlDefaultPoster;
            LinearLayout rlDefaultPoster = ViewBindings.findChildViewById(rootView, id);
            if (rlDefaultPoster == null) {
                break missingId;
            }

            id = R.id.rlHonorPoster;
            View rlHonorPoster = ViewBindings.findChildViewById(rootView, id);
            if (rlHonorPoster == null) {
                break missingId;
            }
            // The nested bind runs right after its lookup, so whatever it throws propagates before
            // rlPoster and the later ids are checked.
            HonorPosterLayoutBinding binding_rlHonorPoster = HonorPosterLayoutBinding.bind(rlHonorPoster);

            id = R.id.rlPoster;
            RelativeLayout rlPoster = ViewBindings.findChildViewById(rootView, id);
            if (rlPoster == null) {
                break missingId;
            }

            id = R.id.rlReporterCard;
            View rlReporterCard = ViewBindings.findChildViewById(rootView, id);
            if (rlReporterCard == null) {
                break missingId;
            }
            // Same pattern: the found view goes straight to the sub-layout's bind, and its result
            // is what the field stores.
            ReporterCardLayoutBinding binding_rlReporterCard = ReporterCardLayoutBinding.bind(rlReporterCard);

            id = R.id.rlReporterHonorPoster;
            View rlReporterHonorPoster = ViewBindings.findChildViewById(rootView, id);
            if (rlReporterHonorPoster == null) {
                break missingId;
            }
            // Third nested bind; only the binding objects, not the raw views found for these three
            // ids, reach the constructor.
            ReporterHonorPosterLayoutBinding binding_rlReporterHonorPoster = ReporterHonorPosterLayoutBinding.bind(rlReporterHonorPoster);

            // If both tvCancel and tvTitle are absent, only tvCancel is reported, because it is
            // checked first.
            id = R.id.tvCancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tvDate;
            TextView tvDate = ViewBindings.findChildViewById(rootView, id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tvQrcodeText;
            TextView tvQrcodeText = ViewBindings.findChildViewById(rootView, id);
            if (tvQrcodeText == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // llShareRoot is passed twice, once as the root and once as the field, so getRoot()
            // and llShareRoot return the same view.
            return new ActivityDialogBinding(llShareRoot, cardView, dialogLine, ivInviteQrcode,
                    ivPoster, ivPosterShow, ivQrcode, ivThumb, llShare, llShareRoot, llTop,
                    raeSeekBar, recyclerView, rlDefaultPoster, binding_rlHonorPoster, rlPoster,
                    binding_rlReporterCard, binding_rlReporterHonorPoster, tvCancel, tvDate,
                    tvQrcodeText, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Nothing is returned on this path, so a caller never holds a binding with some views or
        // nested bindings unset.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
