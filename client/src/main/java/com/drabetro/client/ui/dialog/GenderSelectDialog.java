/*
 * A bottom-sheet dialog with cancel, male and female choices. onCreate inflates the layout and
 * calls initWindow, which docks a full-width window at the bottom and then runs initView. initView
 * draws the rounded background and wires the three buttons. Each button reports one of the OPTION_
 * constants to OnOptionClick and closes the dialog through cancel().
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.databinding.GenderSelectDialogBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 选择性别
 */
public class GenderSelectDialog extends BaseDialog {
    /**
     * These are the values passed to onOption: -1 for cancel, 0 for male, 1 for female.
     */
    public static final int OPTION_CANCEL = -1;
    public static final int OPTION_MALE = 0;
    public static final int OPTION_FEMALE = 1;

    private GenderSelectDialogBinding binding;
    private OnOptionClick optionClick;
    private Context context;


    public GenderSelectDialog setOptionClick(OnOptionClick optionClick) {
        this.optionClick = optionClick;
        return this;
    }

    public GenderSelectDialog(Context context) {
        this(context, R.style.CommonDialogStyle);
    }

    public GenderSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GenderSelectDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        // The back key or an outside tap closes the dialog without calling optionClick; only
        // tvCancel reports OPTION_CANCEL.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setWindowAnimations(R.style.BottomStyle);
        window.setGravity(Gravity.BOTTOM);
        params.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        int round = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        // The qb_px_4 size is passed in two positions and zeros in the others, with
        // primaryBackground as both colors.
        ViewUtils.setBackground(context, binding.llGenderDialog, 0, R.color.primaryBackground
                , R.color.primaryBackground, round, round, 0, 0, 0);
        // Cancel notifies first and then closes, while the male and female buttons close first and
        // notify afterwards.
        binding.tvCancel.setOnClickListener(v -> {
            if (optionClick != null) {
                optionClick.onOption(OPTION_CANCEL);
            }
            this.cancel();
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvMale.setOnClickListener(v -> {
            this.cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_MALE);
            }
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvFemale.setOnClickListener(v -> {
            this.cancel();
            if (optionClick != null) {
                optionClick.onOption(OPTION_FEMALE);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    public interface OnOptionClick {
        void onOption(int option);
    }

}
