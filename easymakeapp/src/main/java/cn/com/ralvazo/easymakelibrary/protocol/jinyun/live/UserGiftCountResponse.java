/*
 * Carries the list of Gift entries returned by the gift-count call; getResult returns null if no
 * list was set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

public class UserGiftCountResponse extends JYBaseResponse {
    List<Gift> result;

    public List<Gift> getResult() {
        return result;
    }
}
