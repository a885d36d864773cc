/*
 * Settings screen that shows the cache size, the push switch, the version label and, for real
 * users only, a logout entry, and routes taps to font settings, cache clearing, the licence page
 * and logout. The switch listener, onActivityResult and onResume each keep three things in step:
 * the shared curPushStatus flag, the stored push setting and push registration. Turning push on
 * needs system notifications enabled; if they are off, the user is sent to the app's system
 * settings page and the state is checked again on return. Cache clearing runs in ClearTask off the
 * main thread.
 */
package cn.com.ralvazo.easymakeapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.common.CommonModel;
import cn.com.ralvazo.appmodel.user.UserModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.ui.BaseActivity;
import cn.com.ralvazo.easymakeapp.ui.SimpleWebViewActivity;
import cn.com.ralvazo.easymakeapp.utils.CacheKits;
import cn.com.ralvazo.easymakeapp.utils.SettingKits;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.jinyun.push.PushKits;
import cn.com.ralvazo.widget.EMWidget;
import cn.com.ralvazo.widget.cache.ENDiskCache;
import cn.com.ralvazo.widget.tools.FileUtils;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity {
    private static final int REQUEST_CODE_PUSH = 181;
    @BindView(R.id.tv_logout)
    View mLogoutView;
    @BindView(R.id.cloud_default_switch)
    SwitchCompat mScPush;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    /**
     * Last push state this screen applied; the switch listener compares against it, so setChecked
     * calls from code that match it do nothing.
     */
    boolean curPushStatus;

    @Override
    protected int contentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {
        mLogoutView.setVisibility(UserModel.get().isRealUser() ? View.VISIBLE : View.GONE);
        mTvVersion.setText("3.2.2");
        mTvCache.setText(getCache());

        // The switch is on only when system notifications and the stored push setting are both on,
        // and it is set before the listener is attached, so this first setChecked triggers
        // nothing.
        curPushStatus = getPushStatus();
        mScPush.setChecked(curPushStatus);
        mScPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Ignores changes that match the applied state, e.g. onResume calling
                // setChecked(true) while curPushStatus is already true, so push is not registered
                // or disabled twice.
                if (curPushStatus == isChecked) {
                    return;
                }

                Context mContext = SettingActivity.this;
                if (isChecked) {
                    if (PushKits.isSystemNotificationEnabled(mContext)) {
                        SettingKits.setPush(mContext, true);
                        PushKits.registerPush(mContext);
                        curPushStatus = true;
                    } else {
                        // System notifications are off, so the flag stays false: the cancel
                        // button's setChecked(false) then meets the guard above with false equal
                        // to false and only resets the switch, while the settings button leaves
                        // the switch checked until onActivityResult decides.
                        DialogKits.get(mContext).showConfirmDialog(null, "您尚未开启系统推送通知", "去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goPushSetting();
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mScPush.setChecked(false);
                            }
                        });
                    }
                } else {
                    curPushStatus = false;
                    SettingKits.setPush(EMWidget.context, false);
                    PushKits.disablePush(EMWidget.context);
                }
            }
        });
    }

    /**
     * Opens this app's details page in system settings, where notifications can be turned on;
     * REQUEST_CODE_PUSH lets onActivityResult recognise the return.
     */
    private void goPushSetting() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CODE_PUSH);
    }

    @OnClick(R.id.rl_clear_cache)
    public void clearCache(View view) {
        // The progress dialog shown here is dismissed in ClearTask.onPostExecute; the activity
        // itself is passed as the task's context.
        DialogKits.get(this).showProgressDialog("");
        new ClearTask().execute(this);
    }

    @OnClick(R.id.tv_logout)
    public void logout(View view) {
        // Disabling the entry blocks a second logout while the request runs; it is re-enabled only
        // on failure, while success hides it and closes the screen.
        mLogoutView.setEnabled(false);
        DialogKits.get(SettingActivity.this).showProgressDialog(null);
        UserModel.get().logout(createCallback(new Callback<Void>() {
            @Override
            public void onComplete(Void aVoid, IError error) {
                DialogKits.get(SettingActivity.this).dismissProgress(null);
                if (error == null) {
                    mLogoutView.setVisibility(View.GONE);
                    finish();
                } else {
                    mLogoutView.setEnabled(true);
                    DialogKits.get(SettingActivity.this).showToast("退出登录失败");
                }
            }
        }));
    }

    @OnClick(R.id.rl_set_font)
    public void setFont(View view) {
        startActivity(new Intent(this, SettingFontActivity.class));
    }

    @OnClick(R.id.tv_xieyi)
    public void xieyi(View view) {
        String licenceURL = CommonModel.get().getLicenceURL();
        SimpleWebViewActivity.startMe(this, getString(R.string.secret_protocol_name), CommonModel.get().getLicenceURL());
        Log.d("天山隐私协议", "xieyi: " + licenceURL);
    }

    /**
     * Adds the sizes of the CacheKits directory and the internal cache directory, plus the
     * external cache directory when storage is mounted, and formats the total through
     * CacheKits.getFormatSize.
     */
    public String getCache() {
        long cacheSize = FileUtils.getFileSize(CacheKits.getCacheDir(this)) + FileUtils.getFileSize(getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheSize = cacheSize + FileUtils.getFileSize(EMWidget.context.getExternalCacheDir());
        }
        return CacheKits.getFormatSize((double) cacheSize);
    }

    /**
     * Deletes the image loader cache, the disk cache, the internal cache directory and, if
     * mounted, the external cache directory on a background thread, then updates the screen on the
     * UI thread.
     */
    class ClearTask extends AsyncTask<Context, Void, Void> {

        @Override
        protected Void doInBackground(Context... contexts) {
            Context context = contexts[0];
            // 清除ImageLoader图片缓存
            ImageLoadKits.cleanCache(context);
            // 清除磁盘缓存
            ENDiskCache.clearCache(CacheKits.getCacheDir(context));
            // 清除应用内部缓存目录
            FileUtils.deleteFile(context.getCacheDir());
            // 如果有SD卡，则连SD卡一起操作
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FileUtils.deleteFile(context.getExternalCacheDir());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            DialogKits.get(SettingActivity.this).dismissProgress();
            DialogKits.get(SettingActivity.this).showToast("成功清除缓存");
            // Shows a formatted zero rather than measuring the directories again with getCache.
            mTvCache.setText(CacheKits.getFormatSize(0));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the current system notification state decides the outcome; resultCode is not
        // consulted. If notifications are still off, setChecked(false) matches curPushStatus
        // false, so the listener returns at once.
        if (REQUEST_CODE_PUSH == requestCode) {
            if (PushKits.isSystemNotificationEnabled(this)) {
                SettingKits.setPush(this, true);
                PushKits.registerPush(this);
                curPushStatus = true;
            } else {
                mScPush.setChecked(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Handles notifications being turned off in system settings while push was on: the flag is
        // cleared first so the following setChecked(false) is stopped by the listener guard, and
        // the stored setting and registration are switched off here instead.
        if (curPushStatus && !PushKits.isSystemNotificationEnabled(this)) {
            curPushStatus = false;
            mScPush.setChecked(false);
            SettingKits.setPush(this, false);
            PushKits.disablePush(this);
        }
        // Resyncs the switch with the combined state; the listener acts only if this differs from
        // curPushStatus.
        mScPush.setChecked(getPushStatus());
    }

    boolean getPushStatus() {
        // True only if both checks pass; for example, system notifications on but the stored push
        // setting off gives false.
        return PushKits.isSystemNotificationEnabled(EMWidget.context) && SettingKits.openPush(this);
    }
}
