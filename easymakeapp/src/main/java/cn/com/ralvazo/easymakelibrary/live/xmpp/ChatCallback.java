/*
 * Receives ChatUtils results: success, failure with a ChatConst code, incoming messages and a
 * request to reconnect.
 */
package cn.com.ralvazo.easymakelibrary.live.xmpp;

/**
 * 错误回调和成功回调
 */
public interface ChatCallback {

    // 注册成功
    void registSuccess();

    // 登录成功
    void loginSuccess();


    // 失败
    void fail(int errorCode, String errorMsg);

    //接收消息
    void receiveMessage(String message, boolean isOffine);

    void reconnection();

}
