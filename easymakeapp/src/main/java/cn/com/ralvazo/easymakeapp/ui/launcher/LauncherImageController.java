/*
 * Drives the splash screen and decides when to move on to MainActivity. onCreate binds views,
 * shows any cached launcher item at once and requests fresh items. It also posts a one-second
 * fallback that enters home when no item is shown. A shown item cancels that fallback and waits
 * for a countdown, the skip label or a tap on the image. The isResume and enterRun flags delay
 * entering home until the activity is resumed. enterHome keeps retrying every 100 ms until
 * MainTabsModel reports it is initialised.
 */
package cn.com.ralvazo.easymakeapp.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.ralvazo.appmodel.common.bean.UILauncherItem;
import cn.com.ralvazo.appmodel.maintab.MainTabsModel;
import cn.com.ralvazo.easymakeapp.R;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.model.LauncherImageKits;
import cn.com.ralvazo.easymakeapp.ui.MainActivity;
import cn.com.ralvazo.easymakeapp.utils.imageloader.ImageLoadKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.news.News;
import cn.com.ralvazo.ec3model.news.bean.EC3News;
import cn.com.ralvazo.widget.tools.CanPauseCountDownTimer;

import java.io.File;

public class LauncherImageController implements ActivityController {

    @BindView(R.id.top_splash)
    View splashView;

    @BindView(R.id.image_view_splash)
    ImageView mIvSplash;

    @BindView(R.id.loading_timetask)
    TextView mTvJump;


    long time;
    Activity activity;
    boolean wasEnterHome;
    boolean isResume;
    /**
     * While the activity is paused, it only sets enterRun, and onResume performs the deferred
     * enterHome.
     */
    private Runnable mEnterHomeRunnable = new Runnable() {
        @Override
        public void run() {
            if (isResume) {
                enterHome();
            } else
                enterRun = true;
        }
    };
    boolean enterRun;
    Handler mHandler = new Handler();
    UICallback<UILauncherItem> cacheCallback;
    UICallback<UILauncherItem> callback;
    EnterCountDownTimer countDownTimer;

    public LauncherImageController(Activity activity) {
        this.activity = activity;
    }

    @OnClick(R.id.loading_timetask)
    public void clickJump(View view) {

        enterHome();
    }

    /**
     * A null activity means onDestroy has run, so nothing starts. The init check comes before the
     * wasEnterHome check, so a retry is not blocked by the flag. Only the first call that passes
     * init starts MainActivity.
     */
    void enterHome() {
        if (activity == null) return;
        else if (!MainTabsModel.get().isInited()) {
            mHandler.postDelayed(mEnterHomeRunnable, 100);
            return;
        }
        if (wasEnterHome) return;
        wasEnterHome = true;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (activity == null) return;
        // The layout must be set before ButterKnife.bind, which looks the bound views up in the
        // activity.
        activity.setContentView(R.layout.activity_launcher);

        ButterKnife.bind(this, activity);

        // If no item is shown within 1000 ms, this fallback enters home. showLauncherItem removes
        // it.
        mHandler.postDelayed(mEnterHomeRunnable, 1000);

        cacheCallback = new UICallback<>(new Callback<UILauncherItem>() {
            @Override
            public void onComplete(UILauncherItem uiLauncherItem, IError error) {
                showLauncherItem(uiLauncherItem);
            }
        });
        // Its results are ignored; only cacheCallback updates the screen.
        callback = new UICallback<>(new Callback<UILauncherItem>() {
            @Override
            public void onComplete(UILauncherItem uiLauncherItem, IError error) {

            }
        });

        // Shows the cached item straight away. The cache callback may later call showLauncherItem
        // again.
        showLauncherItem(LauncherImageKits.loadCache());

        LauncherImageKits.loadLauncherImages(cacheCallback, callback);
    }

    @Override
    public void onDestroy() {
        // Clearing activity makes any pending runnable, timer finish or callback return without
        // acting.
        activity = null;
        if (countDownTimer != null)
            countDownTimer.cancel();
        cacheCallback.destroy();
        callback.destroy();
    }

    @Override
    public void onPause() {
        isResume = false;
        if (countDownTimer != null)
            countDownTimer.pause();
    }

    @Override
    public void onResume() {
        isResume = true;
        if (enterRun) enterHome();
        if (countDownTimer != null)
            countDownTimer.resume();
    }

    /**
     * A null item, or one with isShow false, only reveals the splash view and leaves the fallback
     * running.
     */
    void showLauncherItem(final UILauncherItem item) {
        if (activity == null) return;
        splashView.setVisibility(View.VISIBLE);
        if (item != null && item.isShow()) {
            mHandler.removeCallbacks(mEnterHomeRunnable);
            mTvJump.setVisibility(View.VISIBLE);
            // The item's image URL is loaded as a local File path.
            ImageLoadKits.loadImage(activity, new File(item.getImageUrl()), mIvSplash, 0, false);
            // With a positive closeTimer, a countdown enters home when it ends. Otherwise the
            // label shows the button text and no automatic exit remains, so only a tap moves on.
            if (item.getCloseTimer() > 0) {
                mTvJump.setText(String.format("跳过%d", item.getCloseTimer()));
                // A second call, for example from the cache callback, replaces the running timer
                // instead of stacking a second one.
                if (countDownTimer != null)
                    countDownTimer.cancel();
                countDownTimer = new EnterCountDownTimer(item.getCloseTimer());
                countDownTimer.start();
                // Started and then paused at once if the screen is not resumed. onResume continues
                // it.
                if (!isResume)
                    countDownTimer.pause();
            } else {
                mTvJump.setText(item.getButtonText());
            }
            mIvSplash.setOnClickListener(new View.OnClickListener() {// 打开启动页详情
                @Override
                public void onClick(View v) {
                    News info = item.getLauncherNews();
                    // Without attached news, tapping the image does nothing.
                    if (info == null) return;
                    MainActivity.setStartNews(new EC3News(info));
                    enterHome();
                }
            });
        }
    }

    /**
     * Counts down closeTimer seconds in 500 ms ticks, updating the skip label and entering home at
     * the end.
     */
    class EnterCountDownTimer extends CanPauseCountDownTimer {

        public EnterCountDownTimer(long closeTimerSeconds) {
            super(closeTimerSeconds * 1000, 500);
        }

        @Override
        public void onFinish() {
            enterHome();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds the remaining time up. For example, 4600 ms gives (4600+1000)/1000 = 5, and
            // 3999 ms gives 4.
            mTvJump.setText(String.format("跳过%d", (millisUntilFinished + 1000) / 1000));
        }
    }
}
