/*
 * Carries the list of NJ items returned by the NJ list call; getResult hands back the field as is,
 * or null if it was never set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.live;

import cn.com.ralvazo.easymakelibrary.bean.live.NJ;
import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

import java.util.List;

public class NJListResponse extends JYBaseResponse {
    List<NJ> result;

    public List<NJ> getResult() {
        return result;
    }
}
