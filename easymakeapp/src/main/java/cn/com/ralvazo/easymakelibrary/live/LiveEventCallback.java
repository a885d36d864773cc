package cn.com.ralvazo.easymakelibrary.live;

import cn.com.ralvazo.easymakelibrary.IError;
import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;
import cn.com.ralvazo.easymakelibrary.live.event.ChatMsg;
import cn.com.ralvazo.easymakelibrary.live.event.LiveUser;
import cn.com.ralvazo.easymakelibrary.live.event.PickRedMsg;

import java.util.List;

/**
 * 涉及直播相关的回调
 */

public interface LiveEventCallback {

    /**
     * 连接xmpp成功
     */
    void connXmppSuccess();

    /**
     * 打开直播间成功
     *
     * @param roomId
     * @param liveRoom
     */
    void onOpenRoom(String roomId, LiveRoom liveRoom);

    /**
     * 错误信息
     *
     * @param opt    操作
     * @param iError
     */
    void onErrorEvent(int opt, IError iError);

    /**
     * 抢红包成功
     *
     * @param roomId   抢到此红包的直播间ID
     * @param msg      红包内容
     */
    void onPickRedBagSuccess(String roomId, PickRedMsg msg);

    /**
     * 抢红包失败
     *
     * @param redBagId 红包ID
     * @param reason   抢红包失败原因
     */
    void onPickRedBagFail(String redBagId, String reason);

    /**
     * 发送红包成功
     *
     * @param roomId   发送此红包的直播间ID
     * @param redBagId 红包ID
     */
    void onRaiseRedBag(String roomId, String redBagId);

    /**
     * 直播间欢迎语
     *
     * @param welcome
     */
    void onWelcome(String welcome);

    /**
     * 聊天记录
     *
     * @param chatMsgs
     */
    void onChatList(List<ChatMsg> chatMsgs);

    /**
     * 1个新聊天消息
     *
     * @param chatMsg
     */
    void onChat(ChatMsg chatMsg);

    /**
     * 进入直播间
     *
     * @param liveUser
     */
    void onJoin(LiveUser liveUser);

    /**
     * 离开直播间
     *
     * @param liveUser
     */
    void onExit(LiveUser liveUser);


    /**
     * 红包用户列表
     * @param liveRoom
     */
    void onBonusUsers(List<BonusList.BonusUser> liveRoom);
}
