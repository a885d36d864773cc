/*
 * Carries the LiveRoom result of the open-room call; getResult returns null if no result was set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.LiveRoom;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

public class OpenRoomResponse extends JYBaseResponse{
    LiveRoom result;

    public LiveRoom getResult() {
        return result;
    }
}
