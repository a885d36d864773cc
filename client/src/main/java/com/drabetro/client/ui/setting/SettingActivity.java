/*
 * Runs the settings screen: account actions (change password, log out, cancel account), pages for
 * the agreement, privacy policy and third-party sharing list, language, network playback, font and
 * permission pages, and a push notification switch. Click listeners are wired once in
 * afterInitView. Each onResume re-reads the system notification permission and the stored login
 * state, so the switch and the account rows follow changes made on other screens or in system
 * settings. Server actions go through the presenter, which reports back through sendSMSCode and
 * loginOut. The switch tint is kept in the shared thumbColor and trackColor fields, which both the
 * switch listener and checkPush write.
 */
package com.drabetro.client.ui.setting;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.drabetro.client.R;
import com.drabetro.client.base.BaseMvpActivity;
import com.drabetro.client.config.APPConfig;
import com.drabetro.client.config.AppData;
import com.drabetro.client.data.DetailRequest;
import com.drabetro.client.data.LoginRequest;
import com.drabetro.client.data.model.UserInfo;
import com.drabetro.client.databinding.ActivitySettingBinding;
import com.drabetro.client.event.LoginEvent;
import com.drabetro.client.getui.GTPushConfig;
import com.drabetro.client.ui.dialog.CommonDialog;
import com.drabetro.client.ui.login.RetrievePasswordActivity;
import com.drabetro.client.ui.mine.CancelAccountNoticeActivity;
import com.drabetro.client.ui.mine.FontSettingActivity;
import com.drabetro.client.ui.mine.LanguageSwitchActivity;
import com.drabetro.client.ui.mine.NetPlaySettingActivity;
import com.drabetro.client.ui.mine.PrivacyActivity;
import com.drabetro.client.utils.AccountUtils;
import com.drabetro.client.utils.AnimationUtil;
import com.drabetro.client.utils.CustomToastUtils;
import com.drabetro.client.utils.DialogUtils;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.NotificationUtils;
import com.drabetro.common.SharedPreferencesHelper;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.igexin.sdk.PushManager;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.calbedor.ta.TAController;
import com.calbedor.ta.entity.TRSExtrasBuilder;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class SettingActivity extends BaseMvpActivity<ActivitySettingBinding, SettingPresent>
        implements SettingContract.SettingView {
    /**
     * Set only by checkPush from the system notification permission; it is not changed when the
     * switch is toggled.
     */
    private boolean isPushEnable;
    private Dialog loadDialog;
    /**
     * Reloaded from stored account data by updateUI on every resume and set to null on logout; the
     * password flow reads the phone number from it.
     */
    private UserInfo userInfo;
    /**
     * Colors last applied to the switch thumb and track. They are overwritten before each use, so
     * they hold no state between calls.
     */
    int thumbColor;
    int trackColor;

    @Override
    protected void initData() {
        super.initData();
        // The progress dialog is built once here; showLoading and hideLoading do nothing while it
        // is still null.
        loadDialog = DialogUtils.getInstance(activity).createProgressDialog("");
    }

    @Override
    protected SettingPresent createPresenter() {
        return new SettingPresent(activity);
    }

    /**
     * Asks for confirmation before texting a code to the stored number, shown masked in the dialog
     * title. On confirm the presenter sends the code with type 6, and its result arrives in
     * sendSMSCode.
     */
    private void modifyPassword() {
        if (userInfo == null) {
            return;
        }
        CommonDialog dlg = new CommonDialog(activity);
        dlg.setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setTitle(String.format(getString(R.string.send_code), LanguageUtils.getEncryptedPhoneNum(activity, userInfo.tel)))
                .setCommonDialogClickListener(() -> {
                    mPresenter.sendSMSCode(6, userInfo.tel);
                }).show();
    }

    @Override
    protected void afterInitView() {
        viewBinding.titleView.setTitle(R.string.more_setting);
        // One Intent is reused by every navigation listener below; each listener sets its own
        // target class and the extras its page reads before launching.
        final Intent intent = new Intent();
        //修改密码
        viewBinding.rlModifyPassword.setOnClickListener(v -> {
            // updateUI already hides this row when logged out, so this branch only records the
            // click when no account data has loaded.
            if (userInfo == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            modifyPassword();
            ClickTracker.trackViewOnClick(v);
        });
        //用户协议
        viewBinding.rlUserAgreement.setOnClickListener(v -> {
            intent.setClass(activity, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getAgreementUrl(activity));
            intent.putExtra("title", getString(R.string.agreement_label));
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });

        //隐私政策
        viewBinding.rlPrivacyPolicy.setOnClickListener(v -> {
            intent.setClass(activity, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getPrivacyUrl(activity));
            intent.putExtra("title", getString(R.string.privacy_label));
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.rlThirdInformation.setOnClickListener(v -> {
            intent.setClass(activity, PrivacyActivity.class);
            intent.putExtra("linkUrl", APPConfig.getThirdPartyInformationSharingListUrl(activity));
            intent.putExtra("title", getString(R.string.third_party_information_sharing_list));
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });

        viewBinding.rlLanguageSetting.setOnClickListener(v -> {
            intent.setClass(activity, LanguageSwitchActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.rlNetPlaySetting.setOnClickListener(v -> {
            intent.setClass(activity, NetPlaySettingActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });
        viewBinding.rlFontSetting.setOnClickListener(v -> {
            intent.setClass(activity, FontSettingActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });
        //注销登录
        viewBinding.tvLoginOut.setTextColor(Color.parseColor(AppData.getThemeColor(activity)));
        viewBinding.tvLoginOut.setOnClickListener(v -> {
            loginOutTips();
            ClickTracker.trackViewOnClick(v);
        });

        //账号注销
        viewBinding.llCancellation.setOnClickListener(v -> {
            intent.setClass(activity, CancelAccountNoticeActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });

        //应用权限设置
        viewBinding.rlPermissionSetting.setOnClickListener(v -> {
            intent.setClass(activity, PermissionSettingActivity.class);
            AnimationUtil.setActivityAnimation(activity, intent, 0);
            ClickTracker.trackViewOnClick(v);
        });

        //通知开关
        viewBinding.pushSwitchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Checked uses the theme color and unchecked uses the neutral background color; the
            // MULTIPLY filter tints the existing thumb and track drawables rather than replacing
            // them.
            if (isChecked) {
                thumbColor = Color.parseColor(AppData.getThemeColor(activity));
                trackColor = Color.parseColor(AppData.getThemeColor(activity));
            } else {
                thumbColor = ContextCompat.getColor(activity, R.color.sixLevelsBackground);
                trackColor = ContextCompat.getColor(activity, R.color.sixLevelsBackground);
            }
            // The drawable getters are guarded here, so a missing drawable only logs; checkPush
            // makes the same calls without this guard.
            try {
                viewBinding.pushSwitchView.getThumbDrawable().setColorFilter(new PorterDuffColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY));
                viewBinding.pushSwitchView.getTrackDrawable().setColorFilter(new PorterDuffColorFilter(trackColor, PorterDuff.Mode.MULTIPLY));
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            // Only a change made by the user's touch opens the system notification settings
            if (!buttonView.isPressed()) {
                ClickTracker.trackViewOnClick(buttonView);
                return;
            }
            // The switch never turns push on or off by itself. It opens the system notification
            // page, and when the user returns, onResume runs checkPush, which sets the switch from
            // the real permission.
            NotificationUtils.jumpNotificationSettings(activity);
            ClickTracker.trackViewOnClick(buttonView);
        });

        checkPush();
    }

    /**
     * Makes the Getui push state and the switch match the system permission. When notifications
     * are allowed it calls pushClick with no callback and turns push on; otherwise it turns push
     * off.
     */
    private void checkPush() {
        isPushEnable = NotificationUtils.areNotificationsEnabled(activity);
        if (isPushEnable) {
            DetailRequest.getInstance(activity).pushClick(null);
            thumbColor = Color.parseColor(AppData.getThemeColor(activity));
            trackColor = Color.parseColor(AppData.getThemeColor(activity));
            PushManager.getInstance().turnOnPush(this);
        } else {
            thumbColor = ContextCompat.getColor(activity, R.color.sixLevelsBackground);
            trackColor = ContextCompat.getColor(activity, R.color.sixLevelsBackground);
            PushManager.getInstance().turnOffPush(this);
        }
        viewBinding.pushSwitchView.getThumbDrawable().setColorFilter(new PorterDuffColorFilter(thumbColor, PorterDuff.Mode.MULTIPLY));
        viewBinding.pushSwitchView.getTrackDrawable().setColorFilter(new PorterDuffColorFilter(trackColor, PorterDuff.Mode.MULTIPLY));
        // If this changes the checked state, it fires the listener above. That call is not a
        // touch, so it only recolors and tracks the click without opening system settings.
        viewBinding.pushSwitchView.setChecked(isPushEnable);
    }

    /**
     * The presenter logs out only after the user confirms, and its result comes back through
     * loginOut(boolean, String).
     */
    private void loginOutTips() {
        CommonDialog dlg = new CommonDialog(activity);
        dlg.setTitle(getString(R.string.login_out))
                .setLeftText(getString(R.string.cancel))
                .setRightText(getString(R.string.confirm))
                .setCommonDialogClickListener(() -> mPresenter.loginOut()).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The permission check runs before the account refresh, so both the switch and the account
        // rows reflect changes made while the screen was hidden.
        checkPush();
        updateUI();
        // Starts page timing under the class simple name; onPause ends it under the same name.
        TAController.getRecorder().onPageStart(this.getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page-end record carries fixed labels built by the extras builder; se_name is added
        // to the built map afterward.
        Map<String, Object> map = new TRSExtrasBuilder().pageType("更多设置")
                .eventName("打开更多设置").objectName("更多设置").build();
        map.put("se_name", "打开更多设置");
        TAController.getRecorder().onPageEnd(this.getClass().getSimpleName(), map);
    }


    /**
     * On every call, userInfo is read from storage again. When logged in it shows the phone number
     * and the account rows, including logout and cancellation; otherwise all of them are hidden.
     */
    private void updateUI() {
        userInfo = AccountUtils.getUserInfo(activity);
        if (AccountUtils.isLogin(activity)) {
            viewBinding.tvMobileNum.setText(userInfo.tel);
            viewBinding.rlModifyPassword.setVisibility(View.VISIBLE);
            viewBinding.rlBindMobile.setVisibility(View.VISIBLE);
            viewBinding.tvLoginOut.setVisibility(View.VISIBLE);
            viewBinding.llCancellation.setVisibility(View.VISIBLE);
            viewBinding.tvPrivacyPolicyGap.setVisibility(View.VISIBLE);
        } else {
            viewBinding.rlModifyPassword.setVisibility(View.GONE);
            viewBinding.rlBindMobile.setVisibility(View.GONE);
            viewBinding.tvLoginOut.setVisibility(View.GONE);
            viewBinding.llCancellation.setVisibility(View.GONE);
            viewBinding.tvPrivacyPolicyGap.setVisibility(View.GONE);
        }
    }

    @Override
    public void sendSMSCode(boolean success, String message) {
        // On success it opens the password page in modify mode and passes the phone number; when
        // userInfo is null, those extras are left out. On failure the presenter's message is shown
        // as a toast.
        if (success) {
            Intent intent = new Intent();
            intent.setClass(activity, RetrievePasswordActivity.class);
            if (userInfo != null) {
                intent.putExtra("isModify", true);
                intent.putExtra("phoneNum", userInfo.tel);
            }
            AnimationUtil.setActivityAnimation(activity, intent, 0);
        } else {
            CustomToastUtils.show(activity, message);
        }
    }

    /**
     * The local logout steps below run the same way whatever success and message report.
     */
    @Override
    public void loginOut(boolean success, String message) {
        //解除个推别名
        GTPushConfig.deleteGTPushAlias(this, AccountUtils.getJPushId(this));
        AccountUtils.clearUserInfo(activity);
        // This preference key is overwritten with an empty string rather than removed.
        SharedPreferencesHelper.getInstance(activity).saveKey("xjzww_user_info", "");
        CloudBlobRequest.getInstance().setToken(null);
        // Sets the cloud token to null, then starts an anonymous login with no callback, so this
        // screen does not wait for it.
        LoginRequest.getInstance(activity).anonymousLogin(null);
        userInfo = null;
        updateUI();
        // Posts LoginEvent(false) through EventBus so other subscribed screens can react to the
        // logout; this screen then closes.
        EventBus.getDefault().post(new LoginEvent(false));
        finish();
    }

    @Override
    public void showLoading() {
        if (loadDialog != null) {
            loadDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadDialog != null) {
            loadDialog.cancel();
        }
    }

    @Override
    public boolean isNetworkConnected() {
        // Reports a connection without checking the network.
        return true;
    }
}
