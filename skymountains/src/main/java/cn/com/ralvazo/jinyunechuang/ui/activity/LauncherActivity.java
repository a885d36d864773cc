/*
 * Splash screen that opens HomeActivity only after two phases finish, the launcher/ad phase and
 * the user phase, each tracked as a bit in mLauncherFLag and cleared through entherHome. The user
 * phase refreshes the stored user or auto-registers; every failure path still clears its bit. The
 * launcher phase shows the current splash item either 1 s after start or as soon as the splash
 * response arrives. It then runs a skip countdown or goes home when there is no item. If a
 * HomeActivity is already running, the screen just finishes.
 */
package cn.com.ralvazo.jinyunechuang.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.ralvazo.jinyunechuang.R;
import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.SplashManager;
import cn.com.ralvazo.jinyunechuang.model.data.LauncherItem;
import cn.com.ralvazo.jinyunechuang.model.data.root.BootSplashBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.AutoRegisterBean;
import cn.com.ralvazo.jinyunechuang.model.data.user.UserInfo;
import cn.com.ralvazo.jinyunechuang.model.request.AppRequest;
import cn.com.ralvazo.jinyunechuang.model.request.cms.BootSplashRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.GetUserDetailRefreshTokenRequest;
import cn.com.ralvazo.jinyunechuang.model.request.user.UserAutoRegisterRequest;
import cn.com.ralvazo.jinyunechuang.tools.AccountMananger;
import cn.com.ralvazo.jinyunechuang.tools.DeviceUtils;
import cn.com.ralvazo.jinyunechuang.tools.DownloadUtils;
import cn.com.ralvazo.jinyunechuang.ui.activity.news.NormalNewsActivity;

import com.squareup.picasso.Picasso;

import java.io.File;

public class LauncherActivity extends BaseActivity implements DownloadUtils.OnDownloadListener {


    /**
     * Bit cleared when the splash/ad phase ends: the countdown runs out, the user taps skip or the
     * ad, or there is no item.
     */
    static final int MASK_READY_LAUNCHER = 1;
    /**
     * Bit cleared when the user phase ends, whether it succeeded or failed.
     */
    static final int MASK_READY_USER = 2;
    // home is entered once both the launcher and the user are ready
    private int mLauncherFLag = MASK_READY_LAUNCHER | MASK_READY_USER;

    private TextView mTvJump;
    private ImageView mIvAd;
    private String mBtnText;
    /**
     * Deadline on the SystemClock.uptimeMillis clock at which the countdown goes home.
     */
    private long mCloseTime;
    private LauncherItem launcherItem;
    /**
     * Set when home is entered, so a countdown tick that is already queued does nothing.
     */
    private boolean mIsClose;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void setupLayout(Bundle savedInstanceState) {


        if (HomeActivity.homeActivity != null && !HomeActivity.homeActivity.isFinishing()) {
            finish();
        } else {

            mTvJump = (TextView) findViewById(R.id.tv_jump);
            mIvAd = (ImageView) findViewById(R.id.iv_ad);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);


            requestSplash();
            autoLoginRequest();
            ImageView launcher = (ImageView) findViewById(R.id.iv_logo);
            launcher.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
            // The logo is stretched to screen width and keeps the drawable's aspect ratio: a
            // 720x360 drawable on a 1080 px screen gets a height of 540.
            launcher.getLayoutParams().height = launcher.getLayoutParams().width * launcher.getDrawable().getIntrinsicHeight() / launcher.getDrawable().getIntrinsicWidth();

        }
    }

    @Override
    protected void onDestroy() {
        // Tells SplashManager the launcher is going away.
        SplashManager.getInstance().launcherDestory();
        super.onDestroy();
    }

    void requestSplash() {
        BootSplashRequest request = new BootSplashRequest();

        request.requset(SplashManager.class, this);

        // Fallback: the launcher shows after 1 s even if the splash response is slow.
        // onBootSplashRequest cancels this if the response comes first.
        mMyHandler.postDelayed(mShowLauncher, 1000);

    }
    Runnable mShowLauncher = new Runnable() {
        @Override
        public void run() {
            showLauncher();
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (R.id.fralay_jump == id) {
            entherHome(MASK_READY_LAUNCHER);
        } else if (R.id.iv_ad == id) {
            clickAd();
        }

    }

    private void clickAd(){
        // Ad taps count only once the user bit is cleared. The launcher bit is then cleared, so
        // HomeActivity starts and this screen finishes, and the target activity opens on top of
        // it. Types other than "news", "jcAcount" and "url" do nothing.
        if ((mLauncherFLag & MASK_READY_USER) != MASK_READY_USER) {
            if(TextUtils.equals("news", launcherItem.getType())){
                entherHome(MASK_READY_LAUNCHER);
                NormalNewsActivity.startMe(this, null, launcherItem.getValue());
            }else if(TextUtils.equals("jcAcount", launcherItem.getType())){
                entherHome(MASK_READY_LAUNCHER);
                JcAccountActivity.startMe(this, launcherItem.getValue());
            }else if(TextUtils.equals("url", launcherItem.getType())){
                entherHome(MASK_READY_LAUNCHER);
                NormalWebActivity.startMe(this,"",launcherItem.getValue());
            }
        }
    }

    /**
     * Countdown that reposts itself each second until the deadline passes, then goes home.
     * Seconds are truncated, so 2500 ms left shows 2. It stops once mIsClose is set.
     */
    Runnable mJumpRunnable = new Runnable() {
        @Override
        public void run() {
            if (!mIsClose) {
                // Example: with 2500 ms left, the text shows mBtnText followed by 2, and the tick
                // repeats a second later.
                long d = mCloseTime - SystemClock.uptimeMillis();
                if (d <= 0)
                    entherHome(MASK_READY_LAUNCHER);
                else {
                    mTvJump.setText(mBtnText + (d / 1000));
                    mMyHandler.postDelayed(this, 1000);
                }
            }
        }
    };

    void showLauncher() {
        launcherItem = SplashManager.getInstance().getCurAndDownImage(this);
        // With no splash item, home is entered after one more second, or later if the user phase
        // has not finished.
        if (launcherItem == null) {
            mMyHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    entherHome(MASK_READY_LAUNCHER);
                }
            }, 1000);

        } else {
            mBtnText = launcherItem.getCloseText();
            mTvJump.setVisibility(View.VISIBLE);
            if (launcherItem.getCloseTime() > 0) {
                mTvJump.setText(mBtnText + launcherItem.getCloseTime());
                // The deadline is set inside a view post, so the countdown starts after the view
                // is laid out: a close time of 3 ends 3000 ms later.
                mTvJump.post(new Runnable() {
                    @Override
                    public void run() {
                        mCloseTime = SystemClock.uptimeMillis() + (launcherItem.getCloseTime() * 1000);
                        mMyHandler.post(mJumpRunnable);

                    }
                });
            } else {
                // With a close time of 0 or less there is no countdown, and the launcher bit
                // clears only on a tap on skip or on the ad.
                mTvJump.setText(mBtnText);
            }
            findViewById(R.id.fralay_jump).setOnClickListener(this);
            mIvAd.setOnClickListener(this);

        }

    }

    private void entherHome(int mask) {
        // Clears the given bit; home opens only when both bits are clear, whichever phase finishes
        // last.
        mLauncherFLag &= ~mask;
        if (mLauncherFLag <= 0) {
            mIsClose = true;
            mMyHandler.removeCallbacks(mJumpRunnable);
            startActivity(new Intent(this, HomeActivity.class));
            finish();
        }
    }


    private void autoLoginRequest() {
        // With no stored user the device auto-registers; otherwise the stored user's details and
        // token are refreshed.
        if(AccountMananger.getInstance().getRegistUser() == null){
            UserAutoRegisterRequest registerRequest = new UserAutoRegisterRequest();
            request(registerRequest);
        }else {
            GetUserDetailRefreshTokenRequest request = new GetUserDetailRefreshTokenRequest();
            request(request);
        }
    }

    public void onGetUserDetailRefreshTokenRequest(AutoRegisterBean bean){
        // Code 1 ends the user phase. Any other code falls back to a fresh auto-registration.
        if(bean.getCode() == 1){
            entherHome(MASK_READY_USER);
        }else {
            UserAutoRegisterRequest registerRequest = new UserAutoRegisterRequest();
            request(registerRequest);
        }
    }

    public void onUserAutoRegisterRequest(UserInfo bean) {
        entherHome(MASK_READY_USER);
    }


    public void onBootSplashRequest(BootSplashBean bean) {
        // The launcher shows here only if no item is shown yet and the launcher phase is still
        // pending; the delayed fallback is removed so it cannot run a second time.
        if (launcherItem == null && (mLauncherFLag & MASK_READY_LAUNCHER) == MASK_READY_LAUNCHER) {
            mMyHandler.removeCallbacks(mShowLauncher);
            showLauncher();
        }

    }

    @Override
    public void onError(int errorCode, String message, AppRequest request) {
        super.onError(errorCode, message, request);

        if(request instanceof UserAutoRegisterRequest){
            // A failed registration clears the device id, and startup still goes on to home.
            DeviceUtils.clearDeviceId(this);
            entherHome(MASK_READY_USER);
        }else if(request instanceof GetUserDetailRefreshTokenRequest){
            // Any refresh error other than -65535 clears the stored user and restarts the login
            // choice; -65535 ends the user phase instead.
            if(-65535 != errorCode){
                AccountMananger.getInstance().clearUserInfo();
                autoLoginRequest();
            }else {
                entherHome(MASK_READY_USER);
            }
        }
    }

    @Override
    public void onProgress(int p) {

    }

    @Override
    public void onDownloadDone(File file) {
        // A splash image that finishes downloading while this screen is open replaces the ad
        // view's picture.
        Picasso.with(this).load(file).into(mIvAd);
    }

    @Override
    public void onDownloadError() {

    }
}
