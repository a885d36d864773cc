/*
 * Response whose "result" field is a plain string.
 */
package cn.com.ralvazo.easymakelibrary.protocol.jinyun;

public class JYStringResponse extends JYBaseResponse {

    String result;

    public String getResult() {
        return result;
    }
}
