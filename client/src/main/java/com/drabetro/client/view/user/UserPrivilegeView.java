/*
 * Lays out a horizontally scrolling row of reward items for a user level. bindData clears the row
 * and inflates one item per reward, shows the picture, name and unlock level, and shows a lock
 * icon only when the reward's degree is above the given level. Tapping an item opens a description
 * dialog for that reward. A null or empty list gives a single coming-soon placeholder.
 */
package com.drabetro.client.view.user;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drabetro.client.R;
import com.drabetro.client.data.model.Rewards;
import com.drabetro.client.databinding.PrivilegeItemViewBinding;
import com.drabetro.client.ui.dialog.RewardDescriptionDialog;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.List;

public class UserPrivilegeView extends HorizontalScrollView {
    private LinearLayout linearLayout;

    public UserPrivilegeView(Context context) {
        this(context, null);
    }

    public UserPrivilegeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // The inner row is the scroll view's only child; bindData fills and clears it.
        setHorizontalScrollBarEnabled(false);
        linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.setGravity(Gravity.CENTER);
        addView(linearLayout);
    }

    public void bindData(List<Rewards> list, int userLevel) {
        linearLayout.removeAllViews();
        // On null or empty input, the placeholder's level text is made INVISIBLE rather than GONE,
        // so it keeps its space in the item layout.
        if (list == null || list.size() == 0) {
            PrivilegeItemViewBinding binding = PrivilegeItemViewBinding.inflate(LayoutInflater.from(getContext()));
            LinearLayout root = binding.getRoot();
            binding.ivPrivilege.setImageResource(R.mipmap.icon_coming_soon);
            binding.tvPrivilegeLevel.setVisibility(INVISIBLE);
            linearLayout.addView(root);
            return;
        }
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Rewards rewards = list.get(i);
            PrivilegeItemViewBinding binding = PrivilegeItemViewBinding.inflate(LayoutInflater.from(getContext()));
            View root = binding.getRoot();
            // An empty pic shows the default image directly; otherwise Glide shows that same image
            // as a placeholder while it loads the URL.
            if (TextUtils.isEmpty(rewards.pic)) {
                binding.ivPrivilege.setImageResource(R.mipmap.icon_default_1_1);
            } else {
                Glide.with(getContext())
                        .load(rewards.pic)
                        .placeholder(R.mipmap.icon_default_1_1)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding.ivPrivilege);
            }
            binding.tvPrivilegeName.setText(rewards.name);
            binding.tvPrivilegeLevel.setText(String.format(getContext().getString(R.string.lv_unlock), rewards.degree));
            // A reward is unlocked when its degree is at or below the user level. With level 3,
            // for example, degree 3 hides the lock and degree 4 shows it.
            if (rewards.degree <= userLevel) {
                binding.ivLock.setVisibility(GONE);
            } else {
                binding.ivLock.setVisibility(VISIBLE);
            }
            // 首尾两项添加左右间距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // The start margin goes only on the first item and the end margin only on the last, so
            // a list of one item gets both.
            if (i == 0) {
                layoutParams.setMarginStart(getResources().getDimensionPixelSize(R.dimen.qb_px_8));
            }
            if (i == size - 1) {
                layoutParams.setMarginEnd(getResources().getDimensionPixelSize(R.dimen.qb_px_8));
            }
            // The lambda captures this iteration's reward, so each item opens the dialog for its
            // own entry.
            root.setOnClickListener(v -> {
                new RewardDescriptionDialog(getContext(), rewards).show();
                ClickTracker.trackViewOnClick(v);
            });
            linearLayout.addView(root, layoutParams);
        }
    }
}
