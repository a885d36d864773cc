/*
 * Shows the menu entry's name in a header and hosts a ChatInteractionFragment for the same entry.
 * The constructor stores the entry in the arguments under "menuEntity", and onCreate reads the
 * context and entry back from there. onCreateView makes the window transparent and undimmed.
 * onViewCreated pins the window to the bottom at a reduced height, reports STATE_EXPANDED and adds
 * the chat page. A dismiss reports STATE_COLLAPSED.
 */
package com.drabetro.client.ui.locallive.detail.portrait;

import android.content.Context;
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
import com.drabetro.client.ui.locallive.detail.landscape.ChatInteractionFragment;
import com.drabetro.client.ui.locallive.detail.landscape.LiveInfoDialog;
import com.drabetro.common.DeviceUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * Bottom dialog with the live room's messages (a ChatInteractionFragment of the entry's live). It
 * reports its open and closed states to an optional IBehaviorChanged listener.
 */
public class LiveRoomDialog extends DialogFragment {
    private Context context;
    private MenuEntity menuEntity;
    private LiveDialogRelatedContentBinding binding;
    private LiveInfoDialog.IBehaviorChanged mBehaviorChanged;

    /**
     * Android re-creates a DialogFragment through its no-argument constructor, so after
     * re-creation the fields start null and onCreate fills them from the arguments.
     */
    public LiveRoomDialog() {
    }

    public LiveRoomDialog(Context context, MenuEntity entity) {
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
        // The fields are read again here so both construction paths end with the same state: the
        // context from the attached fragment and the entry from the arguments.
        context = getContext();
        menuEntity = (MenuEntity) getArguments().getSerializable("menuEntity");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The transparent window background lets the layout's own background show, and clearing
        // FLAG_DIM_BEHIND leaves the screen behind the dialog undimmed.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        binding = LiveDialogRelatedContentBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is the screen height minus the qb_px_230 dimension. For example, on a
        // 2000-pixel screen where the dimension resolves to 500 pixels, the dialog is 1500 pixels
        // tall.
        layoutParams.height = DeviceUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.qb_px_230);
        window.setAttributes(layoutParams);
        // Setting this listener replaces the one DialogFragment puts on its dialog. Calling
        // onDismiss keeps the fragment's own dismiss handling before the listener hears
        // STATE_COLLAPSED.
        getDialog().setOnDismissListener(dialog -> {
            onDismiss(dialog);
            changedState(BottomSheetBehavior.STATE_COLLAPSED);
        });
        changedState(BottomSheetBehavior.STATE_EXPANDED);

        binding.tvInfo.setText(menuEntity.name);
        binding.ivZoom.setVisibility(View.GONE);
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
            ClickTracker.trackViewOnClick(v);
        });
        ChatInteractionFragment fragment = new ChatInteractionFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("menuEntity", menuEntity);
        fragment.setArguments(bundle);
        // A plain commit is used here, unlike the commitAllowingStateLoss calls elsewhere, so it
        // throws if the fragment state was already saved.
        getChildFragmentManager().beginTransaction().replace(binding.frameLayout.getId(), fragment).commit();
    }

    /**
     * Does nothing without a listener. The first argument of the listener's changedState is always
     * null from this dialog.
     */
    private void changedState(int state) {
        if (mBehaviorChanged != null) {
            mBehaviorChanged.changedState(null, state);
        }
    }
}
