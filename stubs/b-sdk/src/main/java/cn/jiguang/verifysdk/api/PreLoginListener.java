// Stand-in for JVerification (cn.jiguang.verifysdk): result of preLogin.
package cn.jiguang.verifysdk.api;

public interface PreLoginListener {
    void onResult(int code, String content, Object operatorReturn);
}
