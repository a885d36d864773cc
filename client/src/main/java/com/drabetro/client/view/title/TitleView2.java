/*
 * Builds a second title bar from title_view2 with back, more, voice and next buttons. Each button
 * forwards clicks to an optional listener held in a field and always reports the click to the
 * tracker. With no back listener, back finishes the host when the context is an Activity. The
 * voice button is hidden when LanguageUtils.isUg reports true for the context. The top padding
 * equals the status bar height, and setThemeDark tints the back, more and next icons white.
 */
package com.drabetro.client.view.title;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.databinding.TitleView2Binding;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.StatusBarHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class TitleView2 extends FrameLayout {

    private Context context;
    private OnClickListener onClickListener;
    private OnClickListener onMoreClickListener;
    private TitleView2Binding viewBinding;
    private OnClickListener onVoiceClickListener;
    /**
     * These are read from styleable indices 1 and 2, with backBtnColor and qb_px_18 as the
     * defaults.
     */
    private int textColor, textSize;
    private boolean isFitSystem;
    private OnClickListener onNextClickListener;

    public TitleView2(Context context) {
        this(context, null);
    }

    public TitleView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public OnClickListener getOnNextClickListener() {
        return onNextClickListener;
    }

    public void setOnNextClickListener(OnClickListener onNextClickListener) {
        this.onNextClickListener = onNextClickListener;
    }

    /**
     * This listener replaces the default back behavior, which finishes an Activity host.
     */
    public void setOnBackBtnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void setOnMoreBtnClickListener(View.OnClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
    }

    /**
     * When isUg is true, the icon is hidden and the listener is not stored, so voice clicks reach
     * whatever listener was stored before, if any. Otherwise the icon is shown and the listener is
     * stored.
     */
    public void setOnVoiceClickListener(View.OnClickListener onVoiceClickListener) {
        if (LanguageUtils.isUg(context)) {
            viewBinding.ivVoice.setVisibility(View.GONE);
        } else {
            viewBinding.ivVoice.setVisibility(View.VISIBLE);
            this.onVoiceClickListener = onVoiceClickListener;
        }
    }

    public TextView getCenterTextView() {
        return viewBinding.tvTitle;
    }

    public ImageView getMoreView() {
        return viewBinding.ivMore;
    }

    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        View view = inflate(context, R.layout.title_view2, this);
        viewBinding = TitleView2Binding.bind(view);
        // Reads the same TitleView styleable that TitleView uses: index 0 is isFitSystem, and
        // indices 1 and 2 feed textColor and textSize.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TitleView);
        textColor = a.getColor(1, context.getResources().getColor(R.color.backBtnColor));
        textSize = a.getColor(2, context.getResources().getDimensionPixelSize(R.dimen.qb_px_18));
        isFitSystem = a.getBoolean(0, false);
        // A set listener replaces the default finish. With no listener, finish happens only when
        // the context is an Activity, and tracking runs in both cases.
        viewBinding.ivBack.setOnClickListener(view1 -> {
            if (onClickListener != null) {
                onClickListener.onClick(view1);
                ClickTracker.trackViewOnClick(view1);
            } else {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
                ClickTracker.trackViewOnClick(view1);
            }
        });

        // The more, voice and next buttons all follow one pattern: call the listener only if set,
        // then always track the click.
        viewBinding.ivMore.setOnClickListener(view2 -> {
            if (onMoreClickListener != null) {
                onMoreClickListener.onClick(view2);
            }
            ClickTracker.trackViewOnClick(view2);
        });

        viewBinding.ivVoice.setOnClickListener(view3 -> {
            if (onVoiceClickListener != null) {
                onVoiceClickListener.onClick(view3);
            }
            ClickTracker.trackViewOnClick(view3);
        });

        viewBinding.ivNext.setOnClickListener(view4 -> {
            if (onNextClickListener != null) {
                onNextClickListener.onClick(view4);
            }
            ClickTracker.trackViewOnClick(view4);
        });

        viewBinding.flTitleView.setPadding(0, StatusBarHelper.getStatusBarHeight(context), 0, 0);

        a.recycle();
    }


    /**
     * viewBinding is assigned in init, so the null check here concerns only the ivNext binding
     * field.
     */
    public void showNextView() {
        if (viewBinding.ivNext != null) {
            viewBinding.ivNext.setVisibility(View.VISIBLE);
        }
    }

    public void hideNextView() {
        if (viewBinding.ivNext != null) {
            viewBinding.ivNext.setVisibility(View.GONE);
        }
    }


    /**
     * Only the title text is tinted here; the icons are changed separately by setThemeDark.
     */
    public void setThemeColor(int colorId) {
        int color = ContextCompat.getColor(context, colorId);
        viewBinding.tvTitle.setTextColor(color);
    }

    /**
     * Sets white color filters on the back, more and next icons. The voice icon and the title text
     * keep their colors.
     */
    public void setThemeDark() {
        viewBinding.ivBack.setColorFilter(Color.parseColor("#FFFFFF"));
        viewBinding.ivMore.setColorFilter(Color.parseColor("#FFFFFF"));
        viewBinding.ivNext.setColorFilter(Color.parseColor("#FFFFFF"));
    }

    public void setTitle(int resId) {
        viewBinding.tvTitle.setText(resId);
    }

    /**
     * This overload sets only the text and, unlike TitleView's, leaves the typeface as it is.
     */
    public void setTitle(String title) {
        viewBinding.tvTitle.setText(title);
    }
}
