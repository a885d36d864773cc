/*
 * A bottom-sheet dialog that picks a date with a wheel and returns it as year-month text.
 * initWindow sizes and positions the window, then initView builds a PickerConfig and attaches a
 * CustomTimeWheel to the inflated root. Confirm goes through sureClicked, which reads the wheel
 * values into a Calendar, formats them with two patterns, passes both strings to OnOptionClick and
 * dismisses. Cancel, the back key or an outside tap only dismiss, with no callback.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.databinding.DatePickerLayoutBinding;
import com.drabetro.client.view.customdatepicker.CustomTimeWheel;
import com.drabetro.client.view.customdatepicker.config.PickerConfig;
import com.drabetro.client.view.customdatepicker.data.Type;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期选择器
 */
public class CustomDatePickerDialog extends BaseDialog {
    private DatePickerLayoutBinding binding;
    private Context context;
    /**
     * Created in initView during onCreate; sureClicked reads it, so it is only set once the dialog
     * has been shown.
     */
    private CustomTimeWheel mTimeWheel;
    private PickerConfig mPickerConfig;
    private OnOptionClick optionClick;

    public CustomDatePickerDialog setOptionClick(OnOptionClick optionClick) {
        this.optionClick = optionClick;
        return this;
    }

    public CustomDatePickerDialog(Context context) {
        this(context, R.style.CommonDialogStyle);
    }

    public CustomDatePickerDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DatePickerLayoutBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The window slides in with BottomStyle, sits at the bottom and spans the full screen
        // width.
        window.setWindowAnimations(R.style.BottomStyle);
        window.setGravity(Gravity.BOTTOM);
        params.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        mPickerConfig = new PickerConfig();
        mPickerConfig.mType = Type.ALL;//显示类型
        mPickerConfig.mWheelTVNormalColor = ContextCompat.getColor(this.getContext(), R.color.tertiaryText);//滚轮文字的颜色
        mPickerConfig.mWheelTVSelectorColor = ContextCompat.getColor(this.getContext(), R.color.primaryText);//滚轮选中文字的颜色
        mPickerConfig.mShadeColor = ContextCompat.getColor(this.getContext(), R.color.tertiaryBackground);//滚轮上下阴影颜色
        mPickerConfig.cyclic = false;//关闭滚轮循环滚动
        mPickerConfig.mWheelTVSize = 16;//滚轮文字大小
        // The wheel is built from the config here, so every config field has to be set before this
        // line.
        mTimeWheel = new CustomTimeWheel(binding.getRoot(), mPickerConfig);
        binding.tvConfirm.setOnClickListener(v -> {
            sureClicked();
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
    }

    void sureClicked() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including seconds and milliseconds, so only the wheel values
        // below affect the result.
        calendar.clear();
        calendar.set(Calendar.YEAR, mTimeWheel.getCurrentYear());
        // Calendar months count from 0, so the wheel's 1-based month is reduced by one; for
        // example, wheel month 3 becomes Calendar.MONTH 2 and formats as "03".
        calendar.set(Calendar.MONTH, mTimeWheel.getCurrentMonth() - 1);
        calendar.set(Calendar.DAY_OF_MONTH, mTimeWheel.getCurrentDay());
        calendar.set(Calendar.HOUR_OF_DAY, mTimeWheel.getCurrentHour());
        calendar.set(Calendar.MINUTE, mTimeWheel.getCurrentMinute());
        long millis = calendar.getTimeInMillis();
        Date date = new Date(millis);
        // Only year and month reach the output even though day, hour and minute are set; for
        // example, March 2024 yields "2024-03" and "2024年03月".
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        SimpleDateFormat cn = new SimpleDateFormat("yyyy年MM月");
        if (optionClick != null) {
            optionClick.onOption(sdf.format(date), cn.format(date));
        }
        dismiss();
    }

    /**
     * option is in yyyy-MM form and cnOption is the same month written with 年 and 月.
     */
    public interface OnOptionClick {
        void onOption(String option, String cnOption);
    }
}
