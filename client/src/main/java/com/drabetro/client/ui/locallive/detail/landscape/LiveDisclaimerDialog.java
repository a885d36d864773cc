/*
 * Shows a news item's disclaimer HTML in a full-width sheet dialog pinned to the bottom of the
 * screen, with two heights the user can switch between. The entity travels through the fragment
 * arguments so onCreate can read it back. onViewCreated then runs initWindow, which sizes the
 * window and keeps its layout params, before initView, whose zoom button reuses those params. The
 * close button, the dialog's dismiss listener and the sheet reaching hidden or collapsed each tell
 * the LiveInfoDialog.IBehaviorChanged host that zoom is off and the sheet is collapsed or hidden.
 * Opening reports STATE_EXPANDED to the host.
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
import androidx.fragment.app.DialogFragment;

import com.drabetro.client.R;
import com.drabetro.client.data.model.NewsDetailEntity;
import com.drabetro.client.databinding.LiveDialogDisclaimerBinding;
import com.drabetro.client.manager.WebViewJsManager;
import com.drabetro.client.utils.ViewUtils;
import com.drabetro.client.utils.WebViewSettings;
import com.drabetro.common.DeviceUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.StatusBarHelper;
import com.drabetro.common.StringUtils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.quick.qt.analytics.autotrack.FragmentTracker;

public class LiveDisclaimerDialog extends DialogFragment {

    /**
     * Overwritten in onCreate with getContext(), so after recreation it still holds the attached
     * context used for sizing and for the web view.
     */
    private Context context;
    private LiveDialogDisclaimerBinding binding;
    /**
     * Read back from the arguments in onCreate. initView dereferences it to load the disclaimer,
     * so it has to be present by then.
     */
    private NewsDetailEntity detailEntity;
    /**
     * The window's own attribute object, captured in initWindow. The zoom button edits its height
     * and applies it again, so initWindow must run before any zoom click.
     */
    private WindowManager.LayoutParams layoutParams;
    /**
     * False selects the shorter height (screen minus qb_px_230) and true the taller one (screen
     * minus status bar). The zoom icon is swapped to match.
     */
    private boolean isZoomBig = false;
    /**
     * This host callback is not stored in the arguments, so after recreation it is null until set
     * again, and every use is null-checked. Set it before the view is created, or the opening
     * notifications are missed.
     */
    private LiveInfoDialog.IBehaviorChanged mBehaviorChanged;

    /**
     * The framework calls this no-argument constructor when it recreates the fragment. State then
     * comes only from the arguments.
     */
    public LiveDisclaimerDialog() {
    }

    /**
     * Stores the entity under "detailEntity", the key onCreate reads, which requires
     * NewsDetailEntity to be Serializable.
     */
    public LiveDisclaimerDialog(Context context, NewsDetailEntity detailEntity) {
        this.context = context;
        this.detailEntity = detailEntity;
        Bundle arguments = new Bundle();
        arguments.putSerializable("detailEntity", detailEntity);
        setArguments(arguments);
    }

    public LiveInfoDialog.IBehaviorChanged getBehaviorChanged() {
        return mBehaviorChanged;
    }

    public void setBehaviorChanged(LiveInfoDialog.IBehaviorChanged behaviorChanged) {
        this.mBehaviorChanged = behaviorChanged;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
        detailEntity = (NewsDetailEntity) getArguments().getSerializable("detailEntity");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a fully transparent background and no dimming, only the inflated layout draws and
        // the screen behind is not darkened.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        binding = LiveDialogDisclaimerBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initWindow();
        initView();

        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initWindow() {
        // A back press or a touch outside the window both cancel the dialog.
        setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The default height is the screen height minus the qb_px_230 dimension. For example, a
        // 2340px screen and a 460px dimension give a 1880px window.
        layoutParams.height = DeviceUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.qb_px_230);
        window.setWindowAnimations(R.style.dialog_style_anim);//设置窗口弹出动画
        window.setAttributes(layoutParams);
        // Replacing the dialog's dismiss listener would bypass DialogFragment's own onDismiss
        // handling, so the listener forwards to it first and then tells the host the sheet is
        // collapsed with zoom off.
        getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                LiveDisclaimerDialog.this.onDismiss(dialog);
                if (mBehaviorChanged != null) {
                    mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_COLLAPSED);
                    mBehaviorChanged.setZoomBig(binding.mflFb, false);
                }
            }
        });
        if (mBehaviorChanged != null) {
            mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_EXPANDED);
        }

    }

    private void initView() {
        // BottomSheetBehavior.from throws unless llInfoDialog sits in a CoordinatorLayout with a
        // bottom-sheet behavior set in the layout.
        BottomSheetBehavior mBottomSheetBehavior = BottomSheetBehavior.from(binding.llInfoDialog);
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED );
        // With a peek height of 0 the collapsed state shows nothing, which is why the callback
        // below treats collapsed like hidden and dismisses.
        mBottomSheetBehavior.setPeekHeight(0);
        if (mBehaviorChanged != null) {
            mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_EXPANDED);
            mBehaviorChanged.setZoomBig(binding.mflFb, false);

        }

        // For hidden or collapsed, the dialog is dismissed and the host is told zoom is off before
        // it gets the new state. Every other state, such as dragging or settling, is only
        // forwarded.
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
                // Passes the slide offset to the host unchanged.
                if (mBehaviorChanged != null) {
                    mBehaviorChanged.changedOffset(bottomSheet, slideOffset);
                }
            }
        });

        // Toggles between the two heights. The same layoutParams object is changed and must go
        // through setAttributes again for the window to resize. Afterwards the host gets mflFb
        // with the new flag, and the click is recorded for analytics.
        binding.ivZoom.setOnClickListener(v -> {
            if (isZoomBig) {
                isZoomBig = false;
                binding.ivZoom.setImageResource(R.mipmap.live_dialog_enlarge);
                layoutParams.height = DeviceUtils.getScreenHeight(context) - context.getResources().getDimensionPixelSize(R.dimen.qb_px_230);
            } else {
                isZoomBig = true;
                binding.ivZoom.setImageResource(R.mipmap.live_dialog_narrow);
                layoutParams.height = DeviceUtils.getScreenHeight(context) - StatusBarHelper.getStatusBarHeight(context);
            }
            getDialog().getWindow().setAttributes(layoutParams);
            if (mBehaviorChanged != null) {
                mBehaviorChanged.setZoomBig(binding.mflFb, isZoomBig);
            }
            ClickTracker.trackViewOnClick(v);
        });

        binding.tvInfo.setText(getString(R.string.disclaimers));

        ViewUtils.setBackground(context, binding.llInfoDialog, 0, R.color.fiveLevelsBackground
                , R.color.fiveLevelsBackground, getResources().getDimensionPixelSize(R.dimen.qb_px_6), 0);
        // Dismisses the dialog, tells the host the sheet is collapsed with zoom reset, then
        // records the click.
        binding.ivClose.setOnClickListener(v -> {
            dismiss();
            if (mBehaviorChanged != null) {
                mBehaviorChanged.changedState(null, BottomSheetBehavior.STATE_COLLAPSED);
                mBehaviorChanged.setZoomBig(binding.mflFb, false);
            }
            ClickTracker.trackViewOnClick(v);
        });

        // jsManager is exposed to page scripts under the name MediaClient. The shared web view
        // settings are applied before any content loads.
        WebViewJsManager jsManager = new WebViewJsManager(context, binding.customWebView);
        WebViewSettings.setWebViewSetting(binding.customWebView);
        binding.customWebView.addJavascriptInterface(jsManager, "MediaClient");

        // Nothing loads when the disclaimer is empty. Otherwise every $FONT_SIZE placeholder is
        // replaced with the current font category, and the text is loaded as UTF-8 HTML with a
        // null base URL and about:blank as the history URL.
        if (!StringUtils.isEmpty(detailEntity.disclaimer)) {
            binding.customWebView.loadDataWithBaseURL(null,
                    detailEntity.disclaimer.replace("$FONT_SIZE", FontUtils.getFontCategory(context)),
                    "text/html", "UTF-8", "about:blank");
        }

    }

    /**
     * Lifecycle and visibility changes are passed on to FragmentTracker after the superclass call,
     * so page analytics follow the dialog.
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

    /**
     * Reports the visibility hint to the tracker as well, after the superclass has recorded it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
