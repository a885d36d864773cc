/*
 * Holds fragment tag strings for the login, register and password-reset screens, plus a static
 * deadline that isOpeningLogin compares with the current clock.
 */
package cn.com.ralvazo.easymakeapp.utils;

import android.support.v4.app.FragmentActivity;

public class AccountKits {

    public static final String TAG_LOGIN = "login_fragment";
    public static final String TAG_REGISTER = "register_fragment";
    public static final String TAG_RESET_PASSWORD = "rest_psw_fragment";




    static long lockLoginingTime;

    /**
     * 正在打开登陆对话框
     *
     * @return true for 正在打开登陆对话框
     */
    public static boolean isOpeningLogin(FragmentActivity activity) {
        // True only while lockLoginingTime is later than now; the default of 0 always gives false.
        return lockLoginingTime > System.currentTimeMillis();
    }
}
