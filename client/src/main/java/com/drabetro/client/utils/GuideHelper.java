/*
 * Shows a full-screen guide dialog over the news detail page, at most once while the stored flag
 * "DETAIL_NEWS__GUIDE_SHOW" stays set. It returns early for a null context or a finishing
 * Activity. The flag is written before the dialog is built, so a failed show still counts as
 * shown.
 */
package com.drabetro.client.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseDialog;
import com.drabetro.client.config.AppData;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 *
 * 页面引导帮助类
 *
 */
public class GuideHelper {

    /**
     * 新闻详情页面引导
     */
    public static void showDetailNewsGuideDialog(final Context context) {
        if (context == null) {
            return;
        }
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        if (SharedPreferencesHelper.getInstance(context).getKeyBooleanValue
                ("DETAIL_NEWS__GUIDE_SHOW", false)) {
            return;
        }
        // Saved before show(), so if showing throws below, the guide is not offered again on the
        // next call.
        SharedPreferencesHelper.getInstance(context).saveKey
                ("DETAIL_NEWS__GUIDE_SHOW", true);

        final Dialog dialog = new BaseDialog(context, R.style.dialog_style);
        View view = LayoutInflater.from(context).inflate(R.layout.detail_news_guide,
                null);
        dialog.setContentView(view);
        // Back and outside taps cannot close it; the only exit is the themed "next" button.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        final View guide_voice_layout = view.findViewById(R.id.guide_voice_layout);
        TextView guideNext = (TextView) view.findViewById(R.id.guide_next);
        guideNext.setTextColor(Color.parseColor(AppData.getThemeColor(context)));
        // Hides the voice hint layout, closes the dialog and reports the click to the analytics
        // tracker.
        guideNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guide_voice_layout.setVisibility(View.GONE);
                dialog.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Stretches the dialog window to fill the screen in both directions.
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT; // 高度
        dialogWindow.setAttributes(lp);
        if (dialog.isShowing()) {
            return;
        }
        // Any exception from show() is swallowed, so the caller gets no signal.
        try {
            dialog.show();
        } catch (Exception e) {

        }

    }


}
