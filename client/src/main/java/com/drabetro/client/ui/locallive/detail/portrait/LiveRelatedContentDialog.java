/*
 * Shows a bottom-anchored dialog that hosts a RelatedContentFragment for one menu entry, under a
 * header with the entry name, a close button and a zoom button that switches between two window
 * heights. The entry is passed to the constructor, kept in the fragment arguments and restored in
 * onCreate. onViewCreated first sizes the window in initWindow, then initView attaches the bottom
 * sheet callback and embeds the child fragment. An optional IBehaviorChanged listener hears of
 * expansion at setup, every bottom sheet state change and slide offset, and collapse on dismiss,
 * while lifecycle and clicks go to the analytics trackers.
 */
package com.drabetro.client.ui.locallive.detail.portrait;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.drabetro.client.R;
import com.drabetro.client.data.model.MenuEntity;
import com.drabetro.client.databinding.LiveDialogRelatedContentBinding;
import com.drabetro.client.ui.locallive.detail.landscape.LiveInfoDialog;
import com.drabetro.client.ui.locallive.detail.landscape.RelatedContentFragment;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StatusBarHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;

public class LiveRelatedContentDialog extends DialogFragment {
    private MenuEntity menuEntity;
    private LiveDialogRelatedContentBinding binding;
    private Context context;
    /**
     * False selects screen height minus qb_px_230. True selects screen height minus the status
     * bar. The zoom button is the only place it changes.
     */
    private boolean isZoomBig = false;
    /**
     * These attributes are taken from the window in initWindow and later resized and applied again
     * by the zoom click, which depends on initWindow having run.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * The listener may be absent, and each call to it is null-checked.
     */
    private LiveInfoDialog.IBehaviorChanged mBehaviorChanged;

    /**
     * This no-argument form is what the framework calls when it recreates the fragment, so the
     * fields are filled only later, in onCreate.
     */
    public LiveRelatedContentDialog() {
    }

    /**
     * The entity is kept in the fragment arguments too, so a dialog made again by the framework
     * (e.g. after a process restore) has it. It must be non-null, since initView reads its name
     * and id.
     */
    public LiveRelatedContentDialog(Context context, MenuEntity entity) {
        this.context = context;
        this.menuEntity = entity;
        Bundle arguments = new Bundle();
        arguments.putSerializable("menuEntity", entity);
        setArguments(arguments);
    }

    public void setBehaviorChanged(LiveInfoDialog.IBehaviorChanged behaviorChanged) {
        this.mBehaviorChanged = behaviorChanged;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Because a recreated dialog skips the two-argument constructor, context and entity are
        // read again here. This relies on the "menuEntity" argument being present.
        context = getContext();
        menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The window is made transparent and undimmed, so only the sheet's own background shows
        // over what lies behind.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        binding = LiveDialogRelatedContentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The window is set up before the view because the zoom listener depends on the captured
        // layoutParams.
        initWindow();
        initView();
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initWindow() {
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // For instance, 2000 px of screen minus a dimension of 400 px yields a 1600 px window.
        layoutParams.height = DeviceUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.qb_px_230);
        window.setWindowAnimations(R.style.dialog_style_anim);
        window.setAttributes(layoutParams);

        // This listener takes the place of the fragment's own, so it calls the fragment's
        // onDismiss before reporting collapse.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LiveRelatedContentDialog.this.onDismiss(dialog);
                if (mBehaviorChanged != null) {
                    mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_COLLAPSED);
                }
            }
        });


        if (mBehaviorChanged != null) {
            mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void initView() {
        BottomSheetBehavior behavior = BottomSheetBehavior.from(binding.llInfoDialog);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        // With no peek height, collapsing leaves nothing visible, which is why collapse dismisses
        // below.
        behavior.setPeekHeight(0);
        if (mBehaviorChanged != null) {
            mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_EXPANDED);
        }
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging the sheet into the collapsed or hidden state dismisses the dialog
                // before the state is passed on.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED || newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss();
                }
                if (mBehaviorChanged != null) {
                    mBehaviorChanged.changedState(bottomSheet, newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                if (mBehaviorChanged != null) {
                    mBehaviorChanged.changedOffset(bottomSheet, slideOffset);
                }
            }
        });

        // The click alternates between the two heights and changes the icon to match the next
        // action.
        binding.ivZoom.setOnClickListener(v -> {
            if (isZoomBig) {
                isZoomBig = false;
                binding.ivZoom.setImageResource(R.mipmap.live_dialog_enlarge);
                layoutParams.height = DeviceUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.qb_px_230);
            } else {
                isZoomBig = true;
                binding.ivZoom.setImageResource(R.mipmap.live_dialog_narrow);
                // A 2000 px screen with an 80 px status bar gives 1920 px.
                layoutParams.height = DeviceUtils.getScreenHeight(context) - StatusBarHelper.getStatusBarHeight(context);
            }
            // The modified attributes take effect only once they are set on the window again.
            getDialog().getWindow().setAttributes(layoutParams);
            ClickTracker.trackViewOnClick(v);
        });
        binding.tvInfo.setText(menuEntity.name);
        ViewUtils.setBackground(context, binding.llInfoDialog,
                0,
                R.color.fiveLevelsBackground,
                R.color.fiveLevelsBackground,
                getResources().getDimensionPixelSize(R.dimen.qb_px_6),
                0);

        // Closing dismisses the dialog and then tells the listener the sheet collapsed.
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
            if (mBehaviorChanged != null) {
                mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_COLLAPSED);
            }
            ClickTracker.trackViewOnClick(v);
        });
        // The child gets the whole entry and its id as postId.
        RelatedContentFragment fragment = new RelatedContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuEntity", menuEntity);
        bundle.putString("postId", menuEntity.id);
        fragment.setArguments(bundle);
        // replace means a repeated view setup swaps in a new child rather than adding another.
        getChildFragmentManager().beginTransaction().replace(binding.frameLayout.getId(), fragment).commit();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);

    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);

    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }
}
