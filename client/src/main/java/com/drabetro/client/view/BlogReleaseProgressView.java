/*
 * Shows the progress of a blog post upload as a round progress bar, with the post's cover image
 * and a percentage or status label in the middle. updateProgressView takes each BlogReleaseEntity
 * update and maps the cover upload onto the first tenth of max and the video upload onto the next
 * 88 hundredths. On publish it shows 100% or a prompt, and on failure a resubmit prompt; in both
 * cases it hides itself after six seconds and clears the application's publishing flag. A tap
 * reads the last entity: a failed post restarts BlogReleaseService with it, and a newly published
 * post opens the blog home page. After detaching, the binding is dropped and updates are ignored.
 */
package com.drabetro.client.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.model.BlogReleaseEntity;
import com.drabetro.client.databinding.BlogReleaseProgressViewBinding;
import com.drabetro.client.ui.blog.release.BlogReleaseService;
import com.drabetro.client.utils.ActivityUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class BlogReleaseProgressView extends FrameLayout {

    private int max;
    private int progress;
    private Context mContext;
    private BlogReleaseProgressViewBinding binding;
    /**
     * Bound to the thread that builds the view, so the delayed hides run there; they are cleared
     * on each update and on detach, so an old timer cannot hide a newer upload.
     */
    private Handler mHandler = new Handler();
    private static final int INTERVAL_TIME = 6 * 1000;
    private BlogReleaseEntity entity;

    public BlogReleaseProgressView(Context context) {
        this(context, null);
    }

    public BlogReleaseProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        binding = BlogReleaseProgressViewBinding.inflate(LayoutInflater.from(context));
        addView(binding.getRoot());

        max = 100;

        binding.roundProgressBar.setProgress(0);
        binding.roundProgressBar.setMax(max);
        binding.roundProgressBar.setRoundWidth(getResources().getDimensionPixelSize(R.dimen.qb_px_3));
        binding.roundProgressBar.setCircleColor(ContextCompat.getColor(context, R.color.white_50));
        binding.roundProgressBar.setCircleProgressColor(ContextCompat.getColor(context, R.color.white));
        binding.getRoot().setOnClickListener(v -> {
            viewClick();
            ClickTracker.trackViewOnClick(v);
        });
    }

    /**
     * The failed and published checks are separate rather than else-if, so an entity with both
     * flags set takes both paths.
     */
    private void viewClick() {
        if (entity == null) {
            return;
        }
        if (entity.failed) {
            Intent serviceIntent = new Intent(mContext, BlogReleaseService.class);
            serviceIntent.putExtra("BlogReleaseEntity", entity);
            mContext.startService(serviceIntent);
            mHandler.removeMessages(0);
        }
        if (entity.published) {
            // An update of an existing post returns without opening anything; a new post opens the
            // home page with currentIndex 1.
            if (entity.isUpdate) {
                return;
            } else {
                Intent intent = new Intent();
                intent.putExtra("currentIndex", 1);
                ActivityUtils.startBlogHomePageActivity(mContext, intent, "");
            }
        }
    }

    public void updateProgressBgColor(int roundBg, int progressColor) {
        binding.roundProgressBar.setCircleColor(roundBg);
        binding.roundProgressBar.setCircleProgressColor(progressColor);
        binding.roundProgressBar.postInvalidate();
    }

    public void setMax(int max) {
        this.max = max;
        binding.roundProgressBar.setMax(max);
    }

    /**
     * updateProgressView recomputes progress from the entity, so this value is overwritten on the
     * next update.
     */
    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setProgressText(String str, int textSize) {
        binding.tvProgress.setText(str);
        binding.tvProgress.setTextSize(textSize);
    }

    public void setProgressText(String str, int textSize, int textColor) {
        binding.tvProgress.setText(str);
        binding.tvProgress.setTextSize(textSize);
        binding.tvProgress.setTextColor(ContextCompat.getColor(mContext, textColor));
    }

    public void setProgressText(String text) {
        binding.tvProgress.setText(text);
    }

    public void setProgressCover(String text) {
        Glide.with(mContext).load(text).placeholder(R.mipmap.blog_works_default).error(R.mipmap.blog_works_default).into(binding.ivCover);
    }

    public void updateProgressView(BlogReleaseEntity entity) {
        if (binding == null) {
            return;
        }
        setVisibility(View.VISIBLE);
        // Cancels a pending hide from an earlier finished or failed state, so a new upload stays
        // visible.
        mHandler.removeCallbacksAndMessages(null);
        // With max 100, coverPart is 10 and videoPart is 88, so a fully uploaded post that is not
        // yet published stops at 98%; only published raises it to max.
        int coverPart = (int) (max * 0.1f);
        int videoPart = (int) (max * 0.88f);
        this.entity = entity;
        setProgressCover(entity.thumbnail);
        if (entity.coverUploadSuccess && entity.videoUploadSuccess) {
            progress = coverPart + videoPart;
        } else if (!entity.coverUploadSuccess) {
            // Multiplying before dividing keeps the integer result: cover at 50% gives 10*50/100 =
            // 5, and with the cover done and video at 50%, the next branch gives 10 + 88*50/100 =
            // 54.
            progress = coverPart * entity.progress / 100;
        } else if (entity.coverUploadSuccess) {
            progress = coverPart + videoPart * entity.progress / 100;
        }
        int roundBgColor = ContextCompat.getColor(mContext, R.color.white_50);
        int circleColor = ContextCompat.getColor(mContext, R.color.white);
        updateProgressBgColor(roundBgColor, circleColor);
        // The percentage is taken against max, so it stays right after setMax; with max 100 it
        // equals progress.
        binding.tvProgress.setText(progress * 100 / max + "%");
        binding.tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        binding.roundProgressBar.setProgress(progress);

        // published and failed are checked separately; each posts a hide after INTERVAL_TIME and
        // clears the publishing flag.
        if (entity.published) {
            progress = max;
            if (entity.isUpdate) {
                // The theme color string from AppData must parse as a color, or parseColor throws.
                int themeColor = Color.parseColor(AppData.getThemeColor(getContext()));
                updateProgressBgColor(themeColor, themeColor);
                binding.tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                binding.tvProgress.setText(progress * 100 / max + "%");
            } else {
                binding.tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                binding.tvProgress.setText(getResources().getString(R.string.see_blog_works));
            }
            binding.roundProgressBar.setProgress(progress);
            mHandler.postDelayed(() -> {
                setVisibility(View.GONE);
            }, INTERVAL_TIME);
            changeUploadStatus(false);
        }
        if (entity.failed) {
            binding.tvProgress.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            int themeColor = Color.parseColor(AppData.getThemeColor(getContext()));
            updateProgressBgColor(themeColor, themeColor);
            binding.tvProgress.setText(getResources().getString(R.string.resubmit));
            mHandler.postDelayed(() -> {
                setVisibility(View.GONE);
            }, INTERVAL_TIME);
            changeUploadStatus(false);
        }
    }

    /**
     * Writes the flag only when the view's context is an Activity whose application is a
     * CloudBlobApplication; otherwise it does nothing.
     */
    private void changeUploadStatus(boolean isUpload) {
        if (getContext() instanceof Activity) {
            Activity activity = (Activity) getContext();
            if (activity.getApplication() instanceof CloudBlobApplication) {
                ((CloudBlobApplication) activity.getApplication()).isBlogPublishing = isUpload;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // With binding null, later updateProgressView calls return early, and removing callbacks
        // keeps the delayed hides from running on a detached view.
        this.binding = null;
        mHandler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }
}
