/*
 * Base JSON body holding the status code checked by JYBaseRequest.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

public class JYBaseResponse {

    int code;

    public int getCode() {
        return code;
    }
}
