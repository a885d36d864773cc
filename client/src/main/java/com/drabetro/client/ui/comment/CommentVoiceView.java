/*
 * Custom RelativeLayout for a voice-input toggle. It inflates comment_voice_layout, and each tap
 * on the microphone image flips isVoiceInputting. The tap switches between a playing GIF with an
 * inputting label and the static icon with a tap-to-start label. After each switch it tells the
 * optional CommentViewCallback that input started or paused; the owner of the callback does the
 * actual recording.
 */
package com.drabetro.client.ui.comment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.utils.ViewUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 功能描述：语音输入自定义控件
 */
public class CommentVoiceView extends RelativeLayout implements View.OnClickListener {
    /**
     * True after an odd number of taps; the value decides which branch the next tap takes.
     */
    private boolean isVoiceInputting = false;
    private ImageView commentVoice;
    private TextView inputActionStatus;
    private CommentViewCallback commentViewCallback;

    public CommentVoiceView(Context context) {
        // The constructors chain down to the three-argument one, so initView runs once whichever
        // constructor the inflater or code uses.
        this(context, null);
    }

    public CommentVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

    }

    private void initView(Context context) {
        inflate(context, R.layout.comment_voice_layout, this);

        commentVoice = findViewById(R.id.comment_voice);
        commentVoice.setOnClickListener(this);
        // Starts in the idle look, the same image that resetCommentView restores.
        commentVoice.setImageResource(R.mipmap.comment_voice_click);
        inputActionStatus = findViewById(R.id.comment_voice_action_status);
    }

    /**
     * Builds two circles in the theme colour. The outer one is 110dp at alpha (int)(0.20f*255) =
     * 51. The inner 100dp circle is fully opaque and inset 5dp on each side, and 110 minus 2×5
     * equals the inner size, so the two share a centre.
     */
    private Drawable getCommentVoiceBg(Context context) {
        int outSize = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_110DP);
        int innerSize = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_100DP);
        int strokeWidth = context.getResources().getDimensionPixelSize(R.dimen.DIMEN_5DP);
        GradientDrawable mParentDrawable = ViewUtils.createCircleGradientDrawable(outSize, outSize,
                new int[]{Color.parseColor(AppData.getThemeColor(context)), Color.parseColor(AppData.getThemeColor(context))},
                GradientDrawable.Orientation.LEFT_RIGHT);
        mParentDrawable.setAlpha((int) (0.20f * 255));
        GradientDrawable mChildDrawable = ViewUtils.createCircleGradientDrawable(innerSize, innerSize,
                new int[]{Color.parseColor(AppData.getThemeColor(context)), Color.parseColor(AppData.getThemeColor(context))},
                GradientDrawable.Orientation.LEFT_RIGHT);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{mParentDrawable, mChildDrawable});
        layerDrawable.setLayerInset(1, strokeWidth, strokeWidth, strokeWidth, strokeWidth);
        return layerDrawable;
    }

    @Override
    public void onClick(View v) {
        // Only clicks on comment_voice flip the state, but the tracker below records every click
        // that reaches this listener.
        if (v.getId() == R.id.comment_voice) {
            isVoiceInputting = !isVoiceInputting;
            if (isVoiceInputting) {
                startCommentView();
                if (commentViewCallback != null) {
                    commentViewCallback.onVoiceInputStart();
                }
            } else {
                resetCommentView();
                if (commentViewCallback != null) {
                    commentViewCallback.onVoiceInputPause();
                }
            }
        }
        ClickTracker.trackViewOnClick(v);
    }

    private void startCommentView() {
        // Glide puts the animated GIF into the same ImageView; the setImageResource call in
        // resetCommentView replaces it with the static icon again.
        Glide.with(getContext()).asGif().load(R.mipmap.comment_voice_input).into(commentVoice);
        inputActionStatus.setText(R.string.voice_inputting);

    }

    /**
     * Restores the idle look but leaves isVoiceInputting unchanged, so after an outside call the
     * next tap still toggles from the earlier state.
     */
    public void resetCommentView() {
        inputActionStatus.setText(R.string.click_to_start_voice_input);
        commentVoice.setImageResource(R.mipmap.comment_voice_click);
    }

    public void setCommentViewCallback(CommentViewCallback commentViewCallback) {
        this.commentViewCallback = commentViewCallback;
    }

    public interface CommentViewCallback {
        void onVoiceInputStart();

        void onVoiceInputPause();
    }
}
