/*
 * Sets status bar and window flags by API level to support light and dark screens.
 * initSystemUiVisibility acts on an activity's decor view. createDialogWindowLP builds full-screen
 * window parameters that take no focus or touches. Each method lets content lay out under the
 * status bar from API 21. Dark status bar icons are requested only from API 23 on, and only when
 * the screen reports a light background.
 */
package cn.com.ralvazo.jinyunechuang.app;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

/**
 * 提供 Android 界面日、夜模式的帮助类，适配各Android 版本以及自动切换界面的'日夜模式'
 */
public class SkinCompat {


    /**
     * 设置状态栏图标为深色或浅色
     * <p/>
     * 参数列表：activity：Activity 界面; sbIsLight : 背景是否为浅色
     * 版本适配：21 及以上布局延伸到状态栏下，23 及以上浅色背景时状态栏图标显示深色
     */
    public static void initSystemUiVisibility(Activity activity, boolean sbIsLight) {
        int currentapiVersion = android.os.Build.VERSION.SDK_INT;
        // Dark icons need API 23 and a light background; any other case on API 21 or later gets
        // layout-under-status-bar alone. Below 21 nothing changes.
        if (Build.VERSION.SDK_INT >= 23 && sbIsLight) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (currentapiVersion >= 21) {
            // 21 以下 不用处理
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Dialog界面模式生成
     * 统一Activity 与 Dialog模式的窗口设置
     *
     * @param mActivity
     */
    public static WindowManager.LayoutParams createDialogWindowLP(Activity mActivity) {
        //创建WindowManager的布局类的对象
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        //设置布局的类型
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        //设置flag
        params.flags = WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        //设置图片的格式
        params.format = PixelFormat.RGBA_8888;
        int apiVersion = Build.VERSION.SDK_INT;
        if (apiVersion >= 21) {
            // From API 21 the content extends under the status bar and the window draws its own
            // system bar backgrounds.
            params.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            params.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            if (apiVersion >= 23) {
                //根据当前的页面是否为日间模式设置状态文字的样式
                if (mActivity instanceof JYSkinDelegate) {
                    JYSkinDelegate jyDelegate = (JYSkinDelegate) mActivity;
                    boolean sbIsLight = jyDelegate.sbIsLight();
                    if (sbIsLight) {
                        params.systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                }
            } else {
                // On API 21 and 22 the light status bar flag is unavailable, so the status bar is
                // made translucent instead. For example, API 22 gives fullscreen layout plus
                // translucent status, and API 23 with a light activity gives fullscreen layout
                // plus dark icons.
                params.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        }
        return params;
    }
}
