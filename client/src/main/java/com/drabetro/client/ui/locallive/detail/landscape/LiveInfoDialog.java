/*
 * Shows a news item's title, source, author, publish time and summary in a sheet dialog pinned to
 * the bottom of the screen, with an optional disclaimer row whose click handler the host supplies.
 * It defines IBehaviorChanged, the callback both this dialog and LiveDisclaimerDialog use to
 * report sheet state, slide offset and zoom to the host. The entity goes through the fragment
 * arguments and is read again in onCreate. onViewCreated runs initWindow, which keeps the window
 * layout params, before initView, which binds the text and wires the listeners. Call both setters
 * before the view is created, since initView reads the disclaimer listener only once.
 */
package com.drabetro.client.ui.locallive.detail.landscape;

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
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.databinding.LiveDialogInfoBinding;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.view.moveframe.MoveFrameLayout;
import com.drabetro.common.Common;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.StatusBarHelper;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;

public class LiveInfoDialog extends DialogFragment {

    private Context mContext;
    private LiveDialogInfoBinding binding;
    /**
     * Restored from the arguments in onCreate. initView reads its title, source, author,
     * publishAt, summary and disclaimerEnable.
     */
    private NewsDetailEntity detailEntity;
    /**
     * The window attribute object from initWindow. The zoom handler changes its height and applies
     * it again.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * True means the taller height (screen minus status bar). False means screen minus qb_px_230.
     */
    private boolean isZoomBig = false;
    private IBehaviorChanged mBehaviorChanged;
    /**
     * Attached to the disclaimer row only when disclaimerEnable is true. It is read once in
     * initView, so a later call to the setter does not reach a dialog that is already shown.
     */
    private View.OnClickListener disclaimerOnClick;

    public void setBehaviorChanged(IBehaviorChanged behaviorChanged) {
        this.mBehaviorChanged = behaviorChanged;
    }

    public void setDisclaimerOnClickListener(View.OnClickListener disclaimerOnClick) {
        this.disclaimerOnClick = disclaimerOnClick;
    }

    /**
     * A null bottomSheet in changedState means the dialog itself is reporting opening
     * (STATE_EXPANDED) or closing (STATE_COLLAPSED). The real sheet view comes with states from
     * BottomSheetBehavior. setZoomBig receives the dialog's mflFb frame and whether the taller
     * height is active.
     */
    public interface IBehaviorChanged {
        void changedState(View bottomSheet, int state);

        void changedOffset(View bottomSheet, float slideOffset);

        void setZoomBig(MoveFrameLayout mflFb, boolean isZoomBig);
    }

    /**
     * Used when the framework recreates the fragment. The entity then comes only from the
     * arguments, and both listeners stay null until set again.
     */
    public LiveInfoDialog() {
    }

    /**
     * Puts the entity in the arguments under "detailEntity" so onCreate can read it after
     * recreation. This requires NewsDetailEntity to be Serializable.
     */
    public LiveInfoDialog(Context context, NewsDetailEntity detailEntity) {
        this.detailEntity = detailEntity;
        mContext = context;
        Bundle arguments = new Bundle();
        arguments.putSerializable("detailEntity", detailEntity);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads back the entity with the same key the constructor used.
        detailEntity = (NewsDetailEntity) getArguments().getSerializable("detailEntity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A transparent window background and cleared dimming leave only the inflated layout
        // visible over the content behind.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        binding = LiveDialogInfoBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWindow();
        initView();

        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initWindow() {

        // Back presses and touches outside the window both cancel the dialog.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Height is the screen height minus the qb_px_230 dimension, measured from the host
        // activity, so the fragment must be attached here. For example, 2340px minus 460px gives
        // 1880px.
        layoutParams.height = DeviceUtils.getScreenHeight(getActivity()) - getActivity().getResources().getDimensionPixelSize(R.dimen.qb_px_230);
        window.setWindowAnimations(R.style.dialog_style_anim);//设置窗口弹出动画
        window.setAttributes(layoutParams);
        // The dialog's dismiss listener is replaced here, so it forwards to the fragment's own
        // onDismiss first to keep DialogFragment's dismissal handling, then reports collapse and
        // zoom off to the host.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LiveInfoDialog.this.onDismiss(dialog);
                if (mBehaviorChanged != null) {
                    mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_COLLAPSED);
                    mBehaviorChanged.setZoomBig(binding.mflFb, false);
                }
            }
        });
        // Announces the opening state as soon as the window is configured.
        if (mBehaviorChanged != null) {
            mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void initView() {
        // llInfoDialog must be a child of a CoordinatorLayout with a bottom-sheet behavior, or
        // from throws. A peek height of 0 makes collapsed show nothing, so the callback dismisses
        // on collapsed as well as hidden.
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from(binding.llInfoDialog);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED );
        mBottomSheetBehavior.setPeekHeight(0);

        if (mBehaviorChanged != null) {
            mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_EXPANDED);
            mBehaviorChanged.setZoomBig(binding.mflFb, false);

        }
        // Hidden or collapsed dismisses the dialog and resets zoom before the new state is
        // forwarded. Other states and all slide offsets are only passed to the host.
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior.STATE_COLLAPSED){
                    dismiss();
                    if (mBehaviorChanged != null) {
                        mBehaviorChanged.setZoomBig(binding.mflFb, false);
                    }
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

        ViewUtils.setBackground(getContext(), binding.llDisclaimer,
                0, R.color.color_FAFAFA, R.color.color_FAFAFA, 4);

        // Switches between the two heights, applies the changed params to the window, and tells
        // the host about the new zoom flag with mflFb. The click is then recorded for analytics.
        binding.ivZoom.setOnClickListener(v -> {
            if (isZoomBig) {
                isZoomBig = false;
                binding.ivZoom.setImageResource(R.mipmap.live_dialog_enlarge);
                layoutParams.height = DeviceUtils.getScreenHeight(getActivity()) - getActivity().getResources().getDimensionPixelSize(R.dimen.qb_px_230);
            } else {
                isZoomBig = true;
                binding.ivZoom.setImageResource(R.mipmap.live_dialog_narrow);
                layoutParams.height = DeviceUtils.getScreenHeight(getActivity()) - StatusBarHelper.getStatusBarHeight(getActivity());
            }
            getDialog().getWindow().setAttributes(layoutParams);
            if (mBehaviorChanged != null) {
                mBehaviorChanged.setZoomBig(binding.mflFb, isZoomBig);
            }
            ClickTracker.trackViewOnClick(v);
        });

        binding.tvInfo.setText(getResources().getString(R.string.brief_introduction));
        ViewUtils.setBackground(getContext(), binding.llInfoDialog, 0, R.color.fiveLevelsBackground
                , R.color.fiveLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_6), 0);
        // Dismisses the dialog, reports collapse with zoom off to the host, and records the click.
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
            if (mBehaviorChanged != null) {
                mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_COLLAPSED);
                mBehaviorChanged.setZoomBig(binding.mflFb, false);
            }
            ClickTracker.trackViewOnClick(v);
        });

        // The subtitle joins source, author and the formatted publishAt with two spaces, for
        // example "Source  Author  time".
        binding.title.setTypeface(TypefaceUtils.getMediumTypeface(getContext()));
        binding.title.setText(detailEntity.title);
        binding.subTitle.setText(detailEntity.source + "  " + detailEntity.author + "  " + Common.getTimeFormatText(detailEntity.publishAt, getContext()));
        binding.content.setText(detailEntity.summary);
        // The disclaimer row shows only when disclaimerEnable is true, and uses the host-supplied
        // listener. Otherwise it is GONE and takes no space.
        if (detailEntity != null && true == detailEntity.disclaimerEnable) {
            binding.llDisclaimer.setVisibility(View.VISIBLE);
            binding.llDisclaimer.setOnClickListener(disclaimerOnClick);
        } else {
            binding.llDisclaimer.setVisibility(View.GONE);
        }
    }

    /**
     * Each lifecycle and visibility change is forwarded to FragmentTracker after the superclass
     * call.
     */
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
