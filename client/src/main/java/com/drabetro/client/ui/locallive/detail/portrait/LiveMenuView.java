/*
 * Shows a panel, hidden until show is called, that lists a live item's menu entries in a
 * five-column grid and opens the matching dialog when one is tapped. initView turns the detail
 * entity's column list into MenuEntity objects, drops chat-interaction entries and hands the rest
 * to the adapter. show and dismiss change visibility and play enter and exit animations. Tapping a
 * related-report or related-content, room or external-link entry opens LiveRelatedContentDialog,
 * LiveRoomDialog or LiveLinkDialog on the given FragmentManager, passes on the behaviour listener
 * and hides the panel.
 */
package com.drabetro.client.ui.locallive.detail.portrait;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.databinding.ActivityLiveMenuDialogBinding;
import com.drabetro.client.ui.locallive.detail.landscape.LiveInfoDialog;
import com.drabetro.client.utils.ViewUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

import java.util.ArrayList;
import java.util.List;

public class LiveMenuView extends FrameLayout {
    private Activity mContext;
    private ActivityLiveMenuDialogBinding binding;
    private List<MenuEntity> tabList = new ArrayList<>();
    private LiveMenuAdapter liveMenuAdapter;

    public LiveMenuView(@NonNull Context context, FragmentManager fragmentManager,
                        LiveInfoDialog.IBehaviorChanged behaviorChanged, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ActivityLiveMenuDialogBinding.inflate(LayoutInflater.from(context));
        // The cast requires the supplied context to be an Activity.
        mContext = (Activity) context;
        addView(binding.getRoot());
        // The panel starts GONE and only appears through show().
        setVisibility(GONE);
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.qb_px_4);
        ViewUtils.setBackground(mContext, binding.llShare, 0, R.color.fiveLevelsBackground, R.color.fiveLevelsBackground, radius, radius, 0, 0, 0);

        binding.llShareRoot.setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
        binding.recyclerView.setOnClickListener(v -> ClickTracker.trackViewOnClick(v));
        // Five columns means, for example, seven entries fill one row of five and a second row of
        // two.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));

        liveMenuAdapter = new LiveMenuAdapter(R.layout.share_item);
        liveMenuAdapter.setOnItemClickListener((adapter, view, position) -> {
            MenuEntity menuEntity = liveMenuAdapter.getItem(position);
            // The type must be non-null for this string switch. A type that matches no case leaves
            // the panel open and opens nothing.
            switch (menuEntity.type) {
                case "live_related_reports":
                case "live_related_content":
                    LiveRelatedContentDialog relatedContentDialog = new LiveRelatedContentDialog(mContext, menuEntity);
                    relatedContentDialog.show(fragmentManager, "");
                    // show only schedules the fragment transaction, so the listener set just
                    // afterwards is normally in place before the dialog builds its view and reads
                    // it.
                    relatedContentDialog.setBehaviorChanged(behaviorChanged);
                    dismiss();
                    break;
                case "live_room":
                    LiveRoomDialog liveRoomDialog = new LiveRoomDialog(mContext, menuEntity);
                    liveRoomDialog.show(fragmentManager, "");
                    liveRoomDialog.setBehaviorChanged(behaviorChanged);
                    dismiss();
                    break;
                case "live_external_links":
                    LiveLinkDialog liveLinkDialog = new LiveLinkDialog(mContext, menuEntity);
                    liveLinkDialog.show(fragmentManager, "");
                    liveLinkDialog.setBehaviorChanged(behaviorChanged);
                    dismiss();
                    break;

            }
        });
        binding.tvCancel.setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
        binding.recyclerView.setAdapter(liveMenuAdapter);
    }

    public void show() {
        setVisibility(VISIBLE);
        binding.llShare.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.option_entry_from_bottom_speed));
    }

    public void dismiss() {
        // All the animation callbacks are empty. Visibility is switched to GONE right after the
        // animation starts, not at its end.
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.dialog_fast_exit);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        startAnimation(animation);
        setVisibility(GONE);
    }

    /**
     * Entries are appended to tabList, which is never cleared here, so each call adds to those
     * from earlier calls. A null or empty column list leaves the adapter with the current
     * contents.
     */
    public void initView(NewsDetailEntity entity) {
        if (entity.columnList != null && entity.columnList.size() > 0) {
            for (int i = 0; i < entity.columnList.size(); i++) {
                MenuEntity menuEntity = new MenuEntity();
                menuEntity.id = entity.columnList.get(i).groupId;
                menuEntity.name = entity.columnList.get(i).name;
                menuEntity.type = entity.columnList.get(i).menuType;
                menuEntity.link = entity.columnList.get(i).linkUrl;
                menuEntity.liveId = entity.liveId;
                // Chat-interaction columns are left out of the grid. Every other column, including
                // unknown types, is listed.
                if (!"live_chat_interactions".equals(menuEntity.type))
                    tabList.add(menuEntity);
            }
        }
        liveMenuAdapter.setList(tabList);
    }
}
