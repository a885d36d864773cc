/*
 * Holds the error codes that ChatUtils passes to ChatCallback.fail. It also holds default retry
 * settings that seed ChatUtils.Builder.
 */
package cn.com.ralvazo.easymakelibrary.live.xmpp;

/**
 * xmpp错误码
 */
public class ChatConst {
    // 无错误码
    public static final int SUCCESS = 0;
    // 连接失败错误码
    public static final int CONNECT_FAILED = 1;
    // 登录失败错误码
    public static final int LOGIN_FAILED = 2;
    // 通过好友失败错误码
    public static final int AGREE_ROSTER_FAILED = 3;
    // 获取离线消息失败 错误码
    public static final int GET_OFFLINE_MESSAGE_FAILED = 4;
    // 删除离线消息失败 错误码
    public static final int DEL_OFFLINE_MESSAGE_FAILED = 5;
    // 发消息失败错误码
    public static final int SEND_DATA_PACKAGE_FAILED = 6;
    // 注册失败错误码
    public static final int CREATE_ACCOUNT_FAILED = 7;

    // 重试次数与重试间隔
    public static final int NUMBER_OF_RETRIES = 3;
    /**
     * This is copied into Builder.retryTimeDelay unless the caller overrides it. Like
     * NUMBER_OF_RETRIES, it is only a starting value for each Builder.
     */
    public static final int RETRY_TIME_DELAY = 1500;
}
