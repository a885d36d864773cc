/*
 * Builds window parameters and system UI flags so overlays and activities draw under the status
 * bar with a fitting icon colour. createDialogWindowLP makes a full-screen application window that
 * takes neither touches nor focus. Activities that implement JYSkinDelegate can ask for dark
 * status-bar icons on API 23 and later.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.WindowManager;

/**
 * 换肤兼容
 */

public class SkinCompat {


    public static WindowManager.LayoutParams createDialogWindowLP(Activity mActivity) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT
        );
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not touchable and not focusable, so input goes to the window below; the RGBA_8888 format
        // set next keeps an alpha channel.
        lp.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALLOW_LOCK_WHILE_SCREEN_ON;
        lp.format = PixelFormat.RGBA_8888;

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            lp.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            lp.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            // API 23 and later can darken the status-bar icons; API 21 and 22 cannot, so they get
            // a translucent status bar instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                //如果是自定义，浅色状态栏时使用黑色字体
                if (mActivity instanceof JYSkinDelegate) {
                    if (((JYSkinDelegate) mActivity).sbIsLight()) {
                        lp.systemUiVisibility |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                    }
                }

            } else {
                lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            }
        }
        return lp;
    }


    /**
     * setSystemUiVisibility replaces the decor view's flags, so other visibility flags are
     * cleared. Below API 21 nothing changes, and on API 21 and 22 bLight is ignored.
     */
    public static void initSystemUiVisibility(Activity activity, boolean bLight) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M && bLight) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    /**
     * Returning true from sbIsLight adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR in createDialogWindowLP
     * on API 23 and later.
     */
    public interface JYSkinDelegate {
        boolean sbIsLight();
    }
}
