/*
 * Base class for screens. onCreate inflates the subclass layout, binds ButterKnife views, applies
 * the skin's status bar style and then calls setupLayout. The lifecycle hooks forward to the
 * dialog, analytics, permission, share and IPTV helpers. Callbacks made through createCallback are
 * tracked until they complete, and any still pending are destroyed in onDestroy. stopVideo decides
 * whether onPause releases all JCVideoPlayer videos. checkLogin clears it so that opening the
 * login screen leaves playback alone, and onResume sets it again.
 */
package cn.com.ralvazo.easymakeapp.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.ViewTreeObserver;

import butterknife.ButterKnife;

import cn.com.ralvazo.easymakeapp.analytics.AnalyticsKits;
import cn.com.ralvazo.easymakeapp.callback.UICallback;
import cn.com.ralvazo.easymakeapp.iptv.IptvKits;
import cn.com.ralvazo.easymakeapp.share.ShareKits;
import cn.com.ralvazo.easymakeapp.ui.newlogin.NewLoginActivity;
import cn.com.ralvazo.easymakeapp.utils.LayoutKits;
import cn.com.ralvazo.easymakeapp.utils.SkinCompat;
import cn.com.ralvazo.easymakeapp.view.dialog.DialogKits;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;
import cn.com.ralvazo.widget.tools.PermissionKits;
import cn.com.ralvazo.widget.tools.ViewKits;
import cn.com.ralvazo.widget.vedioview.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Activity基类
 */
public abstract class BaseActivity extends FragmentActivity implements SkinCompat.JYSkinDelegate {


    // 重写finish方法，实现返回时隐藏键盘
    @Override
    public void finish() {
        ViewKits.hideSoftInput(this);
        super.finish();
    }


    private ENCancelable isGrantRequest;
    /**
     * The copy-on-write list lets onComplete remove a callback while releaseCallbacks is
     * iterating, without a ConcurrentModificationException.
     */
    List<UICallback> callbackList = new CopyOnWriteArrayList<>();
    private boolean stopVideo = true;

    private void releaseCallbacks() {
        for (UICallback callback : callbackList) {
            callback.destroy();
        }
        callbackList.clear();
    }

    public boolean checkLogin() {
        if (UserCenter.isRealUser()) {
            return true;
        }

        // Clearing stopVideo keeps the onPause caused by opening the login screen from releasing
        // videos; onResume sets it back to true.
        stopVideo = false;
        // Request code 100; the result comes back through onActivityResult, which also passes it
        // to ShareKits.
        startActivityForResult(new Intent(this, NewLoginActivity.class), 100);

        return false;
    }

    protected abstract int contentLayoutId();

    public <T> Callback<T> createCallback(final Callback<T> callback) {
        final UICallback<T> uiCallback = new UICallback<T>(callback) {
            @Override
            public void onComplete(T result, IError error) {
                // Removes itself before delivering the result, so onDestroy only destroys
                // callbacks that are still outstanding.
                callbackList.remove(this);
                super.onComplete(result, error);
            }
        };

        callbackList.add(uiCallback);

        return uiCallback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareKits.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // If JCVideoPlayer consumes the back press, the activity does not handle it.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        LayoutKits.checkWindowChange(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DialogKits.onCreate(this);
        setMyContentView();
        SkinCompat.initSystemUiVisibility(this, sbIsLight());
        setupLayout(savedInstanceState);
        // Rechecks the window on every global layout pass, as well as on configuration changes.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LayoutKits.checkWindowChange(BaseActivity.this);
            }
        });
    }

    @Override
    protected void onDestroy() {
        DialogKits.destroy(this);
        PermissionKits.destroy(this);
        ShareKits.destroy(this);
        // Runs before super.onDestroy, so pending callbacks are destroyed before the activity
        // finishes its own teardown.
        releaseCallbacks();
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ShareKits.onNewIntent(this, intent);
    }

    @Override
    protected void onPause() {
        AnalyticsKits.onPause(this);
        DialogKits.pause(this);
        if (stopVideo) {
            JCVideoPlayer.releaseAllVideos();
        }
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionKits.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        stopVideo = true;
        DialogKits.resume(this);
        AnalyticsKits.onResume(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        IptvKits.onStart(this);
    }

    @Override
    protected void onStop() {
        IptvKits.onStop();
        super.onStop();
    }

    /**
     * Passed to SkinCompat.initSystemUiVisibility in onCreate; subclasses override it to pass true
     * instead.
     */
    @Override
    public boolean sbIsLight() {
        return false;
    }

    /**
     * Protected so a subclass can replace how its content is set; an override must still call
     * ButterKnife.bind if it relies on bound views.
     */
    protected void setMyContentView() {
        setContentView(contentLayoutId());
        ButterKnife.bind(this);
    }

    public void setStopVideo(boolean stopVideo) {
        this.stopVideo = stopVideo;
    }

    protected abstract void setupLayout(Bundle savedInstanceState);

}
