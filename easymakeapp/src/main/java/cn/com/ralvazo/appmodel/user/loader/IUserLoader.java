package cn.com.ralvazo.appmodel.user.loader;

import cn.com.ralvazo.appmodel.user.bean.UIUser;
import cn.com.ralvazo.easymakelibrary.Callback;
import cn.com.ralvazo.easymakelibrary.network.ENCancelable;

/**
 * Login and profile operations for the current user. Network calls return an ENCancelable so
 * callers can abort them, and results arrive through the Callback.
 */
public interface IUserLoader {

    /**
     * Logs out through the server and reports through the callback, unlike the local-only overload
     * below.
     */
    void logout(Callback<Void> cb);

    /**
     * 本地退出
     */
    void logout();

    /**
     * 判断当前是否是真实用户，即登录用户
     */
    boolean isRealUser();

    /**
     * 获取用户信息
     */
    UIUser getUser();

    /**
     * 获取登录种子
     */
    String getLoginSeed();

    /**
     * 获取当前 api 请求的 token
     */
    String getApiToken();

    /**
     * 获取验证码并发送到手机
     *
     * @param phoneNum 手机号码
     * @param cb       发送结果回调
     */
    ENCancelable sendSMSCode(String phoneNum, Callback<Void> cb);

    /**
     * 检测验证码是否正确
     *
     * @param phoneNum 手机号码
     * @param code     收到的验证码
     * @param cb       登录结果回调
     */
    ENCancelable checkSMSCode(String phoneNum, String code, Callback<UIUser> cb);

    /**
     * 绑定第三方账号
     *
     * @param type  第三方账号类型
     * @param code  第三方验证服务返回的 Code
     * @param loginCallback   第三方账号登录结果回调
     */
    ENCancelable bindThird(int type, String code, Callback<UIUser> loginCallback);

    /**
     * 编辑昵称
     *
     * @param newNickname 新昵称
     * @param updateCallback      编辑昵称结果回调
     */
    ENCancelable editNickname(String newNickname, Callback<UIUser> updateCallback);

    /**
     * 更新头像
     * @param avatarPath 新头像路径
     * @param updateCb    更新成功回调
     */
    ENCancelable updateAvatar(String avatarPath, Callback<UIUser> updateCb);
}
