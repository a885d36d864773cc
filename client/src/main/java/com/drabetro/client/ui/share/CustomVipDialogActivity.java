/*
 * Shows a centered activity styled as a dialog that covers the whole screen. Its bold title comes
 * from the optional "text" intent extra, and its button closes it. initData reads the extra before
 * afterInitView binds the title. When the extra is missing or empty, the title keeps the text from
 * the layout.
 */
package com.drabetro.client.ui.share;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.databinding.ToastVipViewBinding;
import com.drabetro.client.utils.TypefaceUtils;
import com.drabetro.common.DeviceUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;

public class CustomVipDialogActivity extends BaseMvpActivity<ToastVipViewBinding, ShareContract.ISharePresenter> implements ShareContract.IShareView {
    private String text;


    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            text = getIntent().getStringExtra("text");
        }
    }

    @Override
    protected void initStatusBar() {
        super.initStatusBar();
    }

    @Override
    protected ShareContract.ISharePresenter createPresenter() {
        return new SharePresenter(activity);
    }

    @Override
    protected void afterInitView() {
        super.afterInitView();
        // The window is sized to the full screen width and height and given the dialog_style
        // animations. The edited params only take effect through the setAttributes call at the
        // end.
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = DeviceUtils.getScreenWidth(activity);
        layoutParams.height = DeviceUtils.getScreenHeight(activity);
        window.setWindowAnimations(R.style.dialog_style);
        window.setAttributes(layoutParams);

        TextView titleTV = viewBinding.title;
        titleTV.setTypeface(TypefaceUtils.getBoldTypeface(activity));
        // A null or empty extra leaves the layout's own title text in place.
        if (!TextUtils.isEmpty(text)) {
            titleTV.setText(text);
        }
        // The button only closes the activity, and the click is then reported to the analytics
        // tracker.
        viewBinding.toastVipBtn.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
    }


    @Override
    public void getPosterUrlResult(String url) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public boolean isNetworkConnected() {
        return false;
    }
}
