/*
 * Shows the settings screen: app version, current cache size with a clear action, entry points to
 * feedback and text size pages, and a push-notification switch. The two static helpers turn any
 * ImageView into an on/off switch backed by the "sp_setting" preferences file. The switch's
 * current state lives in the view's tag, keyed by the view's own id, so each click reads the tag,
 * flips it, swaps the icon and writes the preference. The push switch also stops or resumes JPush
 * delivery; the other switch only stores its value.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;
import cn.com.ralvazo.jinyunechuang.tools.DataCleanManager;
import cn.com.ralvazo.jinyunechuang.tools.SPUtils;
import cn.com.ralvazo.jinyunechuang.widget.JinYunActionBar;
import cn.jpush.android.api.JPushInterface;

public class UserSettingActivity extends BaseActivity {
    private TextView mTvCache;
    private ImageView mIvPushSwitch;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup comes after super.onCreate, which has to have inflated the layout already;
        // otherwise findViewById returns null and initSettingPush fails on the null view.
        ImageView imgSwitchBtn = (ImageView) findViewById(R.id.iv_allow_push);
        initSettingPush(this, imgSwitchBtn);
    }

    public static void startActivity(Context activity) {
        Intent mIntent = new Intent();
        mIntent.setClass(activity, UserSettingActivity.class);
        activity.startActivity(mIntent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        JinYunActionBar jinYunActionBar = (JinYunActionBar) findViewById(R.id.ab_user_setting);
        jinYunActionBar.initBackActoinBar("设置");
        findViewById(R.id.rl_feed_back).setOnClickListener(this);
        findViewById(R.id.rl_set_text_size).setOnClickListener(this);
        findViewById(R.id.rl_clear_cache).setOnClickListener(this);
        mTvCache = (TextView) findViewById(R.id.tv_user_setting_cache);
        TextView tvVersionCode = (TextView) findViewById(R.id.tv_version_number);
        tvVersionCode.setText(CommonUtils.getAppVersionName(this));
        // Any exception from measuring the cache is printed, and the cache text is then left
        // without a size.
        try {
            mTvCache.setText(getString(R.string.text_cache, DataCleanManager.getCacheSize(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.rl_feed_back:
                UserFeedBackActivity.startMe(this);
                break;
            case R.id.rl_set_text_size:
                SettingTextSizeActivity.startActivity(this);
                break;
            case R.id.rl_clear_cache:
                clearCache();
                break;
        }
    }

    /**
     * 清除缓存
     */
    public void clearCache() {
        DataCleanManager.cleanInternalCache(this);
        DataCleanManager.cleanExternalCache(this);
        // The label is set to a fixed zero size instead of being measured again after cleaning.
        mTvCache.setText(getString(R.string.text_cache, "0.0KB"));
    }

    public static final String SP_SETTING = "sp_setting";
    public static final String SP_KEY_PUSH = "push";
    public static final String SP_KEY_WIFI_LOAD_IMG = "ap_wifi_load_img";

    public static void initSettingPush(final Context context, final ImageView imgBtn) {
        // Push defaults to on when the preference has never been written.
        boolean isPushOn = SPUtils.getBoolean(context, SP_SETTING, SP_KEY_PUSH, true);
        imgBtn.setImageResource(isPushOn ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        // setTag with a key needs an application resource id, so the switch view must have an id
        // declared in resources.
        imgBtn.setTag(imgBtn.getId(), isPushOn);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: if the tag holds true, the icon becomes off, the tag and preference
                // become false, and stopPush is called; the next click reverses each step and
                // calls resumePush.
                boolean isOn = (boolean) imgBtn.getTag(imgBtn.getId());
                imgBtn.setImageResource(isOn ? R.drawable.icon_switch_off : R.drawable.icon_switch_on);
                imgBtn.setTag(imgBtn.getId(), !isOn);
                SPUtils.putBoolean(context, SP_SETTING, SP_KEY_PUSH, !isOn);
                if (isOn) {
                    JPushInterface.stopPush(context);
                } else {
                    JPushInterface.resumePush(context);
                }
            }
        });
    }

    public static void initSettingWiFiLoadImg(final Context context, final ImageView imgBtn) {
        // This switch defaults to off, unlike push, and its click changes only the icon, tag and
        // preference.
        boolean isPushOn = SPUtils.getBoolean(context, SP_SETTING, SP_KEY_WIFI_LOAD_IMG, false);
        imgBtn.setImageResource(isPushOn ? R.drawable.icon_switch_on : R.drawable.icon_switch_off);
        imgBtn.setTag(imgBtn.getId(), isPushOn);
        imgBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isOn = (boolean) imgBtn.getTag(imgBtn.getId());
                imgBtn.setImageResource(isOn ? R.drawable.icon_switch_off : R.drawable.icon_switch_on);
                imgBtn.setTag(imgBtn.getId(), !isOn);
                SPUtils.putBoolean(context, SP_SETTING, SP_KEY_WIFI_LOAD_IMG, !isOn);
            }
        });
    }
}
