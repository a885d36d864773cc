// Stand-in for JVerification (cn.jiguang.verifysdk): result of getToken and loginAuth; content is the token on success.
package cn.jiguang.verifysdk.api;

public interface VerifyListener {
    void onResult(int code, String content, String operator, Object operatorReturn);
}
