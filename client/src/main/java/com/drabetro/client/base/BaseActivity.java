/*
 * Base screen for activities that show a ViewBinding layout, locking the font scale and applying
 * status bar, task description and optional grayscale styling. onCreate fixes the order: restart
 * check, status bar, reflective binding inflation and setContentView, then the subclass hooks
 * initData and afterInitView, then grayscale and font scale. Font scale is forced in three places
 * (getResources, attachBaseContext and onCreate) so resources resolved at any point use the value
 * from FontUtils. onResume and onPause report page start and end under the class's simple name,
 * and the task description is re-applied on create, new intent and resume.
 */
package com.drabetro.client.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.drabetro.client.R;
import com.drabetro.client.config.AppData;
import com.drabetro.client.event.FloatXfFunctionEvent;
import com.drabetro.client.manager.ActivityStackManager;
import com.drabetro.client.ui.start.SplashActivity;
import com.drabetro.client.utils.LanguageUtils;
import com.drabetro.common.FontUtils;
import com.drabetro.common.LogUtil;
import com.drabetro.common.NightModeUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.umeng.analytics.MobclickAgent;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected Activity activity;
    /**
     * Only used as a log tag.
     */
    private static String TAG ="BaseActivity";
    public VB viewBinding;
    /**
     * 禁用字体跟随系统微调
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Updates only when the current scale differs from the stored one, so repeated
        // getResources calls skip updateConfiguration once the value matches.
        if (resources != null && resources.getConfiguration().fontScale != FontUtils.getFontSize(activity)) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = FontUtils.getFontSize(activity); // 设置应用字体缩放比例
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    protected void changeFontSize() {
        Configuration configuration = getResources().getConfiguration();
        configuration.fontScale = FontUtils.getFontSize(activity); // 设置应用字体缩放比例
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Runs before inflation so a killed process hands control to SplashActivity; the rest of
        // onCreate still runs after finish().
        validateAppStatus();
        initStatusBar();
        initBinding();
        // Subclass hooks run after setContentView, so viewBinding is set when they run, unless
        // reflective inflation failed.
        initData();
        afterInitView();
        // Runs after the subclass hooks, so the filter covers whatever they added to the window.
        setBlackMode();
        LogUtil.d("=======>", getClass().getName());
        changeFontSize();
        setTaskDescriptionCompat();
    }
    ///////////////////////////////////////////////////////////////////////////
    // 设置最近任务列表中显示的应用名称和图标
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setTaskDescriptionCompat();
    }

    private void setTaskDescriptionCompat() {
        // API 33+ passes the icon as a resource id; API 21 to 32 must decode it into a bitmap;
        // below 21 nothing is set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.setTaskDescription(new ActivityManager.TaskDescription.Builder()
                    .setLabel("石榴云")
                    .setIcon(R.mipmap.ic_launcher)
                    .build());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.setTaskDescription(new ActivityManager.TaskDescription("石榴云",
                    BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher)));
        }
    }

    private void setBlackMode() {
        // Grayscale is applied only when the black theme is on and none of the list, unspecific or
        // origin variants is active; any of those leaves colors unchanged.
        if (!AppData.getInstance().isBlackTheme(activity)) {
            return;
        }
        if (AppData.getInstance().isBlackThemeList(activity) ) {
            return;
        }
        if (AppData.getInstance().isBlackThemeUnspecific(activity) ) {
            return;
        }
        if (AppData.getInstance().isBlackThemeOrigin(activity) ) {
            return;
        }
        Paint paint = new Paint();
        ColorMatrix colorMatrix = new ColorMatrix();
        // Saturation 0 maps every pixel to its luminance, so red and blue both render as gray; the
        // hardware layer paint applies this to the whole decor view.
        colorMatrix.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    //验证App的状态,如果发现被杀或者拉起,直接重启Splash
    protected void validateAppStatus() {
        // An app status of -1 from ActivityStackManager is treated as the process having been
        // killed and restored.
        boolean killed = ActivityStackManager.getInstance().getAppStatus() == -1;
        if (killed) {
            restartApp();
        }
    }

    private void restartApp() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    protected void initStatusBar() {
        boolean dark = NightModeUtil.isDark(activity);
        // Only the status bar font differs: light font on a dark theme, dark font otherwise.
        if (dark) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(false)
                    .fullScreen(true)
                    .navigationBarAlpha(1.0f)
                    .navigationBarEnable(false)
                    .init();
        }else {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .fullScreen(true)
                    .navigationBarAlpha(1.0f)
                    .navigationBarEnable(false)
                    .init();
        }
    }

    private void initBinding() {
        // Requires the subclass to name its binding type directly, e.g. extends
        // BaseActivity<ActivityMainBinding>; the cast sits outside the try, so a class without
        // that type argument throws here.
        Class cls = (Class<VB>) ((ParameterizedType)getClass().getGenericSuperclass())
                .getActualTypeArguments()[0];
        try {
            Method method = cls.getDeclaredMethod("inflate", LayoutInflater.class);
            // The generated static inflate(LayoutInflater) is called with a null receiver; on any
            // reflection failure the exception is only printed, leaving viewBinding null and no
            // content view.
            viewBinding = (VB) method.invoke(null,getLayoutInflater());
            viewBinding.getRoot().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    EventBus.getDefault().post(new FloatXfFunctionEvent(3));
                    // Returning false leaves the touch unconsumed, so the click listener below
                    // still fires.
                    return false;
                }
            });
            viewBinding.getRoot().setOnClickListener(view -> { // 添加点击悬浮事件
                EventBus.getDefault().post(new FloatXfFunctionEvent(3));
                ClickTracker.trackViewOnClick(view);
            });
            setContentView(viewBinding.getRoot());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 灰色模式
     */
    private void setGreyModel(){
        Paint paint = new Paint();
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        getWindow().getDecorView().setLayerType(View.LAYER_TYPE_HARDWARE, paint);
    }

    protected abstract void initData();

    protected abstract void afterInitView();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each subclass reports its own class name as the page name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
        setTaskDescriptionCompat(); // 点击打开应用时改变App标题
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Language settings are applied to the incoming context before ViewPump wraps it, so
        // inflated views go through ViewPump's interceptors.
        LanguageUtils.attachBaseContext(newBase);
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        // Runs after super so getResources reads the attached context.
        changeFontSize();
    }

}
