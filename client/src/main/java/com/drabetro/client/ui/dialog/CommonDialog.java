/*
 * A confirm dialog built through chained setters, with one or two buttons. Each setter only stores
 * a value in a field and returns this. onCreate inflates the layout, styles and sizes the window,
 * then initView copies the fields into the views. Setters therefore have to be called before the
 * dialog is first shown, because values set after onCreate never reach the views. Either button
 * runs its own listener, closes the dialog through cancel() and reports the click to ClickTracker.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.CommonDialogBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 通用弹窗，支持单按钮或双按钮
 */
public class CommonDialog extends BaseDialog {
    /**
     * Kept from the constructor and used in onCreate for dimensions, the background helper and the
     * screen width.
     */
    private Context context;
    private String title;
    private CommonDialogCancelClickListener cancelListener;
    private CommonDialogClickListener listener;
    private String hint;
    private String leftText;
    private String rightText;
    /**
     * The three text sizes are in sp; the default 0 keeps the size from the layout, because
     * initView applies only values above zero.
     */
    private int leftTextSize;
    private int rightTextSize;
    private int titleTextSize;
    private CommonDialogBinding binding;
    /**
     * When true, initView hides the left button and the divider line, so only the right (confirm)
     * button remains.
     */
    private boolean singleButton;
    private int rightTextColor;
    private int leftTextColor;

    public CommonDialog(Context context) {
        this(context, R.style.CommonDialogStyle);
    }

    /**
     * 设置标题文字
     */
    public CommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * 单按钮
     */
    public CommonDialog setSingleButton(boolean singleButton) {
        this.singleButton = singleButton;
        return this;
    }

    /**
     * 主体文案 desc
     */
    public CommonDialog setHint(String hint) {
        this.hint = hint;
        return this;
    }

    /**
     * 左按钮文案
     */
    public CommonDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    /**
     * 右按钮文案
     */
    public CommonDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    /**
     * 右按钮文字颜色
     */
    public CommonDialog setRightTextColor(int rightTextColor) {
        this.rightTextColor = rightTextColor;
        return this;
    }

    /**
     * 左按钮文字大小
     */
    public CommonDialog setLeftTextSize(int leftTextSize) {
        this.leftTextSize = leftTextSize;
        return this;
    }

    /**
     * 右按钮文字大小
     */
    public CommonDialog setRightTextSize(int rightTextSize) {
        this.rightTextSize = rightTextSize;
        return this;
    }

    /**
     * 标题字体大小 sp
     */
    public CommonDialog setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        return this;
    }

    /**
     * 左按钮文字颜色
     */
    public CommonDialog setLeftTextColor(int leftTextColor) {
        this.leftTextColor = leftTextColor;
        return this;
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Default button colors: the right one from the app theme color string, the left one from
        // the primary text color. The setters may replace them before the dialog is shown.
        rightTextColor = Color.parseColor(AppData.getThemeColor(context));
        // The right button defaults to the theme color string and the left one to the primary text
        // color; setRightTextColor and setLeftTextColor overwrite these before onCreate reads
        // them.
        leftTextColor = ContextCompat.getColor(context, R.color.primaryText);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommonDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        // The qb_px_4 size is passed to ViewUtils.setBackground together with primaryBackground
        // for both color arguments.
        int round = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(context, binding.llCommonDialog, 0, R.color.primaryBackground, R.color.primaryBackground, round, 0);
        // With both flags off, the back key and outside taps do not close the dialog, so only the
        // two buttons can close it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus the qb_px_27 margin on each side; for example, a 1080 px
        // screen with a 72 px margin gives 1080 - 144 = 936 px.
        params.width = DeviceUtils.getScreenWidth(context) - (context.getResources().getDimensionPixelSize(R.dimen.qb_px_27) * 2);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        // A null or empty title leaves the text defined in the layout.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.setText(title);
        }
        // The hint view is made visible only when there is text; otherwise it keeps the visibility
        // the layout gives it.
        if (!TextUtils.isEmpty(hint)) {
            binding.tvHint.setVisibility(View.VISIBLE);
            binding.tvHint.setText(hint);
        }
        // Colors are always applied, because the constructor guarantees a value even when no color
        // setter was called.
        binding.tvLeftBtn.setTextColor(leftTextColor);
        binding.tvRightBtn.setTextColor(rightTextColor);
        if (!TextUtils.isEmpty(leftText)) {
            binding.tvLeftBtn.setText(leftText);
        }
        if (singleButton) {
            binding.tvLeftBtn.setVisibility(View.GONE);
            binding.gapLine.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(rightText)) {
            binding.tvRightBtn.setText(rightText);
        }
        // Sizes are applied in sp units only when positive, so 0 or a negative value keeps the
        // layout size.
        if (titleTextSize > 0) {
            binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
        }
        if (leftTextSize > 0) {
            binding.tvLeftBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, leftTextSize);
        }
        if (rightTextSize > 0) {
            binding.tvRightBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, rightTextSize);
        }
        // The cancel listener runs before cancel(), so it sees the dialog still showing; cancel()
        // also fires any OnCancelListener registered on the dialog.
        binding.tvLeftBtn.setOnClickListener(v -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            this.cancel();
            ClickTracker.trackViewOnClick(v);
        });

        // Confirming also closes through cancel() rather than dismiss(), so OnCancelListener
        // callbacks run after a confirm as well.
        binding.tvRightBtn.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            this.cancel();
            ClickTracker.trackViewOnClick(v);
        });
    }


    /**
     * 右按钮，确定
     */
    public CommonDialog setCommonDialogClickListener(CommonDialogClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * 取消操作
     */
    public CommonDialog setCommonDialogCancelClickListener(CommonDialogCancelClickListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    /**
     * Receives the right-button click, before the dialog closes.
     */
    public interface CommonDialogClickListener {
        void onConfirm();
    }

    /**
     * Receives the left-button click, before the dialog closes.
     */
    public interface CommonDialogCancelClickListener {
        void onCancel();
    }
}
