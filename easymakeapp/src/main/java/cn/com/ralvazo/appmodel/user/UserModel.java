/*
 * Holds the signed-in user's state as one shared instance. Account calls such as SMS login,
 * third-party binding, avatar and nickname edits and logout are forwarded to a user loader, while
 * invitation codes and user refresh go to UserCenter directly. The model registers itself with the
 * loader as a user-change listener and relays each change or refresh to its own listeners on the
 * main thread. init must be called before any loader-backed method, because the loader is only
 * assigned there.
 */
package cn.com.ralvazo.appmodel.user;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.com.ralvazo.appmodel.AppModel;
import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.appmodel.user.loader.IUserLoader;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.Invicode;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;
import cn.com.ralvazo.easymakelibrary.user.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户相关的数据模型
 *  提供了用户登录注销，用户信息更新，我的邀请码的获取等用户相关数据的接口
 */
public class UserModel implements UIUserChangeListener{

    /**
     * Only the main-thread handler is set up here; the loader waits for init because creating it
     * needs a Context.
     */
    private UserModel() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static UserModel get(){
        return Model.INSTANCE.instance;
    }

    enum Model{
        INSTANCE(new UserModel());

        UserModel instance;

        Model(UserModel instance){
            this.instance = instance;
        }
    }

    /**
     * 用户数据loader
     */
    IUserLoader userLoader;

    /**
     * 用户的邀请码
     */
    Invicode mInvicode;

    /**
     * 数据状态的回调
     */
    List<UIUserChangeListener> callbackList = new ArrayList<>();
    Handler handler;


    /**
     * 初始化接口
     * @param context
     */
    public void init(Context context) {
        // Passing this makes the model the loader's listener, so user changes from the loader flow
        // into onUserChange and onUserRefresh below; calling init again replaces the loader.
        userLoader = AppModel.getLoaderFactory().createUserLoader(context, this);
    }

    /**
     * 是否是真实用户
     * @return
     */
    public boolean isRealUser(){
        return userLoader.isRealUser();
    }

    /**
     * 刷新用户信息
     */
    public void refreshUser(){
        UserCenter.refreshUser(false);
    }

    /**
     * 获取用户的登录seed
     * @return
     */
    public String getLoginSeed(){
        return userLoader.getLoginSeed();
    }

    /**
     * 获取用户的接口token
     * @return
     */
    public String getApiToken(){
        return userLoader.getApiToken();
    }

    /**
     * 获取当前用户
     * @return
     */
    public UIUser getUser() {
        return userLoader.getUser();
    }


    /**
     * 使用手机号获取验证码
     * @param phone
     * @param callback
     * @return
     */
    public ENCancelable sendSMSCode(String phone, Callback<Void> callback) {
        return userLoader.sendSMSCode(phone,callback);
    }

    /**
     * 使用手机号及验证码登录
     * @param phone
     * @param code
     * @param callback
     * @return
     */
    public ENCancelable checkSMSCode(String phone, String code, Callback<UIUser> callback) {
        return userLoader.checkSMSCode(phone, code, callback);
    }

    /**
     * 绑定第三方账号
     * @param type
     * @param authCode
     * @param callback
     * @return
     */
    public ENCancelable bindThird(int type, String authCode, Callback<UIUser> callback) {
        return userLoader.bindThird(type, authCode, callback);
    }

    /**
     * 更新用户头像
     * @param avatarPath
     * @param callback
     * @return
     */
    public ENCancelable updateAvatar(String avatarPath, Callback<UIUser> callback){
        return userLoader.updateAvatar(avatarPath, callback);
    }

    /**
     * 修改用户的昵称
     * @param newNickname
     * @param callback
     * @return
     */
    public ENCancelable editNickname(String newNickname, Callback<UIUser> callback){
        return userLoader.editNickname(newNickname, callback);
    }

    /**
     * 用户信息登出
     */
    public void logout(){
        userLoader.logout();
    }

    /**
     * 账号退出接口
     * @param callback
     */
    public void logout(Callback<Void> callback){
        userLoader.logout(callback);
    }

    /**
     * 登录状态发生了变化
     * @param iuser
     */
    @Override
    public void onUserChange(final UIUser iuser) {
        // The user is captured as final and delivered asynchronously on the main thread to each
        // registered listener in registration order.
        handler.post(new Runnable() {
            @Override
            public void run() {
                for(UIUserChangeListener cb:callbackList){
                    cb.onUserChange(iuser);
                }
            }
        });
    }

    /**
     * 登录状态被刷新
     * @param iuser
     */
    @Override
    public void onUserRefresh(final UIUser iuser) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                for(UIUserChangeListener cb:callbackList){
                    cb.onUserRefresh(iuser);
                }
            }
        });
    }

    /**
     * 注册登录状态的监听器
     * @param listener
     */
    public void registerUserChangeCallback(UIUserChangeListener listener){
        // contains relies on equals, so registering the same listener twice keeps a single entry
        // and it is notified once per event.
        if (!callbackList.contains(listener)) {
            callbackList.add(listener);
        }
    }

    /**
     * 取消注册登录状态的监听器
     * @param listener
     */
    public void unregisterUserChangeCallback(UIUserChangeListener listener){
        // Removing a listener that was never registered changes nothing.
        callbackList.remove(listener);
    }

    /**
     * 获取我的邀请码
     * @return
     */
    public Invicode getMyInvicode(){
        // Returns null until loadMyInvicode has completed once with no error and a non-null code.
        return mInvicode;
    }

    /**
     * 绑定钉钉邀请码
     * @param invicode
     * @param callback
     * @return
     */
    public ENCancelable bindDingInvicode(String invicode, Callback<Void> callback){
        // Goes through UserCenter rather than the loader, so it does not depend on init having
        // run.
        return UserCenter.bindDingInvicode(invicode, callback);
    }

    /**
     * 获取我的邀请码
     * @param callback
     * @return
     */
    public ENCancelable loadMyInvicode(final Callback<Invicode> callback){
        return UserCenter.loadMyInvicode(new Callback<Invicode>() {
            @Override
            public void onComplete(Invicode result, IError e) {
                // A failed or empty load keeps the previously stored code instead of clearing it.
                if(e == null && result != null){
                    mInvicode = result;
                }
                // The caller's callback runs directly inside UserCenter's completion rather than
                // being posted through the handler, and it receives the raw result and error even
                // when nothing was stored.
                if(callback != null){
                    callback.onComplete(result, e);
                }
            }
        });
    }
}
