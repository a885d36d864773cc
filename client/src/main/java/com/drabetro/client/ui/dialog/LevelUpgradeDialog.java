/*
 * A centered modal that shows an upgrade message with degreeAlias over an endlessly rotating
 * background image. Setters store values before show; onCreate inflates the layout and runs
 * initWindow, which then calls initView. initView starts the animator, wires the close button and
 * sets the text. Because the dialog cannot be cancelled, the close button is the only way out, and
 * onDetachedFromWindow ends the animator.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.animation.LinearInterpolator;
import androidx.core.animation.ObjectAnimator;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.databinding.LevelUpgradePromptDialogBinding;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 等级升级页面
 */
public class LevelUpgradeDialog extends BaseDialog {
    private LevelUpgradePromptDialogBinding binding;
    private Context context;
    private ObjectAnimator objectAnimator;
    private String degreeAlias;
    private int level;

    public LevelUpgradeDialog(Context context) {
        this(context, R.style.CommonDialogStyle);
    }

    public LevelUpgradeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public LevelUpgradeDialog setDegreeAlias(String degreeAlias) {
        this.degreeAlias = degreeAlias;
        return this;
    }

    public LevelUpgradeDialog setLevel(int level) {
        this.level = level;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = LevelUpgradePromptDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        // With cancel disabled, neither the back key nor an outside tap closes the dialog, so
        // ivClose must stay reachable.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        // The image turns from 0 to 359 degrees in 10000 ms, about 36 degrees per second, at
        // linear speed and restarting forever.
        objectAnimator = ObjectAnimator.ofFloat(binding.ivLevelBgAnimation, "rotation", 0f, 359f);
        objectAnimator.setDuration(10000);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE); // 设置无限重复
        objectAnimator.setRepeatMode(ObjectAnimator.RESTART); // 设置重复模式为重新开始动画
        objectAnimator.setInterpolator(new LinearInterpolator()); // 设置线性插值器
        objectAnimator.start();

        binding.ivClose.setOnClickListener(v -> {
            this.cancel();
            ClickTracker.trackViewOnClick(v);
        });
        // degreeAlias is read here during onCreate, so setDegreeAlias must be called before the
        // dialog is first shown.
        binding.tvLevel.setText(degreeAlias);
    }

    /**
     * An infinite animator never ends by itself, so it is ended when the window detaches.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (objectAnimator != null) {
            objectAnimator.end();
        }
    }
}
