/*
 * Bottom-anchored dialog in which the user picks one channel name from a WheelView. Wheel scrolls
 * only update selectedIndex. The confirm button passes that index to the caller's listener and
 * closes the dialog, while cancel closes it without calling back. The window is set to full screen
 * width, bottom gravity and the BottomStyle animation.
 */
package com.drabetro.client.ui.blog.channel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.data.model.ChannelEntity;
import com.drabetro.client.databinding.ContributeCategoryDialogBinding;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.WheelView;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class ContributeCategoryDialog extends BaseDialog {

    private Context context;
    private WheelView.OnItemSelectedListener onItemSelectedListener;
    /**
     * Starts at 0, matching the wheel's initial position set in initView, so confirming without
     * scrolling reports the first channel.
     */
    private int selectedIndex;
    private ContributeCategoryDialogBinding binding;
    private List<ChannelEntity> list;

    public ContributeCategoryDialog(Context context, List<ChannelEntity> list, WheelView.OnItemSelectedListener onItemSelectedListener) {
        super(context, R.style.CommonDialogStyle);
        this.context = context;
        this.onItemSelectedListener = onItemSelectedListener;
        this.list = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ContributeCategoryDialogBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        initView();
    }

    private void initView() {
        binding.tvCancel.setOnClickListener(v -> {
            cancel();
            ClickTracker.trackViewOnClick(v);
        });

        binding.tvSure.setOnClickListener(v -> {
            if (onItemSelectedListener != null) {
                // The index points into the list given to the constructor, and the item string is
                // always null, so the caller must look up the ChannelEntity by index.
                onItemSelectedListener.onItemSelected(selectedIndex, null);
            }
            cancel();
            ClickTracker.trackViewOnClick(v);
        });
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        List<String> itemList = new ArrayList<>();
        // Names are copied in list order so that wheel index i matches list.get(i).
        for (int i = 0; i < list.size(); i++) {
            itemList.add(list.get(i).name);
        }
        binding.wheelView.setItems(itemList, 0);
        // The dialog registers its own listener on the wheel. The caller's listener is never
        // attached to the wheel and fires only on confirm.
        binding.wheelView.setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(int selectedIndex, String item) {
                ContributeCategoryDialog.this.selectedIndex = selectedIndex;
            }
        });
        int leftRadius = context.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(context, binding.llContributeCategory, Color.TRANSPARENT, R.color.primaryBackground, R.color.primaryBackground, leftRadius, 0);
        // Applied after setContentView in onCreate. The width is set to DeviceUtils.getScreenWidth
        // so the bottom sheet spans the whole screen.
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomStyle);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = DeviceUtils.getScreenWidth(context);
        window.setAttributes(params);
    }
}
