package cn.com.ralvazo.easymakelibrary.bean;

/**
 * A scanned code as the server (or the local parser) explains it: the action names what to do,
 * data is its argument (an id, a Uri or the raw text).
 */
public class QRCode {
    String action;
    Object data;

    public QRCode(String action, Object data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }
}
