/*
 * Holds the result object of the prePay reply and exposes its two string fields through read-only
 * getters; getResult returns null if no result was set.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun.jifen;

import cn.com.ralvazo.easymakelibrary.protocol.jinyun.JYBaseResponse;

public class PayForMappingIdResponse extends JYBaseResponse {
    Result result;

    public Result getResult() {
        return result;
    }

    public static class Result{
        String alipayContent;
        String pointsValue;

        public String getAlipayContent() {
            return alipayContent;
        }

        public String getPointsValue() {
            return pointsValue;
        }
    }
}
