/*
 * A bottom dialog that picks a calendar date with three NumberPickers for year, month and day. The
 * constructor stores the starting date; onCreate pins the window to the bottom at full width,
 * wires the buttons, then sets the picker ranges and values. Any change to year or month goes
 * through updateDays, which resets the day range to the length of that month. Styling runs through
 * View.post and touches NumberPicker internals, with failures caught. Confirm passes the three
 * picker values, with month from 1 to 12, to OnDateSelectedListener.
 */
package com.drabetro.client.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.databinding.DialogDatePickerBinding;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.lang.reflect.Field;
import java.util.Calendar;

public class DatePickerBottomSheetDialog extends Dialog {
    private DialogDatePickerBinding binding;
    private OnDateSelectedListener listener;
    /**
     * Starting date from the caller; the month is 1-based, matching the month picker range of 1 to
     * 12.
     */
    private int currentYear;
    private int currentMonth;
    private int currentDay;

    public DatePickerBottomSheetDialog(Context context, int currentYear, int currentMonth, int currentDay) {
        super(context, R.style.bottom_sheet_dialog_style);
        this.currentYear = currentYear;
        this.currentMonth = currentMonth;
        this.currentDay = currentDay;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDatePickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        Window window = getWindow();
        // getWindow() can return null, so the layout params are changed only when a window exists.
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        // 设置取消和确认按钮的监听
        initViews();

        // 初始化数字选择器
        initNumberPickers();
    }

    private void initViews() {
        // The confirm text takes its color from the app theme color string.
        binding.tvConfirm.setTextColor(Color.parseColor(AppData.getThemeColor(getContext())));
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateSelected(
                        binding.npYear.getValue(),
                        binding.npMonth.getValue(),
                        binding.npDay.getValue()
                );
            }
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void initNumberPickers() {
        // 设置当前日期
        Calendar calendar = Calendar.getInstance();
        int currentActualYear = calendar.get(Calendar.YEAR);

        // 设置年份范围 1900到当前年份
        binding.npYear.setMinValue(1900);
        binding.npYear.setMaxValue(currentActualYear);

        // 传入的初始年份限制在1900到当前年份之间
        int initYear = Math.max(Math.min(currentYear, currentActualYear), 1900);
        binding.npYear.setValue(initYear);

        // 设置月份范围 1-12
        binding.npMonth.setMinValue(1);
        binding.npMonth.setMaxValue(12);
        // The month is passed without clamping, so values outside 1 to 12 depend on
        // NumberPicker.setValue's own handling.
        binding.npMonth.setValue(currentMonth);

        // 根据年月获取该月的最大天数
        int year = binding.npYear.getValue();
        int month = binding.npMonth.getValue();
        Calendar tempCalendar = Calendar.getInstance();
        // Day 1 is set so that the lenient Calendar cannot roll into the next month;
        // getActualMaximum then gives 28 for February 2023 and 29 for February 2024.
        tempCalendar.set(year, month - 1, 1);
        int maxDay = tempCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 设置日期范围 1-该月最大天数
        binding.npDay.setMinValue(1);
        binding.npDay.setMaxValue(maxDay);

        // 确保传入的天数不超过当月最大天数
        int initDay = Math.min(Math.max(currentDay, 1), maxDay);
        binding.npDay.setValue(initDay);

        // 年份或月份变化监听，更新日期选择器的最大值
        binding.npMonth.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateDays();
        });
        binding.npYear.setOnValueChangedListener((picker, oldVal, newVal) -> {
            updateDays();
        });

        // 设置样式
        binding.npYear.post(() -> {
            setNumberPickerDividerColor(binding.npYear);
            setNumberPickerTextSize(binding.npYear, 20);
        });
        binding.npMonth.post(() -> {
            setNumberPickerDividerColor(binding.npMonth);
            setNumberPickerTextSize(binding.npMonth, 20);
        });
        binding.npDay.post(() -> {
            setNumberPickerDividerColor(binding.npDay);
            setNumberPickerTextSize(binding.npDay, 20);
        });
    }

    private void setNumberPickerDividerColor(NumberPicker picker) {
        try {
            // 获取选择器的分割线字段并修改颜色
            Field mSelectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            mSelectionDivider.setAccessible(true);
            mSelectionDivider.set(picker, new ColorDrawable(Color.parseColor("#f5f5f5")));
            picker.invalidate();
        } catch (Exception e) {
            // 忽略反射异常
        }
    }

    /**
     * 设置NumberPicker的文字大小和颜色
     * 遍历子View找到内部EditText并设置其文字大小和颜色
     *
     * @param numberPicker 需要设置的NumberPicker实例
     * @param textSize     要设置的文字大小(单位:sp)
     */
    private void setNumberPickerTextSize(NumberPicker numberPicker, float textSize) {
        try {
            int childCount = numberPicker.getChildCount();
            // Only the first EditText child, the one showing the selected value, is styled;
            // setTextSize(float) interprets the size as sp.
            for (int i = 0; i < childCount; i++) {
                View child = numberPicker.getChildAt(i);
                if (child instanceof EditText) {
                    EditText edit = (EditText) child;
                    edit.setTextSize(textSize);
                    edit.setTextColor(Color.parseColor("#333333"));
                    break;
                }
            }
        } catch (Exception e) {
            // 打印异常堆栈
            e.printStackTrace();
        }
    }


    /**
     * 更新天数，根据年月变化调整日期选择器的范围
     */
    private void updateDays() {
        int year = binding.npYear.getValue();
        int month = binding.npMonth.getValue();

        // 获取该月的最大天数
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // 保存当前选中的日期
        int currentDay = binding.npDay.getValue();

        // 更新日期选择器范围
        binding.npDay.setMinValue(1);
        binding.npDay.setMaxValue(maxDay);

        // 如果之前选择的日期超出新月份的最大天数，则选择该月最后一天
        if (currentDay > maxDay) {
            binding.npDay.setValue(maxDay);
        }

        // Ensure the updated NumberPicker also gets the text size and style set
        binding.npDay.post(() -> {
            setNumberPickerDividerColor(binding.npDay);
            setNumberPickerTextSize(binding.npDay, 20);
        });
    }

    /**
     * month is 1-based, as shown by the picker.
     */
    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int day);
    }
}
