/*
 * Shows a full-width bottom sheet, not cancelable by back press or outside touch, that offers
 * modify, delete and cancel. The choice is reported through OnOptionClick as one of the OPTION_
 * constants. Every button closes the dialog whether or not a listener is set.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.databinding.BlogEditDialogBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class BlogEditDialog extends BaseDialog {

    public static final int OPTION_CANCEL = -1;//取消
    public static final int OPTION_MODIFY = 0;//修改内容
    public static final int OPTION_DELETE = 1;//删除内容

    private Context context;
    private BlogEditDialogBinding binding;
    private OnOptionClick optionClick;

    /**
     * Returns this so the listener can be chained onto construction before show().
     */
    public BlogEditDialog setOnOptionClick(OnOptionClick optionClick) {
        this.optionClick = optionClick;
        return this;
    }

    public BlogEditDialog(Context context) {
        this(context, R.style.CommonDialogStyle);
    }

    public BlogEditDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BlogEditDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.BottomStyle);
        window.setGravity(Gravity.BOTTOM);
        params.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        int corner = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(context, binding.llBlogEditDialog, 0, R.color.color_222226, R.color.color_222226, corner, corner, 0, 0, 0);
        // On cancel the listener is told before the dialog closes. Modify and delete, below, close
        // first and then notify, so callers must not rely on the dialog still showing inside the
        // callback.
        binding.tvCancel.setOnClickListener(view -> {
            if (optionClick != null) {
                optionClick.onOption(OPTION_CANCEL);
            }
            cancel();
            ClickTracker.trackViewOnClick(view);
        });
        binding.llModifyContent.setOnClickListener(view -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_MODIFY);
            }
            ClickTracker.trackViewOnClick(view);
        });

        binding.llDeleteContent.setOnClickListener(view -> {
            cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_DELETE);
            }
            ClickTracker.trackViewOnClick(view);
        });
    }


    public interface OnOptionClick {
        /**
         * index is OPTION_CANCEL, OPTION_MODIFY or OPTION_DELETE.
         */
        public void onOption(int index);
    }
}
