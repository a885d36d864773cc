// Stand-in for JVerification (cn.jiguang.verifysdk): result of init.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T msg);
}
