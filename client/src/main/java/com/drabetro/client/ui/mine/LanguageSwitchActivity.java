/*
 * Lets the user choose between the "zh-Hans", "en" and "ug" language codes and restarts the app
 * flow to apply the choice. On opening, the row for the current language is marked. A click saves
 * the code, sets a flag in shared preferences and posts a ChangeMenuEvent. It then closes the
 * tracked activities, starts SplashActivity and reruns font and network setup.
 */
package com.drabetro.client.ui.mine;

import android.content.Intent;
import android.view.View;

import com.drabetro.client.CloudBlobApplication;
import com.drabetro.client.R;
import com.drabetro.client.base.BaseActivity;
import com.drabetro.client.databinding.ActivityLanguageSwitchBinding;
import com.drabetro.client.event.ChangeMenuEvent;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;

import org.greenrobot.eventbus.EventBus;

public class LanguageSwitchActivity extends BaseActivity<ActivityLanguageSwitchBinding> implements View.OnClickListener {

    /**
     * Defaults to "zh-Hans" and changes only when one of the three rows is clicked, just before
     * changeLanguage reads it.
     */
    private String language = "zh-Hans";

    @Override
    protected void initData() {

    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.select_language);
        viewBinding.languageZh.setOnClickListener(this);
        viewBinding.languageEn.setOnClickListener(this);
        viewBinding.languageUg.setOnClickListener(this);
        switch (LanguageUtils.getLanguage(this)) {
            case "ug":
                viewBinding.languageUgMark.setVisibility(View.VISIBLE);
                viewBinding.languageZhMark.setVisibility(View.GONE);
                break;
            case "en":
                viewBinding.languageEnMark.setVisibility(View.VISIBLE);
                viewBinding.languageUgMark.setVisibility(View.GONE);
                viewBinding.languageZhMark.setVisibility(View.GONE);
                break;
            // Any stored value other than "ug" or "en" lands here, so the Chinese row is marked by
            // default.
            default:
                viewBinding.languageZhMark.setVisibility(View.VISIBLE);
                viewBinding.languageUgMark.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.languageZh:
                language = "zh-Hans";
                changeLanguage();
                break;
            case R.id.languageEn:
                language = "en";
                changeLanguage();
                break;
            case R.id.languageUg:
                language = "ug";
                changeLanguage();
                break;
            default:
                break;
        }
        ClickTracker.trackViewOnClick(view);
    }

    private void changeLanguage() {
        LanguageUtils.saveLanguage(this, language);
        // Saved before any activity is finished, so the flag is already in place when
        // SplashActivity starts.
        SharedPreferencesHelper.getInstance(activity).saveKey("isFromLanguageSwitch", true);
        EventBus.getDefault().post(new ChangeMenuEvent(0, true));
        finish();
        // This screen is finished first, then every activity on the managed stack, so the
        // restarted SplashActivity is not stacked above the old screens.
        ActivityStackManager.getInstance().finishAllActivity();
        // 要保证 SplashActivity 是重新启动的
        Intent intent = new Intent(this, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Both initialisers run after saveLanguage, so anything they read from the stored language
        // sees the new code.
        CloudBlobApplication.initFontFamily();
        CloudBlobApplication.initNetwork(getApplicationContext());
    }
}
