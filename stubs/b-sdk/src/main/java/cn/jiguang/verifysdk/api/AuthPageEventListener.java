// Stand-in for JVerification (cn.jiguang.verifysdk): events of the auth page (6 privacy box checked, 7 unchecked).
package cn.jiguang.verifysdk.api;

public interface AuthPageEventListener {
    void onEvent(int cmd, String msg);
}
