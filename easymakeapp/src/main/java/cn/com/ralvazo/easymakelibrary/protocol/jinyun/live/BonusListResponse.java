/*
 * Carries the BonusList result of the bonus-list call; getResult returns null when no result was
 * set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.BonusList;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

public class BonusListResponse extends JYBaseResponse {

    BonusList result;

    public BonusList getResult() {
        return result;
    }
}
