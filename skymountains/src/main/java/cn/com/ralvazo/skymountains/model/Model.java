/*
 * Static input checks for the login flow: each method returns true when the input passes, or shows
 * one message through the given activity and returns false.
 */
package cn.com.ralvazo.skymountains.model;

import android.os.Handler;
import android.text.TextUtils;

import cn.com.ralvazo.jinyunechuang.app.BaseActivity;
import cn.com.ralvazo.jinyunechuang.model.request.user.AccountBaseRequest;
import cn.com.ralvazo.jinyunechuang.tools.CommonUtils;

public class Model {

    private static void sendRequest(BaseActivity activity, Handler mHandler, AccountBaseRequest request){
    }

    /**
     * Only emptiness is checked here; neither the account format nor the password length is
     * checked.
     */
    public static boolean checkAccountPassword(BaseActivity activity, String account, String pwd) {

        boolean ret = true;
        // The non-short-circuit | evaluates both isEmpty calls, and null or "" in either field
        // fails the check.
        if (TextUtils.isEmpty(account) | TextUtils.isEmpty(pwd)) {
            activity.showMessage("用户名或密码为空");
            ret =false;
        }
        return ret;
    }

    public static boolean checkMobileNo(BaseActivity activity, String account) {
        boolean ret = false;
        // Emptiness is tested first, so CommonUtils.checkMobileNo only sees non-empty input and
        // the user gets separate messages for a missing and a malformed number.
        if(TextUtils.isEmpty(account)){
            activity.showMessage("请输入手机号");
        }else if (!CommonUtils.checkMobileNo(account)) {
            activity.showMessage("手机号不合法");
        }else{
            ret = true;
        }
        return ret;
    }
}
