/*
 * Carries the Gift.GiftList result of the gift-list call; getResult is null until a result is set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.Gift;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

public class GiftListResponse extends JYBaseResponse {
    Gift.GiftList result;

    public Gift.GiftList getResult() {
        return result;
    }
}
