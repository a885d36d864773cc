/*
 * A centered modal that describes one Rewards item through its picture, name and remark. The
 * reward is supplied through the two-argument constructor; onCreate sizes the window through
 * initWindow, then initView fills the views. Back and outside taps are disabled, so the close
 * icon's cancel() is the only way to close it.
 */
package com.drabetro.client.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.data.model.Rewards;
import com.drabetro.client.databinding.DialogRewardDescriptionBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 奖励说明弹窗
 */
public class RewardDescriptionDialog extends BaseDialog {
    private DialogRewardDescriptionBinding binding;
    private Context context;
    private Rewards rewards;

    /**
     * The reward is assigned after the delegated constructor runs; initView reads it without a
     * null check, so it must be non-null.
     */
    public RewardDescriptionDialog(Context context,Rewards reward) {
        this(context, R.style.CommonDialogStyle);
        this.rewards = reward;
    }

    public RewardDescriptionDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogRewardDescriptionBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initWindow();
    }

    private void initWindow() {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is the screen width minus the qb_px_27 margin on both sides, the same formula
        // CommonDialog uses.
        params.width = DeviceUtils.getScreenWidth(context) - (context.getResources().getDimensionPixelSize(R.dimen.qb_px_27) * 2);
        window.setAttributes(params);
        initView();
    }

    private void initView() {
        ViewUtils.setBackground(context, binding.llPrivilegeDesc, 0, R.color.white, R.color.white, 8);
        // The scrolling movement method lets a long remark scroll inside its TextView instead of
        // being cut off.
        binding.tvPrivilegeDesc.setMovementMethod(ScrollingMovementMethod.getInstance());

        // Glide shows the placeholder while rewards.pic loads, and DiskCacheStrategy.RESOURCE
        // caches the decoded image on disk rather than the source data.
        Glide.with(getContext())
                .load(rewards.pic)
                .placeholder(R.mipmap.icon_default_1_1)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.ivPrivilegeIcon);
        binding.tvPrivilegeName.setText(rewards.name);
        binding.tvPrivilegeDesc.setText(rewards.remark);

        binding.ivClose.setOnClickListener(v -> {
            this.cancel();
            ClickTracker.trackViewOnClick(v);
        });
    }
}
